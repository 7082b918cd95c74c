// Stand-in for the game server's internal net.minecraft.server.v1_12_R1.NBTBase: one NBT value.
package net.minecraft.server.v1_12_R1;

public abstract class NBTBase {
	/** The value as a number. */
	public abstract double asDouble();
}
