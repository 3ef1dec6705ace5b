// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	//vide quand le fichier manque ou n'a rien
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		try {
			Map<String, Object> map = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : null;
			if (map != null){
				config.root = map;
			}
		} catch (IOException e) {
			// A read error throws here; Bukkit logs it and returns the empty configuration.
			throw new UncheckedIOException(e);
		}
		return config;
	}
}
