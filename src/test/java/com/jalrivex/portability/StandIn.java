package com.jalrivex.portability;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;

import servermods.UpdateApi;

/**
 * Runs the stand-in server in a folder whose plugins/ holds target/Portability.jar, with the
 * update API stand-in on 127.0.0.1 answering from the folder API.
 */
public class StandIn {
	public static final File API;

	static {
		try {
			API = Files.createTempDirectory("api").toFile();
			int port = UpdateApi.start(0, API).getAddress().getPort();
			System.setProperty("portability.update-api", "http://127.0.0.1:" + port);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public static File install(File folder) throws IOException {
		new File(folder, "plugins").mkdirs();
		Files.copy(Paths.get("target", "Portability.jar"), new File(folder, "plugins/Portability.jar").toPath(), StandardCopyOption.REPLACE_EXISTING);
		return folder;
	}

	/**
	 * Feeds the console lines to a v1_7_R4 server, which stops at their end, and returns what it
	 * printed.
	 */
	public static String run(File folder, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server.start("v1_7_R4", install(folder), new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)), new PrintStream(out, true, "UTF-8"));
		return out.toString("UTF-8");
	}

	public static YamlConfiguration playerFile(File folder, String name) {
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/Portability/players/" + uuid + ".yml"));
	}
}
