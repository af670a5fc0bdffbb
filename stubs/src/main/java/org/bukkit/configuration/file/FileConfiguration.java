// Stand-in for org.bukkit.configuration.file.FileConfiguration: a YAML file's values (read with snakeyaml)
// over defaults.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Paths are literal top-level keys, so a dotted path finds no nested value, where Bukkit walks
 * sections.
 */
public class FileConfiguration {
    private final Map<String, Object> values, defaults;

    public FileConfiguration(InputStream file, InputStream defaults) throws IOException {
        values = read(file);
        this.defaults = read(defaults);
    }

    private static Map<String, Object> read(InputStream in) throws IOException {
        if (in == null) return new HashMap<>();
        try (InputStream yaml = in) {
            Map<String, Object> map = new Yaml().load(yaml);
            return map == null ? new HashMap<>() : map;
        }
    }

    public void addDefault(String path, Object value) { defaults.put(path, value); }

    /** The value if it is a number, else the default's. */
    public int getInt(String path) {
        Object value = values.get(path);
        if (!(value instanceof Number)) value = defaults.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
