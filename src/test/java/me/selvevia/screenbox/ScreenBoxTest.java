/*
 * Drives the plugin through the console server stub: each test feeds scripted lines to run, which
 * captures everything the stubs print, and compares that with text built by said, at and shown
 * from the plugin's message fields. Before each test the config file is deleted and a fresh static
 * BoxenManager and server are made, so state carries over only within a test or, through the saved
 * file, across restart. Time moves only on "wait" lines, which tick the scheduler.
 */
package me.selvevia.screenbox;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleServer;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.Before;
import org.junit.Test;

public class ScreenBoxTest {

	/**
	 * Deleted only in start, so restart keeps what was saved and a test can check what survives
	 * it.
	 */
	private static final File CONFIG = new File("plugins/ScreenBox/config.yml");
	/**
	 * Catches chat and teleports, which the Player stub prints rather than sends.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ConsoleServer server;

	@Before
	public void start() throws Exception {
		CONFIG.delete();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		restart();
	}

	private void restart() throws Exception {
		// Replaced before the new server enables the plugin, so nothing held by an earlier manager
		// carries over.
		BoxenManager.manager = new BoxenManager();
		server = new ConsoleServer();
	}

	private String run(String... lines) throws Exception {
		// Reset so the result holds only what these lines printed.
		out.reset();
		for (String line : lines)
			server.run(line);
		return out.toString("UTF-8");
	}

	private static String said(String player, String message) {
		return "[" + player + "] " + Main.pr + message + "\n";
	}

	private static String at(String player, int x) {
		// Matches Player.teleport output for block x, 64, x, e.g. at("bob", 4) is "bob -> world
		// 4.0 64.0 4.0".
		return player + " -> world " + x + ".0 64.0 " + x + ".0\n";
	}

	private static String shown(String holder) {
		return "sign: " + Main.pr + "|" + holder + "|" + Main.sWp + "|» 1 «\n";
	}

	private static FileConfiguration config() {
		return YamlConfiguration.loadConfiguration(CONFIG);
	}

	private String boxSign() throws Exception {
		// Box 1 at 4, 64, 4; bob gets sb.use; the sign at 1, 64, 1 has lines [SB], 1, empty, 1.
		return run("alice move 4 64 4", "alice /sb setBox", "bob perm sb.use", "alice sign 1 64 1 [SB]|1||1");
	}

	@Test
	public void startSavesDefaults() throws Exception {
		assertTrue(new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8").startsWith("# Plugin by SampleDev\n# videos"));
		// Names under three characters are message numbers, so "10" is checked as Message.10.
		for (String path : "1 2 3 4 5 6 7 8 9 10 Prefix Sign.Empty Sign.WaitingPlayers".split(" "))
			assertTrue(path, config().contains(path.length() < 3 ? "Message." + path : path));
	}

	@Test
	public void helpWithoutArguments() throws Exception {
		String help = run("alice /sb");
		assertTrue(help, help.split("\n").length == 6 && help.contains("[alice] §8/sb join <ID>\n"));
	}

	@Test
	public void setBoxAndRemove() throws Exception {
		assertEquals(said("alice", Main.m9), run("alice /sb setBox"));
		// Box 2 at 3, 64, -2 outlives removing box 1, leaving only 2 listed.
		run("alice move 3 64 -2", "alice /sb setBox", "alice /sb remove 1");
		assertEquals("world,3,64,-2", config().getString("Boxen.2"));
		assertEquals("[2]", config().getIntegerList("Boxen.Boxen").toString());
		assertEquals(said("alice", Main.m7) + said("alice", Main.m1), run("alice /sb join 1", "alice /sb remove x"));
	}

	@Test
	public void setEndLocationKeepsDirection() throws Exception {
		Location spot = new Location(Bukkit.getWorld("world"), 1.5, 70, -3.25);
		spot.setYaw(90);
		spot.setPitch(-10);
		server.player("alice").teleport(spot);
		assertEquals(said("alice", Main.m9), run("alice /sb setEndLocation"));
		Location end = Locations.getLocation("End", true);
		// Yaw and pitch are compared apart because the Location stub's toString leaves them out.
		assertEquals(spot + " 90.0 -10.0", end + " " + end.getYaw() + " " + end.getPitch());
	}

	@Test
	public void joinLetsInForTenSecondsThenGivesBack() throws Exception {
		PlayerInventory inventory = server.player("bob").getInventory();
		// One shared item in both slots lets assertSame prove the same objects come back.
		ItemStack[] items = {new ItemStack()};
		inventory.setContents(items);
		inventory.setArmorContents(items);
		run("alice move 4 64 4", "alice /sb setBox", "bob move 5 64 5");
		// Bob enters box 1 within a second and is returned to 5, 64, 5, where he joined, ten
		// seconds later.
		assertEquals(said("bob", Main.m3), run("bob /sb join 1"));
		assertEquals(at("bob", 4) + said("bob", Main.m5), run("wait 1"));
		assertEquals(at("bob", 5) + said("bob", Main.m4), run("wait 10"));
		assertSame(items[0], inventory.getContents()[0]);
		assertSame(items[0], inventory.getArmorContents()[0]);
		assertEquals(said("bob", Main.m1), run("bob /sb join x"));
	}

	@Test
	public void consoleIsRefused() throws Exception {
		assertEquals("[console] Only for Players!\n", run("console sb setBox"));
	}

	@Test
	public void insideBoxOnlyLeaveRuns() throws Exception {
		run("alice /sb setBox", "bob move 5 64 5", "bob /sb join 1", "wait 1");
		// While bob is inside, other /sb commands print nothing.
		assertEquals("", run("bob /sb", "bob /sb setBox"));
		assertEquals(at("bob", 5) + said("bob", Main.m8), run("bob /screenbox leave"));
		// At 11 s, when the first ten-second stay would have ended, only the join message has
		// appeared.
		assertEquals(said("bob", Main.m3), run("wait 9.5", "bob /sb join 1", "wait 0.5"));
	}

	@Test
	public void restartKeepsBoxesAndNextId() throws Exception {
		run("alice /sb setBox", "alice move 2 64 2", "alice /sb setBox", "alice /sb remove 1");
		restart();
		assertTrue(run("bob /sb join 2", "wait 1").contains(at("bob", 2)));
		run("alice /sb setBox");
		// The new box gets id 3, not the freed 1.
		assertEquals("[2, 3]", config().getIntegerList("Boxen.Boxen").toString());
	}

	@Test
	public void signBecomesBoxSignOrBreaks() throws Exception {
		assertTrue(boxSign().endsWith(shown(Main.sEmpty)));
		// This [SB] sign ends as air; an untagged sign keeps its text.
		assertEquals("no sign\nsign: a|||\n", run("alice sign 2 64 2 [SB]|1|x|a", "alice sign 3 64 3 a"));
	}

	@Test
	public void clickOnEmptyBoxSignNeedsPermission() throws Exception {
		boxSign();
		assertEquals(said("carol", Main.m6) + shown(Main.sEmpty), run("carol click 1 64 1"));
		assertEquals(at("bob", 4) + shown("bob"), run("bob click 1 64 1"));
	}

	@Test
	public void clickOnOccupiedSignQueuesUntilSignUserLeaves() throws Exception {
		boxSign();
		run("bob click 1 64 1");
		assertEquals(said("carol", Main.m3) + shown("bob"), run("carol click 1 64 1", "wait 2"));
		// Bob goes back to 0, 64, 0, where he stood when clicking, and the sign clears.
		assertEquals(at("bob", 0) + said("bob", Main.m8) + said("dave", Main.m6) + shown(Main.sEmpty), run("bob /sb leave", "dave click 1 64 1"));
		assertEquals(at("carol", 4) + said("carol", Main.m5), run("wait 1"));
	}

	@Test
	public void queueLetsEveryPlayerInInTurn() throws Exception {
		run("alice move 4 64 4", "alice /sb setBox", "bob move 1 64 1", "carol move 2 64 2", "bob /sb join 1", "carol /sb join 1");
		assertEquals(at("bob", 4) + said("bob", Main.m5), run("wait 1"));
		// Bob's stay ends and carol is let in within the same eleven seconds.
		assertEquals(at("bob", 1) + said("bob", Main.m4) + at("carol", 4) + said("carol", Main.m5), run("wait 11"));
		assertEquals(at("carol", 2) + said("carol", Main.m4), run("wait 10"));
	}
}
