// Stand-in for Bukkit's YamlConfigurationOptions.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
	private final YamlConfiguration config;

	YamlConfigurationOptions(YamlConfiguration config) {
		this.config = config;
	}

	public YamlConfigurationOptions header(String header) {
		config.header = header;
		return this;
	}

	// Copies the defaults added so far into the values that are not set.
	public YamlConfigurationOptions copyDefaults(boolean copy) {
		if (copy) {
			config.defaults.forEach(config.values::putIfAbsent);
		}
		return this;
	}
}
