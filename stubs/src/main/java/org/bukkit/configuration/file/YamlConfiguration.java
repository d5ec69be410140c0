// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	// A missing or unreadable file gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Map<String, Object> loaded = new Yaml().load(Files.readString(file.toPath()));
			if (loaded != null) {
				config.values.putAll(loaded);
			}
		} catch (IOException e) {
		}
		return config;
	}

	public YamlConfigurationOptions options() { return new YamlConfigurationOptions(this); }

	public void addDefault(String path, Object value) { defaults.put(path, value); }

	/**
	 * A value that is not a string gives null here, while Bukkit returns its toString.
	 */
	public String getString(String path) { return get(path) instanceof String value ? value : null; }

	public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }
}
