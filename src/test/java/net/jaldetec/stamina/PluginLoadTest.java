/*
 * Checks that creating the console loads and enables the plug-in, which writes config.yml and
 * Item.yml, and that stopping the console disables it.
 */
package net.jaldetec.stamina;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PluginLoadTest extends ConsoleTestBase {

	@Test
	void loadsFromPluginYmlEnablesAndWritesItsFiles() {
		assertTrue(output.toString().contains("CONSOLE: [Stamina] Plugin has been Enabled"));
		assertTrue(data("config.yml").isFile());
		assertTrue(data("Item.yml").isFile());
		console.stop();
		assertTrue(output.toString().contains("CONSOLE: [Stamina] Plugin has been Disabled"));
	}
}
