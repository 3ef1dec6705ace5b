// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

//configuration aux chemins pointés : "Bob.blockbreak.diamonds" vit dans des sections imbriquées
public class FileConfiguration {

	protected Map<String, Object> root = new LinkedHashMap<>();

	private Object get(String path){
		Object node = root;
		for (String key : path.split("\\.")){
			if (!(node instanceof Map)){
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++){
			if (!(section.get(keys[i]) instanceof Map)){
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		// A null value is stored as is, while Bukkit's set removes the entry.
		section.put(keys[keys.length - 1], value);
	}

	public void createSection(String path){
		set(path, new LinkedHashMap<String, Object>());
	}

	public boolean isConfigurationSection(String path){
		return get(path) instanceof Map;
	}

	//0 quand le chemin n'a pas de nombre
	public int getInt(String path){
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path){
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}

	/**
	 * Parent folders are not created here, unlike Bukkit's save, so a missing data folder makes
	 * Files.write throw.
	 */
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(root).getBytes(StandardCharsets.UTF_8));
	}
}
