// Stand-in for Bukkit's FileConfiguration: top-level keys only, kept as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>();
	final Map<String, Object> defaults = new LinkedHashMap<>();
	String header;

	public boolean isSet(String path) { return values.containsKey(path); }

	public Object get(String path) { return values.get(path); }

	public Object get(String path, Object def) { return values.get(path) == null ? def : values.get(path); }

	/**
	 * Paths are whole keys here, while Bukkit splits them at dots into nested sections.
	 */
	public void set(String path, Object value) { values.put(path, value); }

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		String comment = header == null ? "" : "# " + header.replace("\n", "\n# ") + "\n\n";
		Files.writeString(file.toPath(), comment + new Yaml().dumpAsMap(values));
	}
}
