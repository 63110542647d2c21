// Stand-in of a Minecraft 1.7 CraftBukkit server, not a real one: one world, plug-ins loaded from
// plugins/*.jar, and players, clicks and ticks made by console lines (see the README). Its main is
// the start: java -jar server.jar [v1_7_R2|v1_7_R3|v1_7_R4]
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final net.minecraft.server.World world = new net.minecraft.server.World();
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long ticks;
	private File folder;
	private PrintStream out;

	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public void sendMessage(String message) {
			out.println(message);
		}
	};

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : "v1_7_R4", new File("."), System.in, System.out);
	}

	/**
	 * Enables the plug-ins in folder/plugins, runs the console lines of in until "stop" or their
	 * end, then disables the plug-ins.
	 */
	public static void start(String version, File folder, InputStream in, PrintStream out) throws Exception {
		Server server = (Server) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").newInstance();
		server.folder = folder;
		server.out = out;
		Bukkit.setServer(server);
		File[] jars = new File(folder, "plugins").listFiles();
		for (File jar : jars == null ? new File[0] : jars) {
			if (jar.getName().endsWith(".jar")) {
				server.enable(jar);
			}
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		for (String line = reader.readLine(); line != null && !line.trim().equals("stop"); line = reader.readLine()) {
			try {
				if (!line.trim().isEmpty()) {
					server.console(line.trim().split("\\s+"));
				}
			} catch (Exception e) {
				out.println("Could not run '" + line + "': " + e);
			}
		}
		// Plug-ins get onDisable in load order here; Bukkit's plugin manager disables them in
		// reverse order.
		for (JavaPlugin plugin : server.plugins) {
			plugin.onDisable();
		}
	}

	private void enable(File jar) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = new URL("jar:" + jar.toURI() + "!/plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(this, jar, description);
		plugins.add(plugin);
		plugin.onEnable();
	}

	private void console(String[] words) throws Exception {
		String command = words[0];
		if (!Arrays.asList("join", "quit", "cmd", "open", "put", "click", "close", "show", "tick").contains(command) || words.length < 2 && !command.equals("tick")) {
			throw new IllegalArgumentException("no such console line; the README lists them");
		}
		if (command.equals("tick")) {
			for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--) {
				tick();
			}
			return;
		}
		if (command.equals("join")) {
			CraftPlayer player = (CraftPlayer) Class.forName(getClass().getPackage().getName() + ".entity.CraftPlayer").getConstructor(Server.class, String.class, List.class).newInstance(this, words[1], Arrays.asList(words).subList(2, words.length));
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			return;
		}
		if (command.equals("cmd") && words[1].equals("console")) {
			dispatch(console, Arrays.copyOfRange(words, 2, words.length));
			return;
		}
		CraftPlayer player = players.get(words[1]);
		if (player == null) {
			throw new IllegalArgumentException(words[1] + " is not online");
		}
		Inventory window = player.getOpenWindow();
		if (command.equals("cmd")) {
			dispatch(player, Arrays.copyOfRange(words, 2, words.length));
		} else if (command.equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(player));
			players.remove(words[1]);
		} else if (command.equals("open")) {
			InventoryType type = InventoryType.valueOf(words[2].equals("enderchest") ? "ENDER_CHEST" : words[2].toUpperCase());
			player.setSneaking(words.length > 3 && words[3].equals("sneaking"));
			player.openInventory(new Inventory(type, "container." + words[2], new ItemStack[type.getDefaultSize()]));
		} else if (command.equals("show")) {
			out.println(words[1] + ": " + (window == null ? "no window" : window));
		} else if (command.equals("close")) {
			player.closeInventory();
		} else if (window == null) {
			throw new IllegalStateException(words[1] + " has no window open");
		} else if (command.equals("put")) {
			window.setItem(Integer.parseInt(words[2]), new ItemStack(Material.valueOf(words[3]), words.length > 4 ? Integer.parseInt(words[4]) : 1, words.length > 5 ? Short.parseShort(words[5]) : 0));
		} else {
			pluginManager.callEvent(new InventoryClickEvent(player, window, Integer.parseInt(words[2]), ClickType.valueOf(words.length > 3 ? words[3].toUpperCase() : "LEFT")));
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getDescription().getCommands().containsKey(words[0])) {
				plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		// An unknown command throws here, where CraftBukkit instead tells the sender the command
		// is unknown.
		throw new IllegalArgumentException("unknown command " + words[0]);
	}

	private void tick() {
		ticks++;
		for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
			if (task.getValue()[0] <= ticks) {
				task.getValue()[0] += task.getValue()[1];
				task.getKey().run();
			}
		}
	}

	public void schedule(Runnable task, long delay, long period) {
		tasks.put(task, new long[] {ticks + delay, period});
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public File getWorldContainer() {
		return folder;
	}

	/**
	 * This folder is fixed here; CraftBukkit takes its name from bukkit.yml, where update is only
	 * the default.
	 */
	public File getUpdateFolderFile() {
		return new File(folder, "plugins" + File.separator + "update");
	}
}
