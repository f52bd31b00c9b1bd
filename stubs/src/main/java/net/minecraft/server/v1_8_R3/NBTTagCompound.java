package net.minecraft.server.v1_8_R3;

import net.minecraft.server.standin.Compound;

/** Stand-in for the v1_8_R3 server's NBTTagCompound. */
public class NBTTagCompound extends Compound {
}
