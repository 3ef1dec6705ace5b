/*
 * Watches item drops and, when a player without the exception permission holds at least 64 diamond
 * blocks and has broken diamonds at 80 percent or more of their other recorded breaks, warns every
 * listed player who has the notify permission. Depending on two main-config switches under
 * Anticheat, it cancels the drop and removes the diamond blocks, and logs to the console. Break
 * counts are read per player name from the custom config.
 */
package fr.lannorex.menuadm.listeners;

import fr.lannorex.menuadm.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.PlayerInventory;

public class AntiCheat implements Listener{

	/**
	 * Supplies both configs and the players name list used for notifications.
	 */
	private Main main;

	public AntiCheat(Main main){
		this.main=main;
	}

	@EventHandler
	public boolean onDropItem(PlayerDropItemEvent event){
		Player player=event.getPlayer();
		PlayerInventory inventory=event.getPlayer().getInventory();
		String pseudo=player.getName();
	    // Holders of this permission skip every check below.
	    if(player.hasPermission("adm.cheat.except")){
	    	return false;
	    }
	    // diamonds broken relative to other blocks broken, in percent
	    double pctdiamond=1.0*main.getCustomConfig().getInt(pseudo+".blockbreak.diamonds")/main.getCustomConfig().getInt(pseudo+".blockbreak.others")*100;
	    if (inventory.contains(Material.DIAMOND_BLOCK, 64)){
	    // Example: 40 diamond breaks against 50 others gives 1.0*40/50*100 = 80, which meets the
	    // threshold; the 1.0 keeps the division from truncating.
	    if(pctdiamond>=80){
	      	// Each name in main.players is resolved to an online player by name.
	      	for (int i = 0; i < main.players.size(); i++) {
	      		String pname=main.players.get(i);
	      		Player p=Bukkit.getPlayer(pname);
		      	if(p.hasPermission("adm.cheat.notify")){
		    	      p.sendMessage("§c[§4ADM Cheat§c] Le joueur <§r"+player.getDisplayName()+"§c> à actuellemnt beaucoup de block de diamant, l'utilisation d'un cheat est possible !");
		    	      if(main.getConfig().getBoolean("Anticheat.stealProbablyCheatedItem")){p.sendMessage("§c[§4ADM Cheat§c] Les block ont était retiré de l'inventaire avec succès !");}
		    	      if(main.getConfig().getBoolean("Anticheat.logIntoConsole")){p.sendMessage("§c[§4ADM Cheat§c] Log envoyé à la console !");System.out.println("[ADM Cheat] Le joueur <"+player.getDisplayName()+"> à actuellemnt beaucoup de block de diamant, l'utilisation d'un cheat est possible !");}
		    	    }
	    	}
	      		if(main.getConfig().getBoolean("Anticheat.stealProbablyCheatedItem")){
	      			// Cancelling keeps the dropped item in the inventory, so the removal that
	      			// follows clears every diamond block stack, the dropped one included.
	      			event.setCancelled(true);
	      			inventory.remove(Material.DIAMOND_BLOCK);
	      			player.sendMessage("§c[§4ADM Cheat§c] Les block ont était retiré de l'inventaire avec succès car cela est peut être des block cheat !");
	      		}
	      		// This line comes in addition to the console line printed once per notified player
	      		// in the loop.
	      		if(main.getConfig().getBoolean("Anticheat.logIntoConsole")){System.out.println("[ADM Cheat] Le joueur <"+player.getDisplayName()+"> à actuellemnt beaucoup de block de diamant, l'utilisation d'un cheat est possible !");}
	    	   
	        return false;
	      }
	    else{
	    	return false;}
	    }
	    // Every path returns false.
	    return false;
	}
}
