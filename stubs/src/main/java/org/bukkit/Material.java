// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit;

//ceux du plug-in, et un bloc ordinaire
public enum Material {
	/**
	 * Only these; Bukkit defines many more materials.
	 */
	WOOD_DOOR, SKULL_ITEM, REDSTONE, IRON_SWORD, BARRIER, REDSTONE_BLOCK, OBSIDIAN, BLAZE_POWDER,
	DIAMOND_ORE, DIAMOND_BLOCK, STONE
}
