/*
 * Follows the stamina boss bar through joining, sprinting, walking, quitting and worn bonuses,
 * using sprint toggles and scheduler ticks sent through the console and reading the status lines.
 * Each tick runs the scheduler once, so every number asserted here is counted in ticks.
 */
package net.jaldetec.stamina;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class SprintTest extends ConsoleTestBase {

	@Test
	void joinGivesAFullBarAndQuitTakesItAway() {
		// On join the bar is full and shows the plain title "Stamina" with no count.
		assertTrue(run("join Steve", "status Steve").contains("boss bar \"Stamina\", progress 1.00, GREEN, SOLID"));
		Player steve = console.getServer().getPlayer("Steve");
		run("quit Steve");
		// After quitting, the player sees no bar at all, so the bar is taken away rather than only
		// hidden.
		assertTrue(console.getServer().getBossBars(steve).isEmpty());
	}

	@Test
	void sprintingDrainsTheBarAndSlowsAtZero() {
		String out = run("join Steve", "sprint Steve on", "tick 15", "status Steve");
		// After 15 ticks the bar is already down to 98, but the walk speed is still the default of
		// 0.2.
		assertTrue(out.contains("walk speed 0.2,"));
		assertTrue(out.contains("boss bar \"Stamina 98/100\", progress 0.98, GREEN, SOLID, visible"));
		out = run("tick 1000", "status Steve");
		// Once stamina reaches 0, the walk speed drops to 0.1.
		assertTrue(out.contains("walk speed 0.1,"));
		assertTrue(out.contains("boss bar \"Stamina 0/100\", progress 0.00"));
	}

	@Test
	void playersSprintingTogetherLeaveNoTaskRunning() {
		run("join Steve", "join Alex", "sprint Steve on", "sprint Alex on", "tick 30", "sprint Steve off",
				"sprint Alex off", "tick 600");
		// A task left running by either earlier sprinter would drain more during these 30 ticks
		// than Steve's sprint alone.
		assertTrue(run("sprint Steve on", "tick 30", "status Steve").contains("\"Stamina 96/100\""));
	}

	@Test
	void walkingRefillsAndRestoresSpeedAtPenaltyTimeTimesRegen() {
		run("join Steve", "sprint Steve on", "tick 1000", "sprint Steve off", "tick 59");
		// After 59 walking ticks the penalty still holds. Within 2 more ticks the speed returns to
		// 0.2.
		assertTrue(run("status Steve").contains("walk speed 0.1,"));
		assertTrue(run("tick 2", "status Steve").contains("walk speed 0.2,"));
		assertTrue(run("tick 1000", "status Steve").contains("\"Stamina 100/100\", progress 1.00"));
	}

	@Test
	void wornBonusesRaiseMaximumAndRegeneration() {
		run("join Steve", "perm Steve stamina.set", "hold Steve DIAMOND_HELMET", "Steve /sset MaxStamina 10",
				"Steve /sset RegenSpeed 5", "wear Steve HELMET", "hold Steve DIAMOND_BOOTS", "wear Steve BOOTS");
		// The worn MaxStamina bonus raises the maximum to 110, while the current value stays at
		// the 100 given on join, less one tick of drain.
		assertTrue(run("sprint Steve on", "tick 1", "status Steve").contains("\"Stamina 99/110\""));
		// 99.9 - 4.4 sprinting, then + 6 × (5 + 5) / 30 walking
		assertTrue(run("tick 44", "sprint Steve off", "tick 6", "status Steve").contains("\"Stamina 97/110\""));
	}

	@Test
	void bypassCreativeAndSpectatorAreNotTracked() {
		run("join Steve", "perm Steve stamina.bypass", "join Alex", "gamemode Alex creative", "join Bob",
				"gamemode Bob spectator", "sprint Steve on", "sprint Alex on", "sprint Bob on", "tick 1001");
		for (String name : new String[] {"Steve", "Alex", "Bob"}) {
			// The bypass permission, creative mode and spectator mode each keep full speed and an
			// untouched full bar, even after 1001 ticks of sprinting.
			assertTrue(run("status " + name).contains("walk speed 0.2, game mode "));
			assertTrue(run("status " + name).contains("boss bar \"Stamina\", progress 1.00"));
		}
	}
}
