// Stand-in (remplaçant) du serveur Minecraft, pas Minecraft : charge un plug-in comme un serveur, puis
// change chaque ligne tapée en action d'un joueur et affiche ce qu'on en verrait.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {

	public static final Map<String, Player> players = new LinkedHashMap<>();
	public static final List<Listener> listeners = new ArrayList<>();
	public static final Map<String, PluginCommand> commands = new HashMap<>();
	public static File dataFolder;

	//java standin.StandInServer <jar du plug-in> : les actions arrivent sur l'entrée standard
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, StandInServer.class.getClassLoader());
		run(new File("plugins"), loader, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	//charge le plug-in que loader porte (plugin.yml, dossier dans plugins, onEnable), puis joue chaque ligne
	public static void run(File plugins, ClassLoader loader, BufferedReader in) throws Exception {
		players.clear();
		listeners.clear();
		commands.clear();
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		dataFolder = new File(plugins, (String) description.get("name"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()){
			commands.put((String) name, new PluginCommand((String) name));
		}
		((JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance()).onEnable();
		for (String line; (line = in.readLine()) != null; ){
			if (!line.trim().isEmpty()){
				try {
					act(line.trim().split("\\s+"));
				} catch (RuntimeException e) {
					print("error: " + e.getMessage());
				}
			}
		}
	}

	private static void act(String[] words){
		switch (words[0]){
			case "join":
				Player joined = new Player(words[1], Arrays.asList(String.join(" ", words).toLowerCase().split(" ")).subList(2, words.length));
				players.put(words[1], joined);
				callEvent(new PlayerJoinEvent(joined));
				return;
			case "quit":
				callEvent(new PlayerQuitEvent(player(words[1])));
				players.remove(words[1]);
				return;
			case "click":
				Player clicker = player(words[1]);
				if (clicker.getOpenInventory() == null){
					throw new IllegalArgumentException(words[1] + " has no inventory open");
				}
				callEvent(new InventoryClickEvent(clicker.getOpenInventory(), clicker, clicker.getOpenInventory().getItem(Integer.parseInt(words[2]))));
				return;
			case "nick":
				player(words[1]).setDisplayName(words[2]);
				return;
			case "give":
				player(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3]), (short) 0));
				return;
			case "break":
				callEvent(new BlockBreakEvent(new Block(Material.valueOf(words[2])), player(words[1])));
				return;
			case "kill":
				Player victim = player(words[2]);
				victim.setKiller(player(words[1]));
				print(words[2] + " was slain by " + words[1]);
				callEvent(new PlayerDeathEvent(victim));
				return;
			case "drop":
				PlayerDropItemEvent drop = new PlayerDropItemEvent(player(words[1]));
				callEvent(drop);
				if (drop.isCancelled()){
					print(words[1] + " drop cancelled");
				}
				return;
			default:
				PluginCommand command = words.length > 1 && words[1].startsWith("/") ? commands.get(words[1].substring(1).toLowerCase()) : null;
				if (command == null){
					throw new IllegalArgumentException("unknown action or command");
				}
				// The boolean from onCommand is ignored, whereas Bukkit sends the command's usage
				// text when it is false.
				command.getExecutor().onCommand(player(words[0]), command, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		}
	}

	private static Player player(String name){
		if (!players.containsKey(name)){
			throw new IllegalArgumentException("unknown player " + name);
		}
		return players.get(name);
	}

	//chaque méthode @EventHandler dont le paramètre prend cet event, même si elle rend un boolean
	private static void callEvent(Object event){
		// Handlers run in registration and reflection order, with no EventPriority ordering and no
		// skipping of cancelled events. Only public methods are found, while Bukkit also registers
		// private ones.
		for (Listener listener : listeners){
			for (Method method : listener.getClass().getMethods()){
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)){
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						print("error: " + e.getCause());
					}
				}
			}
		}
	}

	//ce qu'une personne verrait, sans les codes de couleur §x
	public static void print(String line){
		System.out.println(line.replaceAll("§.", ""));
	}
}
