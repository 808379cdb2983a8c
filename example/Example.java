/*
 * Loads the config manager by class name through a DependencyLoader, then saves a Settings object,
 * prints its file, replaces that file with a single key and loads it back, printing the result as
 * compact JSON.
 */
import eu.eltato.dependency.configmanager.api.Config;
import eu.eltato.dependency.configmanager.api.annotations.Comment;
import eu.eltato.dependency.deploader.api.DependencyLoader;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Logger;

/**
 * Loads the ConfigManager through a DependencyLoader, then saves and loads a small Config.
 */
public class Example {

	@Comment("Example settings")
	public static class Settings extends Config {
		@Comment("The server's port")
		int server_port = 8080;
		String name = "example";

		@Override
		public File getFile() {
			return new File("example-data/settings.conf");
		}
	}

	public static void main(String[] args) throws Exception {
		new DependencyLoader(new Example(), new File("example-data"), Logger.getLogger("example"))
				.loadDependency("eu.eltato.dependency.configmanager.v1_1.ConfigManager");

		Settings settings = new Settings();
		settings.save();
		System.out.print(new String(Files.readAllBytes(settings.getFile().toPath()), "UTF-8"));

		// As in the tests, an underscore in a field name becomes a path dot, so server.port fills
		// server_port. The name key is missing, so load writes the file again.
		Files.write(settings.getFile().toPath(), "server.port = 25565\n".getBytes("UTF-8"));
		settings.load();
		System.out.println("loaded: " + settings.saveToString());
	}
}
