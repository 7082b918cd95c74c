// Stand-in for the game server's internal net.minecraft.server.v1_12_R1.NBTTagDouble.
package net.minecraft.server.v1_12_R1;

public class NBTTagDouble extends NBTBase {
	private final double value;

	public NBTTagDouble(double value) {
		this.value = value;
	}

	@Override
	public double asDouble() { return value; }

	@Override
	public String toString() { return value + "d"; }
}
