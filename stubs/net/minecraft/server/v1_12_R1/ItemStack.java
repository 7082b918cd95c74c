// Stand-in for the game server's internal net.minecraft.server.v1_12_R1.ItemStack: an item whose
// NBT compound can be read and replaced.
package net.minecraft.server.v1_12_R1;

public class ItemStack {
	/** The item this one stands for; its tag is this item's tag. */
	public final org.bukkit.inventory.ItemStack handle;

	public ItemStack(org.bukkit.inventory.ItemStack handle) {
		this.handle = handle;
	}

	public boolean hasTag() { return handle.tag != null; }

	/** The live compound, or null when the item has none. */
	public NBTTagCompound getTag() { return handle.tag; }

	public void setTag(NBTTagCompound tag) { handle.tag = tag; }
}
