// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

public class PluginManager {

	//ses méthodes @EventHandler reçoivent désormais les events
	public void registerEvents(Listener listener, JavaPlugin plugin){
		StandInServer.listeners.add(listener);
	}
}
