// Stand-in for the game server's internal net.minecraft.server.v1_12_R1.NBTTagCompound: named
// NBT values; a missing key reads as 0.
package net.minecraft.server.v1_12_R1;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound {
	private final Map<String, NBTBase> values = new LinkedHashMap<>();

	public void set(String key, NBTBase value) { values.put(key, value); }

	public double getDouble(String key) {
		NBTBase value = values.get(key);
		return value == null ? 0 : value.asDouble();
	}

	public int getInt(String key) { return (int) Math.floor(getDouble(key)); }

	/** Its values never change, so a copy may share them. */
	public NBTTagCompound copy() {
		NBTTagCompound copy = new NBTTagCompound();
		copy.values.putAll(values);
		return copy;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("{");
		for (Map.Entry<String, NBTBase> entry : values.entrySet()) {
			text.append(text.length() > 1 ? "," : "").append(entry.getKey()).append(':').append(entry.getValue());
		}
		return text.append('}').toString();
	}
}
