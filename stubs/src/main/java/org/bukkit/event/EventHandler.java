// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//méthode d'un Listener appelée pour l'event de son paramètre
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
