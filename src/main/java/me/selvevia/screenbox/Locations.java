/*
 * Stores and reads locations in locations.yml under plugins/QuickSG, reloading the file on every
 * call. Each entry holds the world name, the coordinates and, when asked, yaw and pitch, all under
 * a given path.
 */
package me.selvevia.screenbox;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Locations {

	public static void setLocation(String path, Location loc, boolean direction) {
		File file = new File("plugins/QuickSG", "locations.yml");
		// Loading the file before setting keeps entries under other paths when it is saved.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		cfg.set(path + ".world", loc.getWorld().getName());
		cfg.set(path + ".x", loc.getX());
		cfg.set(path + ".y", loc.getY());
		cfg.set(path + ".z", loc.getZ());
		if (direction) {
			cfg.set(path + ".yaw", loc.getYaw());
			cfg.set(path + ".pitch", loc.getPitch());
		}

		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static Location getLocation(String path, boolean direction) {
		Location r = null;
		File file = new File("plugins/QuickSG", "locations.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		// A missing path returns null.
		if (cfg.contains(path)) {
			String w = cfg.getString(path + ".world");
			double x = cfg.getDouble(path + ".x");
			double y = cfg.getDouble(path + ".y");
			double z = cfg.getDouble(path + ".z");
			double yaw = 0;
			double pitch = 0;
			// Yaw and pitch apply only when direction is true; if they were never stored, both
			// stay 0.
			if (cfg.contains(path + ".yaw")) {
				yaw = cfg.getDouble(path + ".yaw");
				pitch = cfg.getDouble(path + ".pitch");
			}

			r = new Location(Bukkit.getWorld(w), x, y, z);
			if (direction) {
				r.setYaw((float) yaw);
				r.setPitch((float) pitch);
			}
		}
		return r;
	}

}
