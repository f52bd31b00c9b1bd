package org.bukkit.craftbukkit.v1_11_R1;

import java.io.File;
import java.io.PrintStream;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.World;

/** Stand-in for CraftBukkit v1_11_R1's server: the shared stand-in server with this tag's world. */
public class CraftServer extends Server {
    public CraftServer(File folder, Set<String> without, PrintStream out) {
        super(folder, without, out);
    }

    @Override
    protected World newWorld(String name) {
        return new CraftWorld(name);
    }
}
