// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

//event d'un joueur
public class PlayerEvent {

	private final Player player;

	public PlayerEvent(Player player){
		this.player = player;
	}

	public Player getPlayer(){
		return player;
	}
}
