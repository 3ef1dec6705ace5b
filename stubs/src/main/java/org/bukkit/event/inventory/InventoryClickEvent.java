// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final Inventory inventory;
	private final Player whoClicked;
	private final ItemStack currentItem;

	public InventoryClickEvent(Inventory inventory, Player whoClicked, ItemStack currentItem){
		this.inventory = inventory;
		this.whoClicked = whoClicked;
		this.currentItem = currentItem;
	}

	public Inventory getInventory(){
		return inventory;
	}

	public Player getWhoClicked(){
		return whoClicked;
	}

	//null quand la case est vide
	public ItemStack getCurrentItem(){
		return currentItem;
	}

	//le stand-in ne déplace pas les items d'un menu : rien à annuler
	public void setCancelled(boolean cancelled){
	}
}
