// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	public PlayerInventory(){
		super(36, "Inventory");
	}
}
