// Stand-in for a player: messages and teleports are printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	private final String name;
	private Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	/**
	 * Only permissions added by hand count; Bukkit also applies defaults and op status.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void teleport(Location location) {
		this.location = location;
		System.out.println(name + " -> " + location);
	}

	/**
	 * Does nothing here, unlike Bukkit.
	 */
	public void setFireTicks(int ticks) {
	}
}
