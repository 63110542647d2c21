/*
 * Runs the plugin's lifecycle. On enable it loads the config, builds a manager for each enabled
 * feature (furnace, chest, brewing stand), optionally checks for an update, and registers a
 * PortablePlayer for everyone online. Join and quit events keep the PortablePlayer registry in
 * step with who is online, and disable saves whoever is left. The /port subcommands either start
 * an update or open the sender's current portable furnace, chest or stand after a permission and
 * capacity check.
 */
package com.jalrivex.portability;

import com.jalrivex.portability.managers.ChestManager;
import com.jalrivex.portability.managers.ConfigManager;
import com.jalrivex.portability.managers.FurnaceManager;
import com.jalrivex.portability.managers.StandManager;
import com.jalrivex.portability.utils.Updater;

import java.io.File;
import java.util.Collection;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Portability extends JavaPlugin implements Listener {
	/**
	 * Set as the first step of onEnable; get() returns null before that.
	 */
	private static Portability instance;
	
	/**
	 * Stays false unless the auto-update check in onEnable runs and reports an available update;
	 * onPlayerJoin reads it to decide whether to notify.
	 */
	public boolean requireUpdate = false;
	public String updateVersion = "";
	
	private FurnaceManager furnaceManager;
	private ChestManager chestManager;
	private StandManager standManager;
	public static final String prefix = "[" + ChatColor.AQUA + "Portability" + ChatColor.RESET + "] ";
	
	@Override
	public void onEnable() {
		// Must come before ConfigManager.load and the manager constructors, because they reach the
		// plugin through Portability.get().
		instance = this;
		
		// Writes the bundled config.yml to the data folder if absent, so load() has a file to
		// read.
		saveDefaultConfig();
		ConfigManager.load();
		
		// Managers are built only after load() so these flags hold the file's values, and each
		// manager registers its own listeners in its constructor.
		if (ConfigManager.furnaceEnabled) {
			furnaceManager = new FurnaceManager();
		}
		
		if (ConfigManager.chestEnabled) {
			chestManager = new ChestManager();
		}
		
		if (ConfigManager.standEnabled) {
			standManager = new StandManager();
		}
		
		if (ConfigManager.autoUpdate) {
			// NO_DOWNLOAD only checks; the actual download happens through /port update.
			Updater updater = new Updater(this, 81421, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, false);
			this.requireUpdate = updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE;
			this.updateVersion = updater.getLatestVersion();
		}

		getServer().getPluginManager().registerEvents(this, this);
		
		// Must precede any PortablePlayer creation, since the constructor creates its per-player
		// file inside this folder.
		new File(getDataFolder(), "players").mkdirs();

		// getOnlinePlayers returns either a Collection or an array depending on the server version
		Object players = getServer().getOnlinePlayers();
		if (players instanceof Collection<?>) {
			for (Player p : (Collection<Player>) players) {
				// Players already online at enable, for example after a reload, fire no join
				// event, so they are registered here.
				PortablePlayer.create(p);
			}
		} else {
			for (Player p : (Player[]) players) {
				PortablePlayer.create(p);
			}
		}
	}

	@Override
	public void onDisable() {
		Object players = getServer().getOnlinePlayers();
		if (players instanceof Collection<?>) {
			for (Player p : (Collection<Player>) players) {
				// save() writes the player's file and also drops them from the registry.
				PortablePlayer.getByPlayer(p).save();
			}
		} else {
			for (Player p : (Player[]) players) {
				PortablePlayer.getByPlayer(p).save();
			}
		}
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		// create() replaces any existing entry under the same player name.
		PortablePlayer.create(event.getPlayer());
		final Player player = event.getPlayer();
		if (player.hasPermission("portability.update") && requireUpdate) {
			player.sendMessage(prefix + "An update is available. The version is " + this.updateVersion + ". The current version is " + this.getDescription().getVersion());
			player.sendMessage(prefix + "Type /port update if you would like to automatically update.");
		}
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		PortablePlayer.remove(e.getPlayer());
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// With no arguments nothing is sent; an unknown subcommand from a player is also silently
		// ignored.
		if (args.length > 0) {
			// Checked before the Player test, so the console can run the update too.
			if (args[0].equalsIgnoreCase("update")) {
				if (sender.hasPermission("portability.update")) {
					sender.sendMessage(prefix + "Updating");
					new Updater(this, 81421, this.getFile(), Updater.UpdateType.NO_VERSION_CHECK, true);
				} else {
					sender.sendMessage(prefix + "You do not have permission!");
				}
			} else if (sender instanceof Player) {
				Player p = (Player) sender;
				PortablePlayer pp = PortablePlayer.getByPlayer(p);
				if (args[0].equalsIgnoreCase("furnace")) {
					// canUseFurnace also requires at least one furnace, so a player granted zero
					// slots gets the permission message.
					if (sender.hasPermission("portability.furnace.command") && pp.canUseFurnace()) {
						pp.openFurnace();
					} else {
						sender.sendMessage(prefix + "You do not have permission!");
					}
				} else if (args[0].equalsIgnoreCase("chest")) {
					if (sender.hasPermission("portability.chest.command") && pp.canUseChest()) {
						pp.openChest();
					} else {
						sender.sendMessage(prefix + "You do not have permission!");
					}
				} else if (args[0].equalsIgnoreCase("stand")) {
					if (sender.hasPermission("portability.stand.command") && pp.canUseStand()) {
						pp.openStand();
					} else {
						sender.sendMessage(prefix + "You do not have permission!");
					}
				}
			} else {
				sender.sendMessage(prefix + "You must be a player!");
			}
		}
		// Always true, so Bukkit never prints the command's usage text.
		return true;
	}
	
	public static Portability get() {
		return instance;
	}
}
