// Stand-in for Bukkit's FileConfigurationOptions.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	String header;
	boolean copyDefaults;

	public FileConfigurationOptions header(String header) {
		this.header = header;
		return this;
	}

	/**
	 * Ignores the flag; save writes any set header.
	 */
	public FileConfigurationOptions copyHeader(boolean value) {
		return this;
	}

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
