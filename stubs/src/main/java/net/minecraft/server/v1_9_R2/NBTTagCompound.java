package net.minecraft.server.v1_9_R2;

import net.minecraft.server.standin.Compound;

/** Stand-in for the v1_9_R2 server's NBTTagCompound. */
public class NBTTagCompound extends Compound {
}
