// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import standin.StandInServer;

//joueur connecté : ce qu'il voit est affiché
public class Player implements CommandSender {

	private final String name;
	private String displayName;
	private final List<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	private Player killer;

	//permissions en minuscules : comparées sans la casse
	public Player(String name, List<String> permissions){
		this.name = name;
		this.displayName = name;
		this.permissions = permissions;
	}

	public String getName(){
		return name;
	}

	public String getDisplayName(){
		return displayName;
	}

	public void setDisplayName(String displayName){
		this.displayName = displayName;
	}

	public boolean hasPermission(String permission){
		return permissions.contains(permission.toLowerCase());
	}

	@Override
	public void sendMessage(String message){
		StandInServer.print(name + " <- " + message);
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	/**
	 * Gives the menu Inventory itself, or null when none is open, unlike Bukkit, which returns an
	 * InventoryView showing the player's own inventory when no menu is open.
	 */
	public Inventory getOpenInventory(){
		return openInventory;
	}

	public void openInventory(Inventory inventory){
		openInventory = inventory;
		StandInServer.print(name + " opens \"" + inventory.getName() + "\"");
		for (int slot = 0; slot < inventory.getSize(); slot++){
			ItemStack item = inventory.getItem(slot);
			if (item != null){
				StandInServer.print("  " + slot + " " + item.getType() + " \"" + item.getItemMeta().getDisplayName() + "\"" + (item.getItemMeta().getLore() == null ? "" : " " + item.getItemMeta().getLore()));
			}
		}
	}

	public void closeInventory(){
		if (openInventory != null){
			StandInServer.print(name + " closes \"" + openInventory.getName() + "\"");
			openInventory = null;
		}
	}

	/**
	 * Only printed; the mode is not stored.
	 */
	public void setGameMode(GameMode mode){
		StandInServer.print(name + " game mode: " + mode);
	}

	public Player getKiller(){
		return killer;
	}

	public void setKiller(Player killer){
		this.killer = killer;
	}
}
