package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for Bukkit's ConfigurationSection: values by dotted path, nested sections for maps. */
public class ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();

    public Object get(String path) {
        int i = path.indexOf('.');
        if (i < 0) {
            return map.get(path);
        }
        Object s = map.get(path.substring(0, i));
        return s instanceof ConfigurationSection ? ((ConfigurationSection) s).get(path.substring(i + 1)) : null;
    }

    public void set(String path, Object value) {
        int i = path.indexOf('.');
        if (i < 0) {
            if (value == null) {
                map.remove(path);
            } else {
                map.put(path, value);
            }
            return;
        }
        Object s = map.get(path.substring(0, i));
        if (!(s instanceof ConfigurationSection)) {
            s = new ConfigurationSection();
            map.put(path.substring(0, i), s);
        }
        ((ConfigurationSection) s).set(path.substring(i + 1), value);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object o = get(path);
        return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
    }

    /** Only the direct keys: the plug-in asks for getKeys(false) alone. */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(map.keySet());
    }

    public String getString(String path) {
        Object o = get(path);
        return o == null ? null : o.toString();
    }

    public int getInt(String path) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        Object o = get(path);
        List<String> list = new ArrayList<>();
        if (o instanceof List) {
            for (Object x : (List<?>) o) {
                // Every element is kept, and null becomes "null"; Bukkit keeps only strings and
                // primitive wrappers.
                list.add(String.valueOf(x));
            }
        }
        return list;
    }

    protected void fill(Map<?, ?> from) {
        for (Map.Entry<?, ?> e : from.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Map) {
                ConfigurationSection s = new ConfigurationSection();
                s.fill((Map<?, ?>) v);
                v = s;
            }
            map.put(String.valueOf(e.getKey()), v);
        }
    }

    protected Map<String, Object> toMap() {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            m.put(e.getKey(), v instanceof ConfigurationSection ? ((ConfigurationSection) v).toMap() : v);
        }
        return m;
    }
}
