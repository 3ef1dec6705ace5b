// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import standin.StandInServer;

//classe d'un plug-in : le serveur la crée d'après le plugin.yml puis appelle onEnable
public abstract class JavaPlugin {

	private FileConfiguration config;

	public void onEnable(){
	}

	//plugins/<nom du plug-in>/
	public File getDataFolder(){
		return StandInServer.dataFolder;
	}

	public PluginCommand getCommand(String name){
		return StandInServer.commands.get(name);
	}

	//copie le config.yml du jar du plug-in dans son dossier s'il n'y est pas encore
	public void saveDefaultConfig(){
		File file = new File(getDataFolder(), "config.yml");
		if (file.exists()){
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")){
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	//le config.yml du dossier du plug-in, lu une fois
	public FileConfiguration getConfig(){
		// Without the jar's config.yml as defaults, which Bukkit adds.
		if (config == null){
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		}
		return config;
	}
}
