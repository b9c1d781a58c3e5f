// Stand-in for the Bukkit API: a YAML file, read and written through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {
    private YamlConfiguration(Map<String, Object> map) {
        super(map == null ? new LinkedHashMap<>() : map);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try {
            return new YamlConfiguration(new Yaml().load(Files.readString(file.toPath())));
        } catch (IOException e) {
            return new YamlConfiguration(null);
        }
    }

    /**
     * Unlike Bukkit, this does not create missing parent folders before writing.
     */
    public void save(File file) throws IOException {
        Files.writeString(file.toPath(), new Yaml().dump(map));
    }
}
