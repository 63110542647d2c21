/*
 * Starts the server jar as a separate java process for each older version, pipes a fixed console
 * script to it, and checks that the furnace and stand windows open.
 */
package com.jalrivex.portability;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * AbstractFactory reads the server version once per class loader, so each version runs the start
 * itself in a JVM of its own.
 */
public class VersionsIT {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void olderVersionsOpenFurnacesAndStands() throws Exception {
		// The jar that holds Server, which is started below with -jar.
		String server = new File(Server.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		for (String version : new String[] {"v1_7_R2", "v1_7_R3"}) {
			// Passes on the local update API address and runs in a fresh folder that holds the
			// plug-in jar.
			Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dportability.update-api=" + System.getProperty("portability.update-api"), "-jar", server, version).directory(StandIn.install(temp.newFolder())).redirectErrorStream(true).start();
			// Closing the stream ends the child's input once the script, which ends in stop, is
			// written.
			try (OutputStream in = process.getOutputStream()) {
				in.write("join alice portability.furnace.use portability.furnace.command portability.furnace.1 portability.stand.use portability.stand.command portability.stand.1\ncmd alice port furnace\nshow alice\ncmd alice port stand\nshow alice\nstop\n".getBytes(StandardCharsets.UTF_8));
			}
			// The \A delimiter reads everything until the process closes its output.
			String out = new Scanner(process.getInputStream(), "UTF-8").useDelimiter("\\A").next();
			assertThat(version, out, containsString("alice: PortableFurnace #0 (FURNACE)\nalice: PortableStand #0 (BREWING)\n"));
		}
	}
}
