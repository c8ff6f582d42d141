// Stand-in for the Bukkit server API: only what the plugin calls, not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A YAML file read into memory; getters take dotted paths and give the default for a missing or mistyped value. */
public class FileConfiguration {
    private final Map<?, ?> root;

    public FileConfiguration(File file) {
        Map<?, ?> loaded = null;
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                loaded = new Yaml().load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        root = loaded == null ? Map.of() : loaded;
    }

    public Object get(String path) {
        Object node = root;
        for (String part : path.split("\\.")) {
            if (!(node instanceof Map)) return null;
            // A key such as 10: stays an Integer here, so no path reaches it; Bukkit makes every
            // key a string.
            node = ((Map<?, ?>) node).get(part);
        }
        return node;
    }

    private <T> T get(String path, Class<T> type, T def) {
        Object value = get(path);
        return type.isInstance(value) ? type.cast(value) : def;
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null || value instanceof Map || value instanceof List ? def : value.toString();
    }

    public boolean getBoolean(String path, boolean def) { return get(path, Boolean.class, def); }

    public int getInt(String path, int def) { return get(path, Number.class, def).intValue(); }

    public long getLong(String path, long def) { return get(path, Number.class, def).longValue(); }

    public double getDouble(String path, double def) { return get(path, Number.class, def).doubleValue(); }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Nested maps and lists become text here; Bukkit's getStringList keeps only strings and
        // primitives.
        for (Object item : get(path, List.class, List.of())) {
            if (item != null) list.add(item.toString());
        }
        return list;
    }
}
