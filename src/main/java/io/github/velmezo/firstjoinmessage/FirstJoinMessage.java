package io.github.velmezo.firstjoinmessage;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in that plugin.yml names: it keeps itself for Cmd and Events and hands both to the server.
 */
public final class FirstJoinMessage extends JavaPlugin
{
    static FirstJoinMessage plugin;

    @Override
    public void onEnable()
    {
        plugin = this;
        saveDefaultConfig();
        // plugin.yml must declare fjm; otherwise getCommand returns null and enabling throws.
        getCommand("fjm").setExecutor(new Cmd());
        getServer().getPluginManager().registerEvents(new Events(), this);
    }
}
