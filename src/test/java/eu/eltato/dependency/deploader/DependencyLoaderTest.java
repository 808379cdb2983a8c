/*
 * Checks DependencyLoader against a recording Probe dependency and the real ConfigManager:
 * instances are created by class name, wired to the loader, logger and a data folder, taken
 * through onLoad and enabling, and rejected when the name is wrong. The static EVENTS and LOADED
 * lists record calls across the whole class, and only the Probe writes to them. The last test
 * checks platform detection by marker class through two class loaders.
 */
package eu.eltato.dependency.deploader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.eltato.dependency.configmanager.api.ConfigManager;
import eu.eltato.dependency.deploader.api.DependencyLoader;
import eu.eltato.dependency.deploader.api.dependency.Dependency;
import eu.eltato.dependency.deploader.api.dependency.InvalidDependencyException;
import eu.eltato.dependency.utils.Platform;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DependencyLoaderTest {

	static final List<String> EVENTS = new ArrayList<String>();
	static final List<Probe> LOADED = new ArrayList<Probe>();

	public static class Probe extends Dependency {
		public Probe() {
			// Records each instance, so a second load can be compared with the first.
			LOADED.add(this);
		}

		@Override
		public void onLoad() {
			EVENTS.add("load");
		}

		@Override
		public void onEnable() {
			EVENTS.add("enable");
		}

		@Override
		public void onDisable() {
			EVENTS.add("disable");
		}
	}

	@TempDir
	File folder;

	private final Logger _logger = Logger.getLogger("test");

	private DependencyLoader loader() {
		return new DependencyLoader(this, folder, _logger);
	}

	@Test
	void loadsConfigManagerByName() {
		DependencyLoader loader = loader();
		loader.loadDependency("eu.eltato.dependency.configmanager.v1_1.ConfigManager");
		ConfigManager manager = Dependency.getInstance(ConfigManager.class);
		assertEquals(eu.eltato.dependency.configmanager.v1_1.ConfigManager.class, manager.getClass());
		assertSame(loader, manager.getLoader());
		assertTrue(manager.isEnabled());
	}

	@Test
	void loadedDependencyGetsItsServices() throws Exception {
		String name = Probe.class.getName();
		DependencyLoader loader = loader();
		loader.loadDependency(name);
		Probe probe = Dependency.getInstance(Probe.class);
		// Loading runs onLoad before enabling, and enabling calls onEnable.
		assertEquals(Arrays.asList("load", "enable"), EVENTS);
		assertEquals(name, probe.getName());
		assertSame(loader, probe.getLoader());
		assertSame(_logger, probe.getLogger());
		assertEquals(new File(folder, name), probe.getDataFolder());
		// The data folder is folder/<name> and exists as a directory once loading returns.
		assertTrue(probe.getDataFolder().isDirectory());
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(probe.getResource("probe.txt"), "UTF-8"))) {
			assertEquals("probe resource", reader.readLine());
		}
		assertNull(probe.getResource("missing.txt"));

		loader.loadDependency(name);
		// A second load makes a new Probe. The test expects it to equal the first, while the
		// ConfigManager does not.
		assertEquals(LOADED.get(0), LOADED.get(1));
		assertNotEquals(LOADED.get(0), Dependency.getInstance(ConfigManager.class));

		LOADED.get(1).setEnabled(false);
		assertEquals(Arrays.asList("load", "enable", "load", "enable", "disable"), EVENTS);
	}

	@Test
	void rejectsInvalidDependencies() {
		assertThrows(InvalidDependencyException.class, () -> loader().loadDependency("a.b.Missing"));
		// A missing class and a class that is not a Dependency both become
		// InvalidDependencyException.
		assertThrows(InvalidDependencyException.class, () -> loader().loadDependency("java.lang.String"));
	}

	@Test
	void detectsPlatformByMarkerClass() throws Exception {
		Dependency dependency = new Dependency() {
		};
		// The test classes include org.bukkit.Bukkit, so Bukkit is detected. With a platform
		// found, the platform is not generic.
		assertTrue(dependency.isPlatform(Platform.BUKKIT));
		assertFalse(dependency.isPlatform(Platform.SPONGE));
		assertFalse(dependency.isGenericPlatform());

		// Without the test classes, no marker class loads.
		URL main = Dependency.class.getProtectionDomain().getCodeSource().getLocation();
		// A loader with only the bootstrap loader as parent and only the main classes cannot see
		// org.bukkit.Bukkit, so a ConfigManager loaded there reports a generic platform. It is
		// called by reflection because its class differs from the one this test sees.
		try (URLClassLoader classLoader = new URLClassLoader(new URL[] {main}, null)) {
			Object manager = classLoader.loadClass("eu.eltato.dependency.configmanager.v1_1.ConfigManager").newInstance();
			assertEquals(true, manager.getClass().getMethod("isGenericPlatform").invoke(manager));
		}
	}
}
