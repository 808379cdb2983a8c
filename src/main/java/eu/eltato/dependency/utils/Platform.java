package eu.eltato.dependency.utils;

/**
 * Server platforms, each named by a marker class that only loads on that platform.
 */
public enum Platform {
	BUKKIT("org.bukkit.Bukkit"),
	BUNGEECORD("net.md_5.bungee.api.ProxyServer"),
	SPONGE("org.spongepowered.api.Sponge");

	private final String _className;

	private Platform(String className) {
		_className = className;
	}

	/**
	 * @return the full name of the platform's marker class
	 */
	public String getClassName() {
		return _className;
	}
}
