package com.jalrivex.portability.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Asks the plug-in files API for the project's latest file, then either compares its version with
 * plugin.yml's or downloads it into the server's update folder. The API address is the system
 * property portability.update-api. Nothing throws out of the constructor: a failure is a result.
 */
public class Updater {
	public static enum UpdateType {
		NO_DOWNLOAD, NO_VERSION_CHECK
	}

	public static enum UpdateResult {
		SUCCESS, NO_UPDATE, UPDATE_AVAILABLE, FAIL_API, FAIL_DOWNLOAD
	}

	private UpdateResult result;
	private String latestVersion;

	public Updater(JavaPlugin plugin, int projectId, File file, UpdateType type, boolean announce) {
		String api = System.getProperty("portability.update-api", "https://servermods.forgesvc.net");
		JSONObject latest;
		try (InputStream in = open(api + "/servermods/files?projectIds=" + projectId)) {
			// The list is oldest first, so the latest file is the last; an empty list throws here.
			JSONArray files = (JSONArray) JSONValue.parse(new InputStreamReader(in, "UTF-8"));
			latest = (JSONObject) files.get(files.size() - 1);
		} catch (Exception e) {
			result = UpdateResult.FAIL_API;
			if (announce) {
				plugin.getLogger().warning("Could not ask for the latest file: " + e);
			}
			return;
		}
		if (type == UpdateType.NO_DOWNLOAD) {
			// "Portability v1.1" gives 1.1.
			String name = String.valueOf(latest.get("name"));
			latestVersion = name.substring(name.lastIndexOf(" v") + 2);
			boolean same = latestVersion.equals(plugin.getDescription().getVersion());
			result = same ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
			if (announce) {
				plugin.getLogger().info("The latest file is " + name);
			}
			return;
		}
		File target = new File(plugin.getServer().getUpdateFolderFile(), file.getName());
		if (announce) {
			plugin.getLogger().info("Downloading " + latest.get("fileName") + " into " + target);
		}
		target.getParentFile().mkdirs();
		try (InputStream in = open(String.valueOf(latest.get("downloadUrl")))) {
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			result = UpdateResult.SUCCESS;
		} catch (IOException e) {
			result = UpdateResult.FAIL_DOWNLOAD;
			if (announce) {
				plugin.getLogger().warning("Could not download the latest file: " + e);
			}
		}
	}

	private static InputStream open(String address) throws IOException {
		URLConnection connection = new URL(address).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		return connection.getInputStream();
	}

	public UpdateResult getResult() {
		return result;
	}

	public String getLatestVersion() {
		return latestVersion;
	}
}
