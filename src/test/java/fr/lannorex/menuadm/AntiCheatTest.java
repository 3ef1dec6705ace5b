/*
 * Checks the diamond alarm through the printed output and Bob's inventory afterwards: each run has
 * Bob mine 4 diamond ores plus some stone, receive diamond blocks and drop an item, while the
 * cases vary the stone count, the block count, an exemption permission and the config switches.
 */
package fr.lannorex.menuadm;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AntiCheatTest {

	@TempDir
	File plugins;

	//sur un serveur neuf, Bob casse 4 diamants et others autres blocs, reçoit des blocs de diamant puis jette un objet
	private String drop(File folder, String bob, int others, int diamondBlocks) throws Exception {
		String breaks = "break Bob DIAMOND_ORE\nbreak Bob DIAMOND_ORE\nbreak Bob DIAMOND_ORE\nbreak Bob DIAMOND_ORE";
		for (int i = 0; i < others; i++){
			breaks += "\nbreak Bob STONE";
		}
		return Console.run(folder, "join Admin adm.cheat.notify", bob, breaks, "give Bob DIAMOND_BLOCK " + diamondBlocks, "drop Bob");
	}

	@Test
	void diamondShareOfEightyWithSixtyFourBlocksIsFlagged() throws Exception {
		String out = drop(plugins, "join Bob", 5, 64);
		assertTrue(out.contains("Admin <- [ADM Cheat] Le joueur <Bob>"));
		// A line starting with [ADM Cheat] has no player prefix, so it is the console log, not a
		// chat message.
		assertTrue(out.contains("\n[ADM Cheat] Le joueur <Bob>"));
		assertTrue(out.contains("Bob drop cancelled\n"));
		// After run returns, Bob is still in the server's static player map, so his emptied
		// inventory can still be checked.
		assertFalse(Bukkit.getPlayer("Bob").getInventory().contains(Material.DIAMOND_BLOCK, 1));
	}

	@Test
	void exceptedPlayerLowShareOrFewerBlocksAreLeftAlone() throws Exception {
		// Separate folders give each case a fresh history; the shares are 4/1, 4/6, and 4/1 with
		// only 63 blocks.
		for (String out : new String[] { drop(new File(plugins, "1"), "join Bob adm.cheat.except", 1, 64), drop(new File(plugins, "2"), "join Bob", 6, 64), drop(new File(plugins, "3"), "join Bob", 1, 63) }){
			assertFalse(out.contains("Cheat") || out.contains("cancelled"));
		}
	}

	@Test
	void withoutStealNorLogTheBlocksStayAndStaffIsStillTold() throws Exception {
		Console.config(plugins, "fr", false, false);
		String out = drop(plugins, "join Bob", 1, 64);
		assertTrue(out.contains("Admin <- [ADM Cheat] Le joueur <Bob>"));
		assertFalse(out.contains("\n[ADM Cheat]") || out.contains("cancelled"));
		assertTrue(Bukkit.getPlayer("Bob").getInventory().contains(Material.DIAMOND_BLOCK, 64));
	}
}
