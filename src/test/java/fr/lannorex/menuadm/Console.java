/*
 * Runs the test server in this JVM and returns all it printed, writes config.yml ahead of a run,
 * and reads the saved history from disk. run swaps System.out for a UTF-8 buffer and joins the
 * actions with newlines, so one argument may hold several lines. It restores the console in
 * finally, even when the server throws.
 */
package fr.lannorex.menuadm;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import standin.StandInServer;

//le serveur de remplacement avec MenuADM pris du class path de test : rend ce qu'il affiche
final class Console {

	static String run(File plugins, String... actions) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			StandInServer.run(plugins, Main.class.getClassLoader(), new BufferedReader(new StringReader(String.join("\n", actions))));
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	//config.yml écrit avant le démarrage
	static void config(File plugins, String lang, boolean steal, boolean log) throws Exception {
		new File(plugins, "MenuADM").mkdirs();
		// Written before the server starts, the file already exists, so saveDefaultConfig leaves
		// it untouched.
		Files.write(new File(plugins, "MenuADM/config.yml").toPath(), ("lang: " + lang + "\nAnticheat:\n  stealProbablyCheatedItem: " + steal + "\n  logIntoConsole: " + log).getBytes());
	}

	static FileConfiguration history(File plugins){
		return YamlConfiguration.loadConfiguration(new File(plugins, "MenuADM/players.yml"));
	}
}
