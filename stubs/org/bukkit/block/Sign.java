// Stand-in for a sign's state: a snapshot until update().
package org.bukkit.block;

public class Sign implements BlockState {

	private final Block block;
	private final String[] lines;

	Sign(Block block) {
		this.block = block;
		lines = block.lines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public void update() {
		System.arraycopy(lines, 0, block.lines, 0, lines.length);
	}
}
