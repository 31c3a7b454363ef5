// Stand-in, not the real Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** A plug-in as the server loads it, with its config in plugins/NAME/config.yml. */
public abstract class JavaPlugin
{
    private final Map<String, Command> commands = new HashMap<>();
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;

    public final void init(Server server, PluginDescriptionFile description, File dataFolder)
    {
        this.server = server;
        this.description = description;
        configFile = new File(dataFolder, "config.yml");
    }

    public abstract void onEnable();

    public Server getServer()
    {
        return server;
    }

    public PluginDescriptionFile getDescription()
    {
        return description;
    }

    public Command getCommand(String name)
    {
        return description.declaresCommand(name) ? commands.computeIfAbsent(name, key -> new Command()) : null;
    }

    public FileConfiguration getConfig()
    {
        if(config == null)
        {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig()
    {
        // Unlike Bukkit, which loads a missing or broken file as empty and adds the jar's
        // config.yml as defaults, this stub throws IllegalStateException and sets no defaults.
        config = io(() -> new FileConfiguration(configFile));
    }

    public void saveConfig()
    {
        io(() -> getConfig().save(configFile));
    }

    public void saveDefaultConfig()
    {
        if(!configFile.exists())
        {
            configFile.getParentFile().mkdirs();
            io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath()));
        }
    }

    private static <T> T io(Callable<T> task)
    {
        try
        {
            return task.call();
        }
        catch(Exception e)
        {
            throw new IllegalStateException(e);
        }
    }
}
