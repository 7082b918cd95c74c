/*
 * Drives the plug-in's /sset, /sremove, /sget, /sgive, /shelp and /sreload commands through the
 * console and checks the lines each call prints. ConsoleTestBase builds a new server before every
 * test, so each test must make its player join and grant permissions again. The run helper clears
 * the output first, so an assertion sees only the lines of its own call. The status line shows the
 * held item's lore and NBT tags, which is how the tests see what a command wrote to the item.
 */
package net.jaldetec.stamina;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class CommandsTest extends ConsoleTestBase {
	/**
	 * Holds only the message's prefix; the tests append the last part of the permission, so adding
	 * "set" gives the message for stamina.set.
	 */
	static final String NO_PERMISSION = "[ERROR] You must have permission stamina.";
	static final String EMPTY_HAND = "[ERROR] You must hold an item in hand to use this command";
	static final String BAD_NAME = "[ERROR] Invalid arguments (MaxStamina or RegenSpeed)";
	/**
	 * Replies to the console are printed after CONSOLE: by the server, so this message also checks
	 * who received it.
	 */
	static final String NOT_PLAYER = "CONSOLE: [ERROR] You must be a player to use this command";

	/**
	 * Leaves Steve holding a diamond helmet tagged with MaxStamina 10 and RegenSpeed 2.5, and able
	 * to run both /sset and /sremove, for the tests that start from an item that already has
	 * bonuses.
	 */
	void holdingHelmetWithBothBonuses() {
		run("join Steve", "perm Steve stamina.set", "perm Steve stamina.remove", "hold Steve DIAMOND_HELMET",
				"Steve /sset MaxStamina 10", "Steve /sset RegenSpeed 2.5");
	}

	@Test
	void setStoresTagsAndLoreAndGetReadsThem() {
		holdingHelmetWithBothBonuses();
		assertTrue(run("status Steve").contains(
				"lore [Stamina + 10.0, Stamina Regen Speed + 2.5], tags {maxStamina:10.0d,regenSpeed:2.5d}"));
		// The bonus name is accepted here in lower case, although tab completion below matches
		// case exactly.
		String out = run("Steve /sset maxstamina 20", "status Steve", "Steve /sget");
		assertTrue(out.contains("Steve: [Stamina] Set Increase Max Stamina to 20.0"));
		// A second /sset replaces the existing lore line and tag in place rather than adding
		// another line.
		assertTrue(out.contains("lore [Stamina + 20.0, Stamina Regen Speed + 2.5], tags {maxStamina:20.0d,regenSpeed:2.5d}"));
		assertTrue(out.contains("Steve: [Stamina] Max Stamina Increased: 20.0"));
		assertTrue(out.contains("Steve: [Stamina] Stamina Regen Speed Increased: 2.5"));
		// /sget returns false even after printing its values, so Command.execute also sends the
		// usage text, which appears as the line "Steve: /sget".
		assertTrue(out.contains("Steve: /sget"), "usage follows a false return");
	}

	@Test
	void setRefusesEachBadCall() {
		// The arguments here are valid, so the missing permission is the only thing that can
		// refuse the call.
		assertTrue(run("join Steve", "hold Steve DIAMOND_HELMET", "Steve /sset MaxStamina 1").contains(NO_PERMISSION + "set"));
		run("perm Steve stamina.set");
		assertTrue(run("Steve /sset MaxStamina").contains("[ERROR] Wrong syntax. Try again with /sset <MaxStamina/RegenSpeed> <value>"));
		assertTrue(run("Steve /sset MaxStamina ten").contains("[ERROR] Invalid maxStamina Value"));
		assertTrue(run("Steve /sset RegenSpeed ten").contains("[ERROR] Invalid regenSpeed Value"));
		assertTrue(run("Steve /sset Speed 1").contains(BAD_NAME));
		// The console stores AIR as no item in hand, and the command reports that as an empty
		// hand.
		assertTrue(run("hold Steve AIR", "Steve /sset RegenSpeed 1").contains(EMPTY_HAND));
		assertTrue(run("/sset MaxStamina 1").contains(NOT_PLAYER));
		// After all of these refusals, the hand carries no lore and no tags.
		assertTrue(run("status Steve").contains("lore null, tags null"));
	}

	@Test
	void removeZeroesTheTagAndDropsOnlyItsLine() {
		holdingHelmetWithBothBonuses();
		// Removing a bonus writes its tag back as 0.0 instead of deleting it, and drops only that
		// bonus's lore line.
		String out = run("Steve /sremove MaxStamina", "status Steve");
		assertTrue(out.contains("Steve: [Stamina] Stamina Bonus have been removed successfully"));
		assertTrue(out.contains("lore [Stamina Regen Speed + 2.5], tags {maxStamina:0.0d,regenSpeed:2.5d}"));
		out = run("Steve /sremove regenspeed", "status Steve");
		// With both bonuses removed the lore is an empty list rather than null, and both tags stay
		// at 0.0.
		assertTrue(out.contains("lore [], tags {maxStamina:0.0d,regenSpeed:0.0d}"));
	}

	@Test
	void removeRefusesEachBadCall() {
		assertTrue(run("join Steve", "hold Steve DIAMOND_HELMET", "Steve /sremove MaxStamina").contains(NO_PERMISSION + "remove"));
		run("perm Steve stamina.remove");
		assertTrue(run("Steve /sremove").contains("[ERROR] Wrong syntax. Try again with /sremove <MaxStamina/RegenSpeed>"));
		assertTrue(run("Steve /sremove Speed").contains(BAD_NAME));
		assertTrue(run("hold Steve AIR", "Steve /sremove MaxStamina").contains(EMPTY_HAND));
		assertTrue(run("/sremove MaxStamina").contains(NOT_PLAYER));
	}

	@Test
	void tabCompletesBonusNamesThenPlayers() {
		run("join Steve", "join Alex");
		assertTrue(run("tab Steve /sset Ma").contains("Steve tab: [MaxStamina]"));
		assertTrue(run("tab Steve /sremove R").contains("Steve tab: [RegenSpeed]"));
		// Completion of the bonus name is case-sensitive, so the lower-case "max" matches nothing.
		assertTrue(run("tab Steve /sset max").contains("Steve tab: []"));
		// The trailing space leaves an empty last word, because Server.tabComplete splits with a
		// limit of -1. The answer is the online players' names in the order they joined.
		assertTrue(run("tab Steve /sremove MaxStamina ").contains("Steve tab: [Steve, Alex]"));
	}

	@Test
	void getReportsZeroWithoutTagsAndRefusesAnEmptyHand() {
		// An item with no NBT tags reports both bonuses as 0.0 instead of failing.
		String out = run("join Steve", "hold Steve DIAMOND_SWORD", "Steve /sget");
		assertTrue(out.contains("Steve: [Stamina] Max Stamina Increased: 0.0"));
		assertTrue(out.contains("Steve: [Stamina] Stamina Regen Speed Increased: 0.0"));
		assertTrue(run("hold Steve AIR", "Steve /sget").contains(EMPTY_HAND));
	}

	@Test
	void giveHandsOutTheSwordAndRecordsTheHeldItemOnce() throws Exception {
		String out = run("join Steve", "Steve /sgive", "status Steve");
		assertTrue(out.contains("Steve: Debug 5"));
		assertTrue(out.contains("hand DIAMOND_SWORD x1, name Cool Sword, lore [This is a cool sword.], tags null"));
		// The first /sgive writes the held sword to Item.yml under the player's name.
		byte[] saved = Files.readAllBytes(data("Item.yml").toPath());
		String yaml = new String(saved, StandardCharsets.UTF_8);
		assertTrue(yaml.startsWith("Steve:\n  Item:\n    type: DIAMOND_SWORD\n"), yaml);
		// Item.yml is byte for byte the same after a second /sgive, so repeating the command
		// neither appends to the record nor changes it.
		run("Steve /sgive");
		assertArrayEquals(saved, Files.readAllBytes(data("Item.yml").toPath()));
	}

	@Test
	void helpListsCommandsToPlayersOnly() {
		assertTrue(run("join Steve", "Steve /shelp").contains("Steve: /sremove <MaxStamina/RegenSpeed> Remove a bonus from item in hand"));
		String out = run("/shelp");
		assertTrue(out.contains("CONSOLE: [ERROR] You need must be a player to use this command"));
		// The console gets only the refusal and none of the help lines.
		assertFalse(out.contains("Show this page"));
	}

	@Test
	void reloadReadsTheEditedConfigAndRestoresADeletedOne() throws Exception {
		String config = new String(Files.readAllBytes(data("config.yml").toPath()), StandardCharsets.UTF_8);
		Files.write(data("config.yml").toPath(), config.replace("Sprint: 3", "Sprint: 45").getBytes(StandardCharsets.UTF_8));
		// /sreload prints the value it has just read before printing its confirmation.
		assertTrue(run("/sreload").contains("CONSOLE: 45\nCONSOLE: [Stamina] Configuration file has been reloaded"));
		// At the default of 3, sprinting drains 0.1 a tick (see SprintTest). A value of 45 drains
		// 1.5 a tick, so 5 ticks leave 92.5, which is shown as 92.
		assertTrue(run("join Steve", "sprint Steve on", "tick 5", "status Steve").contains("\"Stamina 92/100\""));
		Files.delete(data("config.yml").toPath());
		// When config.yml has been deleted, a reload run by a player writes the default file back.
		run("Steve /sreload");
		assertTrue(data("config.yml").isFile());
	}
}
