// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.inventory.meta;

//tête de joueur
public class SkullMeta extends ItemMeta {

	//le propriétaire ne donne que l'apparence de la tête, que le serveur de remplacement ne dessine pas
	public boolean setOwner(String owner){
		return true;
	}
}
