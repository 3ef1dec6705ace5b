// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

//annulé, l'objet reste dans l'inventaire du joueur
public class PlayerDropItemEvent extends PlayerEvent {

	private boolean cancelled;

	public PlayerDropItemEvent(Player player){
		super(player);
	}

	public boolean isCancelled(){
		return cancelled;
	}

	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
