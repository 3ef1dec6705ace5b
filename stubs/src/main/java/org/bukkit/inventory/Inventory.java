// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {

	private final ItemStack[] items;
	private final String name;

	public Inventory(int size, String name){
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public int getSize(){
		return items.length;
	}

	public ItemStack getItem(int slot){
		return items[slot];
	}

	public void setItem(int slot, ItemStack item){
		items[slot] = item;
	}

	//dans la première case vide
	public void addItem(ItemStack item){
		// Bukkit merges like stacks and returns what did not fit.
		for (int slot = 0; slot < items.length; slot++){
			if (items[slot] == null){
				items[slot] = item;
				return;
			}
		}
	}

	//au moins amount de ce matériau, toutes cases additionnées
	public boolean contains(Material material, int amount){
		int total = 0;
		for (ItemStack item : items){
			if (item != null && item.getType() == material){
				total += item.getAmount();
			}
		}
		return total >= amount;
	}

	//vide chaque case de ce matériau
	public void remove(Material material){
		for (int slot = 0; slot < items.length; slot++){
			if (items[slot] != null && items[slot].getType() == material){
				items[slot] = null;
			}
		}
	}
}
