// Stand-in for a block: air or a sign.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	private Material type = Material.AIR;
	final String[] lines = {"", "", "", ""};

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public BlockState getState() {
		return new Sign(this);
	}

	public void breakNaturally() {
		type = Material.AIR;
	}
}
