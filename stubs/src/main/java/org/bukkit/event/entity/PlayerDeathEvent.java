// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {

	private final Player entity;

	public PlayerDeathEvent(Player entity){
		this.entity = entity;
	}

	//le joueur mort
	public Player getEntity(){
		return entity;
	}
}
