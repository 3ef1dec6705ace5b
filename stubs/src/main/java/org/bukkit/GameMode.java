// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit;

public enum GameMode {
	/**
	 * Only CREATIVE here; Bukkit also has SURVIVAL, ADVENTURE and SPECTATOR.
	 */
	CREATIVE
}
