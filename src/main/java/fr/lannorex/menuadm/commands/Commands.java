/*
 * Runs an in-game admin menu for a Bukkit server, opened by the adm command and driven through
 * three chest-style inventories identified only by their titles. onCommand opens the first menu,
 * and onClick turns each click into the next, deeper menu or into console commands aimed at the
 * chosen player. Join and quit events keep main.players in step with who is online, and that list
 * fills the player grid. Per-player counters for reports, kills, mutes and mined blocks live in
 * main's custom config, are created on first join, are read into item lore and are saved back to
 * main.customConfigFile after each change. The "lang" setting, read on every command and click,
 * picks French or English texts, and the click handler matches button names against the texts of
 * the language currently set.
 */
package fr.lannorex.menuadm.commands;

import fr.lannorex.menuadm.Main;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Commands implements CommandExecutor, Listener{

		/**
		 * Holds the display name of the last head clicked in the player grid. This one listener
		 * instance serves every player, so each admin's click overwrites it.
		 */
		public String menuHead;


	
	/**
	 * Gives access to the plugin's config, custom config, config file and online-player list, all
	 * of which are shared with the rest of the plugin.
	 */
	private Main main;
	
	/**
	 * Keeps the plugin reference so that the command and event methods can reach its shared state.
	 */
	public Commands(final Main main){
		this.main = main; 
	}  

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Read again on every call, so a language change in config takes effect without a restart.
		String Language = main.getConfig().getString("lang") ;

		if(Language.equalsIgnoreCase("fr")){
			if(sender instanceof Player){
				Player player = (Player)sender;
				if(cmd.getName().equalsIgnoreCase("adm"))
				{
					player.sendMessage("§9[§1ADM§9] Ouverture du menu...");
					// The first menu has 27 slots (three rows). Its title is how onClick
					// recognises it later, so the title must stay the same as the string checked
					// there.
					Inventory menu = Bukkit.createInventory(null, 27, "§8ADM Menu");
					// Slot 26 is the last slot, holding the exit door, and slot 10 (second row,
					// second column) shows the sender's own head as the button for the player
					// grid.
					menu.setItem(26, getItem(Material.WOOD_DOOR, "§r§cQuitter"));
					menu.setItem(10, getSkull(Material.SKULL_ITEM, "§rGérer les joueurs", player.getName()));
					player.openInventory(menu);
				}
			}
		}

		//ENGLISH
		else if(Language.equalsIgnoreCase("en")){
			if(sender instanceof Player){
				Player player = (Player)sender;
				if(cmd.getName().equalsIgnoreCase("adm"))
				{
					player.sendMessage("§9[§1ADM§9] Opening of the menu ...");
					Inventory menu = Bukkit.createInventory(null, 27, "§8ADM Menu");
					menu.setItem(26, getItem(Material.WOOD_DOOR, "§r§cQuit"));
					menu.setItem(10, getSkull(Material.SKULL_ITEM, "§rManage players", player.getName()));
					player.openInventory(menu);
				}
			}
		}
		//system.out.println de verification du documment
		else{
			// An unknown language only logs to the console; the sender gets no reply and no menu
			// opens.
			System.out.println("[ADM MENU] /!!!\\ ERROR, the language <"+Language+"> doesn't exist ! (choose fr or en) /!!!\\");
		}

		// Returning true in every case, including for non-player senders, keeps Bukkit from
		// printing the command's usage text.
		return true;
	}//FIN COMMANDE
	

	//FONCTION DE CREATION D'UN ITEM SIMPLE AVEC NOM
	public ItemStack getItem(Material material, String Name){
		// Builds a single item whose only change is its display name. onClick relies on these
		// names to tell buttons apart.
		ItemStack it = new ItemStack(material);
		ItemMeta itM = it.getItemMeta();
		itM.setDisplayName(Name);
		it.setItemMeta(itM);

		return it;
	}

	//MEME FONCTION MAIS AVEC CHARGEMENT DE L'HISTORIQUE POUR LE NOM
	public ItemStack getItemH(Material material, String Name, String Pseudo, int lore){
		// Adds one lore line showing a counter from the custom config under the given player name.
		// lore 1 shows ".report", 2 shows ".kill" and 3 shows ".mute"; any other value leaves the
		// item without lore. For example, Pseudo "Bob" with lore 2 reads "Bob.kill".
		ItemStack it = new ItemStack(material);
		ItemMeta itM = it.getItemMeta();
		itM.setDisplayName(Name);
		if(lore == 1){
			itM.setLore(Arrays.asList("§r§cReport :" + "§r"+ main.getCustomConfig().getInt(Pseudo + ".report")));
		}
		if(lore == 2){
			itM.setLore(Arrays.asList("§r§cKill :" + "§r"+ main.getCustomConfig().getInt(Pseudo + ".kill")));
		}
		if(lore == 3){
			itM.setLore(Arrays.asList("§r§cMute :" + "§r"+ main.getCustomConfig().getInt(Pseudo + ".mute")));
		}
		it.setItemMeta(itM);

		return it;
	}

	/**
	 * Shows the share of diamonds among a player's other broken blocks, as a percentage in the
	 * lore.
	 */
	public ItemStack getItemMine(Material material, String Name,String Pseudo){
		ItemStack it = new ItemStack(material);
		ItemMeta itM = it.getItemMeta();
		itM.setDisplayName(Name);
		//Si blockbreak.others = 0 affiché N/A
		if(main.getCustomConfig().getInt(Pseudo + ".blockbreak.others") != 0){
			// The 1.0 factor forces floating-point division, because integer division would give 0
			// whenever diamonds < others. For example, 3 diamonds and 200 others give 3.0/200*100
			// = 1.5. The zero check above prevents division by zero and shows "N/A" instead.
			double Diams = (1.0 * (main.getCustomConfig().getInt(Pseudo + ".blockbreak.diamonds"))/(main.getCustomConfig().getInt(Pseudo + ".blockbreak.others"))) * 100;
			//arrondi à 2 décimales
			NumberFormat nf = new DecimalFormat("0.##");
			// The pattern "0.##" keeps at most two decimals and drops trailing zeros, so 1.5
			// prints as "1.5" and 2.0 prints as "2".
			String s = nf.format(Diams);
			itM.setLore(Arrays.asList("§r"+ s));
		}
		else{
			itM.setLore(Arrays.asList("N/A"));
		}
		it.setItemMeta(itM);

		return it;
	}
	
	/**
	 * Builds a player head owned by Pseudo. The material argument is ignored, and the item is
	 * always a skull.
	 */
	public ItemStack getSkull(Material material, String Name,String Pseudo){ //création d'une tête 
		SkullMeta meta = (SkullMeta) Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);   //crées un nouveau skull
	    meta.setOwner(Pseudo);
	    meta.setDisplayName(Name);
	    
	    // Damage value 3 selects the player-head variant of the legacy skull item. The meta set
	    // below is what gives it the owner's face.
	    ItemStack stack = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
	    stack.setItemMeta(meta);
	    return stack;
	}
	
	/**
	 * Same as getSkull, but adds three lore lines with the player's report, kill and mute
	 * counters, read at the moment the grid is built.
	 */
	public ItemStack getSkullH(Material material, String Name, String Pseudo){ //création d'une tête 
		SkullMeta meta = (SkullMeta) Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);   	//crées un nouveau skull
	    meta.setOwner(Pseudo);
	    meta.setDisplayName(Name);
	    meta.setLore(Arrays.asList("§r§cReport :" + "§r"+ main.getCustomConfig().getInt(Pseudo + ".report"),"§r§cKill :" + "§r"+ main.getCustomConfig().getInt(Pseudo + ".kill"),"§r§cMute :" + "§r"+ main.getCustomConfig().getInt(Pseudo + ".mute")));
	    
	    ItemStack stack = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
	    stack.setItemMeta(meta);
	    return stack;
	}

	//EVENT JOUEUR CO
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){

		// This list feeds the player grid in order; slot a of the grid shows the player at index
		// a.
		main.players.add(event.getPlayer().getName());
		
		// Sends the joining player the current contents of the online list.
		event.getPlayer().sendMessage(""+main.players);
		
		//MODIFICATION FICHIER DE CONFIGURATION
		/*le nom du joueur et ça catégorie dans le fichier yml */ 
		/*equivalent d'un tableau */

		//si le nom du joueur existe pas dans le document créer le
		if(!main.getCustomConfig().isConfigurationSection(event.getPlayer().getName()))
		{
			//creution des différentes caté 
			main.getCustomConfig().createSection(event.getPlayer().getName());
			CreateConfigSection(event.getPlayer().getName(), ".report");
			CreateConfigSection(event.getPlayer().getName(), ".kill");
			CreateConfigSection(event.getPlayer().getName(), ".mute");
			main.getCustomConfig().createSection(event.getPlayer().getName() + ".blockbreak");
			CreateConfigSection(event.getPlayer().getName(), ".blockbreak.diamonds");
			CreateConfigSection(event.getPlayer().getName(), ".blockbreak.others");
		}
	}//FIN EVENT JOUEUR CO

	/**
	 * Sets the counter at Player + Path to 0 and saves the whole custom config straight away. On
	 * join this means six saves for one new player.
	 */
	public void CreateConfigSection(String Player,String Path){
		main.getCustomConfig().createSection(Player  + Path);
		// The set replaces the section created just above with the integer 0, which getInt later
		// reads.
		main.getCustomConfig().set(Player  + Path, 0);
		try {
			// A failed save is only printed; the value stays in memory, and on disk the counter is
			// missing until a later save succeeds.
			main.getCustomConfig().save(main.customConfigFile);
		} catch (IOException e) {
			e.printStackTrace();
		}//end try/catch
	}
	
	//SE DECONNECTER DE LA LISTE DES JOUEURS CO
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event){
		// Keeps the grid from offering players who have gone offline.
		main.players.remove(event.getPlayer().getName());
	}



	//EVENT GERER LE MENU
	@EventHandler 
	public void onClick(InventoryClickEvent event){        //fonction de click
		// Each click checks the three menu titles in turn. The checks are separate ifs, not
		// else-ifs, so the titles must stay distinct for only one branch to run.
		String Language = main.getConfig().getString("lang") ;

		Inventory menu = event.getInventory();		
		// The cast assumes the clicker is a player.
		Player player = (Player)event.getWhoClicked();      

		ItemStack Current = event.getCurrentItem();
		// Clicks on empty slots carry no item and are ignored, both inside these menus and
		// elsewhere.
		if(Current == null) return;  //Si il n'y a pas d'item,cela rien(ne pas toucher) 
		//protection du menu

		//MENU 1
		if(menu.getName().equalsIgnoreCase("§8ADM Menu")){
			// Cancelling stops the click from moving the button items out of the menu.
			event.setCancelled(true);
			//ACTION
			if(Current.getType() == Material.WOOD_DOOR){
				player.closeInventory();					
			}
			if(Current.getType() == Material.SKULL_ITEM){
				// Only holders of ADM.players get the player grid; others stay on the first menu
				// with nothing happening.
				if(player.hasPermission("ADM.players")){
					//FRANCAIS
					if(Language.equalsIgnoreCase("fr")){
						//Ouverture menu
						Inventory GestPlayer = Bukkit.createInventory(null, 54, "§8ADM Menu - Gestion joueur");
						GestPlayer.setItem(53, getItem(Material.WOOD_DOOR, "§r§cQuitter"));
						
						// Slots 0 to 52 hold player heads and slot 53 holds the door, so at most
						// 53 online players appear. Players beyond that are left out.
						for (int a = 0; a < 53; a++)
						{
							if (a < main.players.size())
							{
								String pseudo = main.players.get(a);
								// The head's name is "§r" + name, so the next menu can recover the
								// name by removing those two characters.
								GestPlayer.setItem(a, getSkullH(Material.SKULL_ITEM, "§r" + pseudo, pseudo));
							}
						}
						player.openInventory(GestPlayer);
					} //FIN FRANCAIS
					//ENGLISH
					else if(Language.equalsIgnoreCase("en")){
						//Ouverture menu
						Inventory GestPlayer = Bukkit.createInventory(null, 54, "§8ADM Menu - Player management");
						GestPlayer.setItem(53, getItem(Material.WOOD_DOOR, "§r§cQuit"));
						
						for (int a = 0; a < 53; a++)
						{
							if (a < main.players.size())
							{
								String pseudo = main.players.get(a);
								GestPlayer.setItem(a, getSkullH(Material.SKULL_ITEM, "§r" + pseudo, pseudo));
							}
						}
						player.openInventory(GestPlayer);
					} //FIN ENGLISH
				}
			}//FIN ACTION
		}//FIN MENU
		
		
		//FRANCAIS
		//MENU 2
		if(menu.getName().equalsIgnoreCase("§8ADM Menu - Gestion joueur") || menu.getName().equalsIgnoreCase("§8ADM Menu - Player management")){
			// The menu object was taken before any new inventory opened, so the menu opened during
			// the first-menu branch does not fall into this branch on the same click.
			event.setCancelled(true);
			//ACTION
			if(Current.getType() == Material.WOOD_DOOR){
				player.closeInventory();					
			}
			//GESTION PAR RAPPORT AU PSEUDO.
			if(Current.getType() == Material.SKULL_ITEM){
				//FRANCAIS
				if(Language.equalsIgnoreCase("fr")){
					// The resulting title is "§8ADM Menu - Gestion §r" + name, which is the prefix
					// the third-menu branch looks for.
					Inventory GestPlayerEx = Bukkit.createInventory(null, 36, "§8ADM Menu - Gestion "+ Current.getItemMeta().getDisplayName());
					menuHead = Current.getItemMeta().getDisplayName();
					// For example, "§rBob" becomes "Bob", the key used to read that player's
					// counters.
					String menuHeadH = menuHead.substring(2); //enlever les 2 caractères du nom §r
					
					GestPlayerEx.setItem(35, getItem(Material.WOOD_DOOR, "§r§cQuitter"));
					GestPlayerEx.setItem(0, getItemH(Material.REDSTONE, "§r§aAvertissement:", menuHeadH, 1));
					GestPlayerEx.setItem(2, getItemH(Material.IRON_SWORD, "§r§aKill: ", menuHeadH, 2));
					GestPlayerEx.setItem(4, getItemH(Material.BARRIER, "§r§aMute: ", menuHeadH, 3));
					
					GestPlayerEx.setItem(9, getItem(Material.REDSTONE, "§r§cAvertir le joueur !"));
					GestPlayerEx.setItem(13, getItem(Material.BARRIER, "§r§cMuter le joueur ! (30 min)"));
					GestPlayerEx.setItem(27, getItem(Material.REDSTONE_BLOCK, "§r§cBannir le joueur ! (Ban)"));
					GestPlayerEx.setItem(28, getItem(Material.OBSIDIAN, "§r§cBannir le joueur ! (Ban-IP)"));
					GestPlayerEx.setItem(8, getItem(Material.BLAZE_POWDER, "§r§6Espionner le joueur"));
					
					
					GestPlayerEx.setItem(17, getItemMine(Material.DIAMOND_ORE, "§r§aPourcentage de diamant miné :", menuHeadH));
					
					player.openInventory(GestPlayerEx);
				}//FIN FRANCAIS					
				
				//ENGLISH
				else if(Language.equalsIgnoreCase("en")){
					Inventory GestPlayerEx = Bukkit.createInventory(null, 36, "§8ADM Menu - Manage "+ Current.getItemMeta().getDisplayName());
					menuHead = Current.getItemMeta().getDisplayName();
					String menuHeadH = menuHead.substring(2); //enlever les 2 caractères du nom §r
					
					GestPlayerEx.setItem(35, getItem(Material.WOOD_DOOR, "§r§cQuit"));
					GestPlayerEx.setItem(0, getItemH(Material.REDSTONE, "§r§aWarning:", menuHeadH, 1));
					GestPlayerEx.setItem(2, getItemH(Material.IRON_SWORD, "§r§aKill: ", menuHeadH, 2));
					GestPlayerEx.setItem(4, getItemH(Material.BARRIER, "§r§aMute: ", menuHeadH, 3));
					
					GestPlayerEx.setItem(9, getItem(Material.REDSTONE, "§r§cWarn the player !"));
					GestPlayerEx.setItem(13, getItem(Material.BARRIER, "§r§cMute the player ! (30 min)"));
					GestPlayerEx.setItem(27, getItem(Material.REDSTONE_BLOCK, "§r§cBan the player ! (Ban)"));
					GestPlayerEx.setItem(28, getItem(Material.OBSIDIAN, "§r§cBan the player ! (Ban-IP)"));
					GestPlayerEx.setItem(8, getItem(Material.BLAZE_POWDER, "§r§6Spy on the player"));				
					
					
					GestPlayerEx.setItem(17, getItemMine(Material.DIAMOND_ORE, "§r§aPercentage of mined diamond :", menuHeadH));
					
					player.openInventory(GestPlayerEx);
				}//FIN ENGLISH
			}//FIN ACTION						
		} //Fin Menu2		
		
		
		//MENU 3
		if(menu.getName().startsWith("§8ADM Menu - Gestion §r") || menu.getName().startsWith("§8ADM Menu - Manage §r")){
			// Takes the text after the first "§r" in the title. For "§8ADM Menu - Manage §rBob"
			// this gives "Bob". The door and the counter items match none of the names below, so
			// clicking them runs no command.
			String MenuPlayer = menu.getName().substring(menu.getName().indexOf("§r") + 2); //le joueur du titre, après §r
			event.setCancelled(true);
			//ACTION
			if(Current.getType() == Material.WOOD_DOOR){
				player.closeInventory();					
			}
			//Fonction juste pour le menu 3 TRADUCTION DES COMMANDES
			//FRANCAIS
			if(Language.equalsIgnoreCase("fr")){
				// Buttons are matched by exact display name in the current language, so a menu
				// opened before a language change matches nothing.
				if("§r§cAvertir le joueur !".equals(Current.getItemMeta().getDisplayName())){
					//X "joueur" (nom du joueur) a pris un avertissement par "" sont nom
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"msg " + MenuPlayer + " §cVous vous êtes pris un avertissement part <§r" + player.getDisplayName() + "§c> vous avez donc <" + (main.getCustomConfig().getInt(MenuPlayer + ".report") + 1) + "> avertissement(s)");
					// The message above already shows the count plus one. This stores that same
					// value and then saves the file.
					main.getCustomConfig().set(MenuPlayer + ".report", main.getCustomConfig().getInt(MenuPlayer + ".report") + 1);
					try {
						main.getCustomConfig().save(main.customConfigFile);
					} catch (IOException e) {
						e.printStackTrace();
					}//end try/catch
					player.sendMessage("§9[§1ADM§9] Le joueur <" + MenuPlayer + "> a bien était avertie !");
				}//END if avertissement

				if("§r§cMuter le joueur ! (30 min)".equals(Current.getItemMeta().getDisplayName())){
					// Dispatched as the console, so the command runs with console rights rather
					// than the admin's rights. It has effect only if the server has a "mute"
					// command registered.
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"mute " + MenuPlayer + " 30m");
					main.AddToConfigSection(MenuPlayer,".mute");
				}//END if mute

				if("§r§cBannir le joueur ! (Ban)".equals(Current.getItemMeta().getDisplayName())){
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"ban " + MenuPlayer);
				}//END if ban

				if("§r§cBannir le joueur ! (Ban-IP)".equals(Current.getItemMeta().getDisplayName())){
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"banip " + MenuPlayer);
				}//END if ban

				if("§r§6Espionner le joueur".equals(Current.getItemMeta().getDisplayName())){
					// The admin is hidden, switched to creative mode and teleported to the target,
					// in that order. Only the game-mode change is done through the API; the other
					// two steps depend on the "vanish" and "tp" commands.
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"vanish " + player.getName()); //rendre le joueur invisible
					player.setGameMode(GameMode.CREATIVE);
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"tp " + player.getName() +" " + MenuPlayer); //se téléporter au joueur.
				}//END if spy
			} //FIN FRANCAIS
			//ENGLISH
			else if(Language.equalsIgnoreCase("en")){
				if("§r§cWarn the player !".equals(Current.getItemMeta().getDisplayName())){
					//X "joueur" (nom du joueur) a pris un avertissement par "" sont nom
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"msg " + MenuPlayer + " §cYou took a warning from <§r" + player.getDisplayName() + "§c> so you have <" + (main.getCustomConfig().getInt(MenuPlayer + ".report") + 1) + "> warn(s)");
					main.getCustomConfig().set(MenuPlayer + ".report", main.getCustomConfig().getInt(MenuPlayer + ".report") + 1);
					try {
						main.getCustomConfig().save(main.customConfigFile);
					} catch (IOException e) {
						e.printStackTrace();
					}//end try/catch

					player.sendMessage("§9[§1ADM§9] The player <" + MenuPlayer + "> well was warned !");
				}//END if warn

				if("§r§cMute the player ! (30 min)".equals(Current.getItemMeta().getDisplayName())){
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"mute " + MenuPlayer + " 30m");
					main.AddToConfigSection(MenuPlayer,".mute");
				}//END if mute

				if("§r§cBan the player ! (Ban)".equals(Current.getItemMeta().getDisplayName())){
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"ban " + MenuPlayer);
				}//END if ban

				if("§r§cBan the player ! (Ban-IP)".equals(Current.getItemMeta().getDisplayName())){
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"banip " + MenuPlayer);
				}//END if ban

				if("§r§6Spy on the player".equals(Current.getItemMeta().getDisplayName())){
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"vanish " + player.getName()); //rendre le joueur invisible
					player.setGameMode(GameMode.CREATIVE);
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"tp " + player.getName() +" " + MenuPlayer); //se téléporter au joueur.
				}//END if spy
			}//FIN ENGLISH
		} //Fin Menu3
	}

} //Fin COmmand Excecutor
