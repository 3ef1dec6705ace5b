/*
 * Drives the /adm menus end to end: each test replays joins, slot clicks and game actions on the
 * test server, then searches the printed output or rereads players.yml for the counters. In that
 * output, an opened menu lists each filled slot with its material, name and lore.
 */
package fr.lannorex.menuadm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {

	@TempDir
	File plugins;

	//Admin ouvre le menu de Bob, puis fait ces actions
	private String menuBob(String... actions) throws Exception {
		// Admin's ADM.players lets slot 10 open the management menu; heads follow join order from
		// slot 0, so slot 1 is Bob's and the actions start with Bob's menu open.
		return Console.run(plugins, "join Admin ADM.players\njoin Bob\nAdmin /adm\nclick Admin 10\nclick Admin 1\n" + String.join("\n", actions));
	}

	@Test
	void admOpensTheMenuInTheLanguageOfTheConfig() throws Exception {
		// No config.yml exists yet, so the default one is copied in, and it is French.
		assertTrue(Console.run(plugins, "join A", "A /adm").contains("A opens \"ADM Menu\"\n  10 SKULL_ITEM \"Gérer les joueurs\"\n  26 WOOD_DOOR \"Quitter\"\n"));
		Console.config(plugins, "en", true, true);
		assertTrue(Console.run(plugins, "join A", "A /adm").contains("A opens \"ADM Menu\"\n  10 SKULL_ITEM \"Manage players\"\n  26 WOOD_DOOR \"Quit\"\n"));
		Console.config(plugins, "de", true, true);
		String out = Console.run(plugins, "join A", "A /adm");
		assertTrue(out.contains("[ADM MENU] /!!!\\ ERROR, the language <de> doesn't exist ! (choose fr or en) /!!!\\"));
		assertFalse(out.contains("opens"));
	}

	@Test
	void joinAddsThePlayerWithHisHistoryAtZeroAndQuitRemovesHim() throws Exception {
		// Joining players get the list of account names, so the nickname Bobby never appears, and
		// Bob leaves the list once he quits.
		assertTrue(Console.run(plugins, "join Bob", "join Carl", "nick Bob Bobby", "quit Bob", "join Dan").contains("Carl <- [Bob, Carl]\nDan <- [Carl, Dan]\n"));
		for (String path : new String[] { "report", "kill", "mute", "blockbreak.diamonds", "blockbreak.others" }){
			assertEquals("0", Console.history(plugins).getString("Bob." + path));
		}
	}

	@Test
	void managementMenuNeedsThePermissionAndHoldsAHeadForEachOnlinePlayer() throws Exception {
		// Bob lacks the permission, so his click on slot 10 opens nothing, and clicking the empty
		// slot 0 must print no error.
		String out = Console.run(plugins, "join Admin ADM.players", "join Bob", "Bob /adm", "click Bob 0", "click Bob 10", "Admin /adm", "click Admin 10");
		assertFalse(out.contains("Bob opens \"ADM Menu - Gestion joueur\""));
		assertFalse(out.contains("error"));
		assertTrue(out.contains("Admin opens \"ADM Menu - Gestion joueur\"\n  0 SKULL_ITEM \"Admin\" [Report :0, Kill :0, Mute :0]\n  1 SKULL_ITEM \"Bob\" [Report :0, Kill :0, Mute :0]\n  53 WOOD_DOOR \"Quitter\"\n"));
	}

	@Test
	void headOpensThePlayersMenuWithHisCountsAndMinedShare() throws Exception {
		// kill Bob Admin makes Bob the killer; the title keeps the account name despite the
		// nickname, and the menu is opened twice.
		String out = menuBob("nick Bob Bobby", "break Bob DIAMOND_ORE", "click Admin 9", "kill Bob Admin", "break Bob STONE", "break Bob STONE", "break Bob STONE", "Admin /adm", "click Admin 10", "click Admin 1");
		//N/A tant qu'aucun autre bloc n'est cassé, puis diamants / autres en pourcent
		assertTrue(out.contains("Admin opens \"ADM Menu - Gestion Bob\"\n  0 REDSTONE \"Avertissement:\" [Report :0]\n"));
		assertTrue(out.contains("17 DIAMOND_ORE \"Pourcentage de diamant miné :\" [N/A]\n"));
		assertTrue(out.contains("0 REDSTONE \"Avertissement:\" [Report :1]\n  2 IRON_SWORD \"Kill: \" [Kill :1]\n  4 BARRIER \"Mute: \" [Mute :0]\n"));
		// One diamond ore over three stones gives 100 / 3 = 33.33.
		assertTrue(out.contains("17 DIAMOND_ORE \"Pourcentage de diamant miné :\" [33.33]\n"));
	}

	@Test
	void warnSendsTheMessageAndSavesTheReport() throws Exception {
		assertTrue(menuBob("click Admin 9").contains("console runs: msg Bob Vous vous êtes pris un avertissement part <Admin> vous avez donc <1> avertissement(s)\nAdmin <- [ADM] Le joueur <Bob> a bien était avertie !\n"));
		assertEquals(1, Console.history(plugins).getInt("Bob.report"));
		//l'historique est relu au démarrage et un joueur qui revient le garde
		Console.config(plugins, "en", true, true);
		// Carl opening Admin's menu from slot 0 does not change Admin's target, so each viewer
		// keeps his own; the count reaches 2 because the first run's players.yml is reread.
		assertTrue(menuBob("join Carl ADM.players", "Carl /adm", "click Carl 10", "click Carl 0", "click Admin 9").contains("console runs: msg Bob You took a warning from <Admin> so you have <2> warn(s)\nAdmin <- [ADM] The player <Bob> well was warned !\n"));
		assertEquals(2, Console.history(plugins).getInt("Bob.report"));
	}

	@Test
	void muteBanBanIpAndSpyDispatchTheirCommandsInBothLanguages() throws Exception {
		for (String lang : new String[] { "fr", "en" }){
			Console.config(plugins, lang, true, true);
			// Slots 13, 27, 28 and 8 mute, ban, ban the IP and spy (vanish, creative, teleport);
			// one mute per language run in the same folder makes the saved count 2.
			assertTrue(menuBob("click Admin 13", "click Admin 27", "click Admin 28", "click Admin 8").contains("console runs: mute Bob 30m\nconsole runs: ban Bob\nconsole runs: banip Bob\nconsole runs: vanish Admin\nAdmin game mode: CREATIVE\nconsole runs: tp Admin Bob\n"));
		}
		assertEquals(2, Console.history(plugins).getInt("Bob.mute"));
	}

	@Test
	void quitDoorClosesEachMenu() throws Exception {
		// The quit door is slot 35 in a player's menu, 26 in the main one and 53 in the management
		// one.
		String out = menuBob("click Admin 35", "Admin /adm", "click Admin 26", "Admin /adm", "click Admin 10", "click Admin 53");
		assertTrue(out.contains("Admin closes \"ADM Menu - Gestion Bob\"\n"));
		assertTrue(out.contains("Admin closes \"ADM Menu\"\n"));
		assertTrue(out.contains("Admin closes \"ADM Menu - Gestion joueur\"\n"));
	}
}
