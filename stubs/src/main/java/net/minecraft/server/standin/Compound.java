/*
 * Keys keep insertion order here, while the server's compound uses a hash map, so printed order
 * can differ.
 */
package net.minecraft.server.standin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the server's NBT compound, shared by each tag's NBTTagCompound. */
public class Compound implements Serializable {
    private static final long serialVersionUID = 1L;
    final Map<String, Object> map = new LinkedHashMap<>();

    public void setString(String key, String value) {
        map.put(key, value);
    }

    public void setInt(String key, int value) {
        map.put(key, value);
    }

    public void setShort(String key, short value) {
        map.put(key, value);
    }

    public void set(String key, Compound value) {
        map.put(key, value);
    }

    public void remove(String key) {
        map.remove(key);
    }

    @Override
    public String toString() {
        List<String> parts = new ArrayList<>();
        map.forEach((k, v) -> parts.add(k + ":" + text(v)));
        return "{" + String.join(",", parts) + "}";
    }

    private static String text(Object v) {
        if (v instanceof String) {
            return "\"" + v + "\"";
        }
        if (v instanceof List) {
            List<String> l = new ArrayList<>();
            ((List<?>) v).forEach(x -> l.add(text(x)));
            return "[" + String.join(",", l) + "]";
        }
        return v + (v instanceof Short ? "s" : v instanceof Byte ? "b" : "");
    }
}
