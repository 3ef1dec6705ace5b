// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.event;

public interface Listener {
}
