// Stand-in, not the real Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A plug-in's config: the top-level keys of a YAML file, read and written by SnakeYAML. */
public final class FileConfiguration
{
    private final Map<String, Object> values = new LinkedHashMap<>();

    public FileConfiguration(File file) throws IOException
    {
        values.putAll(new Yaml().<Map<String, Object>>load(Files.readString(file.toPath())));
    }

    public Path save(File file) throws IOException
    {
        return Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
    }

    /**
     * Top-level keys only; Bukkit also follows dotted paths.
     */
    public boolean contains(String path)
    {
        return values.containsKey(path);
    }

    public String getString(String path)
    {
        return values.get(path) == null ? null : values.get(path).toString();
    }

    public void set(String path, Object value)
    {
        values.put(path, value);
    }
}
