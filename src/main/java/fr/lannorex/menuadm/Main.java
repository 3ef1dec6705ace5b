package fr.lannorex.menuadm;

import fr.lannorex.menuadm.commands.Commands;
import fr.lannorex.menuadm.listeners.AntiCheat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Also registers itself as a listener, so its two handlers below feed the per-player counts in
 * players.yml.
 */
public class Main extends JavaPlugin implements Listener{

	//pseudos des joueurs connectés
	public List<String> players = new ArrayList<String>();

	//historique des joueurs (avertissements, kills, mutes, blocs cassés)
	public File customConfigFile;
	private FileConfiguration customConfig;

	@Override
	public void onEnable(){
		// Runs first, so later getConfig() calls find a config.yml in the data folder.
		saveDefaultConfig();

		//fichier d'historique, créé à la première sauvegarde
		customConfigFile = new File(getDataFolder(), "players.yml");
		// A missing file loads as an empty history, so every count starts at 0.
		customConfig = YamlConfiguration.loadConfiguration(customConfigFile);

		Commands commands = new Commands(this);
		getCommand("adm").setExecutor(commands);
		Bukkit.getPluginManager().registerEvents(commands, this);
		Bukkit.getPluginManager().registerEvents(new AntiCheat(this), this);
		Bukkit.getPluginManager().registerEvents(this, this);
	}

	public FileConfiguration getCustomConfig(){
		return customConfig;
	}

	//ajoute 1 au nombre du joueur dans sa catégorie puis sauvegarde
	public void AddToConfigSection(String Player,String Path){
		// Path must start with a dot: "Bob" plus ".kill" gives "Bob.kill", and a stored 3 becomes
		// 4.
		getCustomConfig().set(Player + Path, getCustomConfig().getInt(Player + Path) + 1);
		try {
			getCustomConfig().save(customConfigFile);
		} catch (IOException e) {
			// On failure the new count stays only in memory until a later save writes the whole
			// file.
			e.printStackTrace();
		}//end try/catch
	}

	//EVENT BLOCK CASSE : diamants d'un côté, autres blocs de l'autre
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event){
		// Only DIAMOND_ORE counts as diamonds; every other block type goes to others.
		if(event.getBlock().getType() == Material.DIAMOND_ORE){
			AddToConfigSection(event.getPlayer().getName(), ".blockbreak.diamonds");
		}
		else{
			AddToConfigSection(event.getPlayer().getName(), ".blockbreak.others");
		}
	}

	//EVENT JOUEUR TUE PAR UN AUTRE JOUEUR
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event){
		Player killer = event.getEntity().getKiller();
		// Deaths with no player killer count nothing.
		if(killer != null){
			AddToConfigSection(killer.getName(), ".kill");
		}
	}
}
