// Stand-in, not the real Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A plug-in's plugin.yml: its name, version, main class and commands. */
public final class PluginDescriptionFile
{
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream in)
    {
        yaml = new Yaml().load(in);
    }

    public String getName()
    {
        return (String) yaml.get("name");
    }

    public String getMain()
    {
        return (String) yaml.get("main");
    }

    public String getFullName()
    {
        return getName() + " v" + yaml.get("version");
    }

    public boolean declaresCommand(String name)
    {
        return ((Map<?, ?>) yaml.get("commands")).containsKey(name);
    }
}
