// Stand-in for Bukkit's entry point.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	static ConsoleServer server;

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static World getWorld(String name) {
		// Only one world exists here; other names give null.
		return server.world.getName().equals(name) ? server.world : null;
	}

	public static PluginManager getPluginManager() {
		return server.plugins;
	}

	public static PluginCommand getPluginCommand(String name) {
		return server.commands.get(name);
	}
}
