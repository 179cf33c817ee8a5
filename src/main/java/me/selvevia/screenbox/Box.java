/*
 * Holds a box's spawn point, its number and a list of player names that callers change in place.
 */
package me.selvevia.screenbox;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Box {

	Location spawn;
	int id;
	List<String> players = new ArrayList<>();

	public Box(Location spawn, int id) {
		this.spawn = spawn;
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * Hands out the live list, not a copy.
	 */
	public List<String> getPlayers() {
		return players;
	}
}
