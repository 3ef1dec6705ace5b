// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;

import standin.StandInServer;

public final class Bukkit {

	/**
	 * Holder ignored, any size accepted; Bukkit throws unless the size is a multiple of 9.
	 */
	public static Inventory createInventory(Object holder, int size, String title){
		return new Inventory(size, title);
	}

	public static ItemFactory getItemFactory(){
		return new ItemFactory();
	}

	//affichée, pas exécutée
	public static boolean dispatchCommand(CommandSender sender, String commandLine){
		StandInServer.print("console runs: " + commandLine);
		return true;
	}

	public static CommandSender getConsoleSender(){
		return message -> StandInServer.print("console <- " + message);
	}

	public static Player getPlayer(String name){
		return StandInServer.players.get(name);
	}

	public static PluginManager getPluginManager(){
		return new PluginManager();
	}
}
