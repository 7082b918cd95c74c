// Stand-in for the game server's internal net.minecraft.server.v1_12_R1.NBTTagInt.
package net.minecraft.server.v1_12_R1;

public class NBTTagInt extends NBTBase {
	private final int value;

	public NBTTagInt(int value) {
		this.value = value;
	}

	@Override
	public double asDouble() { return value; }

	@Override
	public String toString() { return String.valueOf(value); }
}
