// Stand-in de l'API Bukkit, pas le vrai.
package org.bukkit.command;

//commande déclarée dans le plugin.yml
public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name){
		super(name);
	}

	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}

	public CommandExecutor getExecutor(){
		return executor;
	}
}
