package me.java9.kredi;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Kredi plug-in: present under the name "Kredi"; balances live in KrediAPI. */
public class Kredi extends JavaPlugin {
}
