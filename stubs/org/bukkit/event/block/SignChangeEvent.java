// Stand-in for Bukkit's SignChangeEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Cannot be cancelled here, unlike Bukkit's.
 */
public class SignChangeEvent {

	private final Block block;
	private final String[] lines;

	public SignChangeEvent(Block block, String[] lines) {
		this.block = block;
		this.lines = lines;
	}

	public Block getBlock() {
		return block;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
