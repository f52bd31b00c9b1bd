package me.java9.kredi;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Kredi plug-in's API: in-memory Kredi balances by player UUID. */
public final class KrediAPI {
    private static final Map<String, Integer> KREDI = new HashMap<>();

    private KrediAPI() {
    }

    public static synchronized int getKredi(String uuid) {
        return KREDI.getOrDefault(uuid, 0);
    }

    public static synchronized void removeKredi(String uuid, int amount) {
        KREDI.put(uuid, getKredi(uuid) - amount);
    }
}
