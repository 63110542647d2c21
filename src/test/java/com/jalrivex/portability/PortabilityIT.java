/*
 * Drives the built plug-in through StandIn.run, which plays console lines on a server in a
 * temporary folder and returns all it printed, then checks that text and the player files read
 * with playerFile. Each run enables and then disables the plug-in, so what one run saves, a later
 * run in the same folder loads. The update tests call publish first, since the API folder is
 * shared by every test.
 */
package com.jalrivex.portability;

import static com.jalrivex.portability.StandIn.API;
import static com.jalrivex.portability.StandIn.playerFile;
import static com.jalrivex.portability.StandIn.run;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PortabilityIT {
	/**
	 * Use, command and number 3 for furnace, chest and stand alike.
	 */
	private static final String ALL = "portability.furnace.use portability.furnace.command portability.furnace.3 portability.chest.use portability.chest.command portability.chest.3 portability.stand.use portability.stand.command portability.stand.3";

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void startOpenAndStopSavesEveryPlayer() throws Exception {
		File folder = temp.getRoot();
		String out = run(folder, "join alice portability.furnace.use portability.furnace.command portability.furnace.2", "join bob portability.chest.use portability.chest.1", "cmd alice port furnace", "show alice");
		assertThat(out, containsString("alice: PortableFurnace #0 (FURNACE)"));
		assertTrue(new File(folder, "plugins/Portability/config.yml").isFile());
		// With furnace.2, alice has ids 0 and 1, and even the unopened furnace 1 is saved; bob
		// opened nothing, yet he is saved too.
		assertNotNull(playerFile(folder, "alice").get("furnace.1.burntime"));
		assertNotNull(playerFile(folder, "bob").get("chest.0"));
	}

	@Test
	public void chestsKeepTheirItemsAcrossQuitAndJoin() throws Exception {
		File folder = temp.getRoot();
		String join = "join alice portability.chest.use portability.chest.command portability.chest.2";
		// Clicking slot -999, outside the window, moves to the next chest, so the diamonds stay in
		// #0 and the stone goes to #1.
		String out = run(folder, join, "cmd alice port chest", "put alice 0 DIAMOND 5", "click alice -999", "put alice 1 STONE 2", "quit alice", join, "cmd alice port chest", "show alice", "click alice -999", "show alice");
		assertThat(out, containsString("alice: PortableChest #0 (CHEST) 0=DIAMOND x5\n"));
		assertThat(out, containsString("alice: PortableChest #1 (CHEST) 1=STONE x2\n"));
		String chest = playerFile(folder, "alice").getString("chest.0", null);
		// The chest is stored as the Base64 of SerializableInventory's YAML, so decoding it shows
		// the item name.
		assertThat(new String(Base64.getDecoder().decode(chest), StandardCharsets.UTF_8), containsString("DIAMOND"));
	}

	/**
	 * Leaves one file in the API folder; Updater takes the version after the last " v" in its
	 * name, and the download test compares the file's bytes with the name.
	 */
	private static void publish(String name) throws Exception {
		for (File file : API.listFiles()) {
			file.delete();
		}
		Files.write(new File(API, name + ".jar").toPath(), name.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void joinTellsOfANewerVersion() throws Exception {
		publish("Portability v1.1");
		String out = run(temp.newFolder(), "join alice portability.update", "join bob");
		assertThat(out, containsString("[alice] " + Portability.prefix + "An update is available. The version is 1.1."));
		assertThat(out, containsString("Type /port update"));
		// bob lacks portability.update and gets no message.
		assertThat(out, not(containsString("[bob]")));
		publish("Portability v1.0");
		// An equal version string means no update, so this expects silence only while the built
		// plug-in's version is 1.0.
		assertEquals("", run(temp.newFolder(), "join alice portability.update"));
	}

	@Test
	public void portUpdateDownloadsTheLatestFile() throws Exception {
		publish("Portability v1.1");
		File folder = temp.getRoot();
		String out = run(folder, "join bob", "cmd bob port update", "join alice portability.update", "cmd alice port update");
		assertThat(out, containsString("[bob] " + Portability.prefix + "You do not have permission!"));
		// Updater saves the file under the plug-in jar's name in plugins/update.
		assertArrayEquals("Portability v1.1".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(folder, "plugins/update/Portability.jar").toPath()));
	}

	@Test
	public void countIsTheHighestPermittedNumberUpToMax() throws Exception {
		File folder = temp.getRoot();
		// a's higher number, 3, counts; b's 0 and c's 6 give no furnace, and d lacks
		// portability.furnace.use.
		run(folder, "join a portability.furnace.use portability.furnace.1 portability.furnace.3", "join b portability.furnace.use portability.furnace.0", "join c portability.furnace.use portability.furnace.6", "join d portability.furnace.3");
		// Count 3 means ids 0 to 2.
		assertNotNull(playerFile(folder, "a").get("furnace.2"));
		assertNull(playerFile(folder, "a").get("furnace.3"));
		for (String name : new String[] {"b", "c", "d"}) {
			assertNull(name, playerFile(folder, name).get("furnace"));
		}
	}

	@Test
	public void portNeedsTheCommandPermissionAndAPlayer() throws Exception {
		String out = run(temp.getRoot(), "join alice portability.furnace.use portability.furnace.1 portability.chest.use portability.chest.1 portability.stand.use portability.stand.1", "cmd alice port furnace", "cmd alice port chest", "cmd alice port stand", "show alice", "cmd console port chest", "join bob portability.furnace.use portability.furnace.command", "cmd bob port furnace");
		// Splitting with limit -1 keeps trailing pieces, so pieces minus one counts alice's
		// refusals: one per kind, since she lacks every .command permission.
		assertEquals(3, out.split(Pattern.quote("[alice] " + Portability.prefix + "You do not have permission!"), -1).length - 1);
		assertThat(out, containsString("alice: no window"));
		// The console's reply is printed bare, without a player tag.
		assertThat(out, containsString("\n" + Portability.prefix + "You must be a player!"));
		// bob has .command but no number, and he is refused too.
		assertThat(out, containsString("[bob] " + Portability.prefix + "You do not have permission!"));
	}

	@Test
	public void rightClickOpensThePortableOneUnlessSneakingOrSwitchedOff() throws Exception {
		String out = run(temp.newFolder(), "join alice " + ALL, "open alice furnace", "show alice", "open alice chest", "show alice", "open alice brewing", "show alice", "open alice enderchest", "show alice", "open alice chest sneaking", "show alice", "join bob portability.chest.use", "open bob chest", "show bob");
		// Right-clicking the ender chest gives the portable chest; sneaking, or bob's missing
		// number, leaves the plain chest.
		assertThat(out, containsString("alice: PortableFurnace #0 (FURNACE)\nalice: PortableChest #0 (CHEST)\nalice: PortableStand #0 (BREWING)\nalice: PortableChest #0 (CHEST)\nalice: container.chest (CHEST)\nbob: container.chest (CHEST)\n"));
		File folder = temp.newFolder();
		new File(folder, "plugins/Portability").mkdirs();
		// Turns off furnace right-click, ender chest replacement and stands, so all three windows
		// stay plain.
		Files.write(new File(folder, "plugins/Portability/config.yml").toPath(), "furnace:\n  open-on-right-click: false\nchest:\n  replace-enderchest: false\nstand:\n  enabled: false\n".getBytes(StandardCharsets.UTF_8));
		out = run(folder, "join alice " + ALL, "open alice furnace", "show alice", "open alice enderchest", "show alice", "open alice brewing", "show alice");
		assertThat(out, containsString("alice: container.furnace (FURNACE)\nalice: container.enderchest (ENDER_CHEST)\nalice: container.brewing (BREWING)\n"));
	}

	@Test
	public void clickingOutsideSwitchesAndWrapsAround() throws Exception {
		for (String[] kind : new String[][] {{"furnace", "PortableFurnace #", " (FURNACE)\n"}, {"chest", "PortableChest #", " (CHEST)\n"}, {"stand", "PortableStand #", " (BREWING)\n"}}) {
			String out = run(temp.newFolder(), "join alice " + ALL, "cmd alice port " + kind[0], "click alice -999 right", "show alice", "click alice -999", "show alice", "click alice -999", "show alice");
			String title = "alice: " + kind[1];
			// A right click outside steps back from #0 and wraps to #2 of 3; the left clicks then
			// go to #0 and #1.
			assertThat(out, containsString(title + 2 + kind[2] + title + 0 + kind[2] + title + 1 + kind[2]));
		}
	}

	@Test
	public void furnacesAndStandsWorkClosedAndKeepTheirProgress() throws Exception {
		String join = "join alice portability.furnace.use portability.furnace.command portability.furnace.1 portability.stand.use portability.stand.command portability.stand.1";
		// Both windows are closed before time passes, and more time passes after the quit and the
		// new join.
		String out = run(temp.getRoot(), join, "cmd alice port furnace", "put alice 0 IRON_ORE 3", "put alice 1 COAL", "cmd alice port stand", "put alice 0 POTION", "put alice 3 NETHER_STALK", "close alice", "tick 900", "quit alice", join, "tick 330", "cmd alice port furnace", "show alice", "cmd alice port stand", "show alice");
		// One ore and two ingots left, and a used-up stalk, show that the work went on without an
		// open window and was kept through the quit and join.
		assertThat(out, containsString("alice: PortableFurnace #0 (FURNACE) 0=IRON_ORE x1 2=IRON_INGOT x2\n"));
		assertThat(out, containsString("alice: PortableStand #0 (BREWING) 0=POTION:16 x1\n"));
	}
}
