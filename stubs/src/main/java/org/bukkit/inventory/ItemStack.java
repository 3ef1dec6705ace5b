// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private ItemMeta meta;

	public ItemStack(Material type){
		this(type, 1, (short) 0);
	}

	//la variante (3 : tête de joueur) ne change rien ici
	public ItemStack(Material type, int amount, short damage){
		this.type = type;
		this.amount = amount;
	}

	public Material getType(){
		return type;
	}

	public int getAmount(){
		return amount;
	}

	public ItemMeta getItemMeta(){
		if (meta == null){
			meta = Bukkit.getItemFactory().getItemMeta(type);
		}
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta){
		this.meta = meta;
		return true;
	}
}
