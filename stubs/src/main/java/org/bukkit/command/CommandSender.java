// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
