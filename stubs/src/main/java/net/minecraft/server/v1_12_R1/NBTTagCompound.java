package net.minecraft.server.v1_12_R1;

import net.minecraft.server.standin.Compound;

/** Stand-in for the v1_12_R1 server's NBTTagCompound. */
public class NBTTagCompound extends Compound {
}
