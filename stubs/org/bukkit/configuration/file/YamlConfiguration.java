// Stand-in for Bukkit's YamlConfiguration, read by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				// Bad YAML throws here; Bukkit would log it instead.
				config.values = new Yaml().load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}
}
