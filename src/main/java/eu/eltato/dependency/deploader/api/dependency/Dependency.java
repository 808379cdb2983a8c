package eu.eltato.dependency.deploader.api.dependency;

import eu.eltato.dependency.deploader.api.DependencyLoader;
import eu.eltato.dependency.utils.Platform;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Base class for loadable dependencies. init registers one instance per class directly below
 * Dependency in a static map.
 */
public abstract class Dependency {

	/**
	 * Keyed by the name of the class directly below Dependency, so deeper subclasses share their
	 * ancestor's slot. A plain HashMap, not synchronized.
	 */
	private static final Map<String, Dependency> _dependencyMap = new HashMap<String, Dependency>();

	private boolean _enabled = false;
	private String _name;
	private DependencyLoader _loader;
	private File _dataFolder;
	private ClassLoader _classLoader;
	private Logger _logger = null;

	/**
	 * Walks up to the class whose superclass has the simple name Dependency, compared ignoring
	 * case, and returns what init registered under it. Returns null if nothing is registered there
	 * yet.
	 */
	@SuppressWarnings("unchecked")
	public static <A extends Dependency> A getInstance(Class<A> clazz) {
		Class<?> cls = clazz;
		while (!cls.getSuperclass().getSimpleName().equalsIgnoreCase("Dependency"))
			cls = cls.getSuperclass();
		return (A) _dependencyMap.get(cls.getName());
	}

	/**
	 * @return the data folder of the dependency, created if it does not exist
	 */
	public File getDataFolder() {
		if (!_dataFolder.isDirectory())
			_dataFolder.mkdirs();
		return _dataFolder;
	}

	/**
	 * @return the name of the dependency. if no name was specified the class name will be returned
	 */
	public String getName() {
		if (_name == null)
			return this.getClass().getSimpleName();
		return _name;
	}

	/**
	 * @return if the program is running a specific platform
	 */
	public boolean isPlatform(Platform platform) {
		// A platform counts as present when its marker class loads. Any failure, not just
		// ClassNotFoundException, counts as absent.
		try {
			Class.forName(platform.getClassName());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * @return true if the program is running on a generic java vm
	 */
	public boolean isGenericPlatform() {
		// Generic means that no Platform marker class can be loaded.
		for (Platform platform : Platform.values())
			if (isPlatform(platform))
				return false;
		return true;
	}

	/*
	 * The start event
	 */
	public void onLoad() {
	}

	/*
	 * The enabling event
	 */
	public void onEnable() {
	}

	/*
	 * The disabling event
	 */
	public void onDisable() {
	}

	/**
	 * Must run before the getters are used, since every field stays null until then. A later init
	 * under the same registration class replaces the earlier map entry.
	 */
	public final void init(DependencyLoader loader, String depName, File dataFolder, ClassLoader classLoader,
			Logger logger) {
		this._name = depName;
		this._loader = loader;
		this._dataFolder = dataFolder;
		this._classLoader = classLoader;
		this._logger = logger;
		Class<?> cls = this.getClass();
		// Same walk as getInstance, so registration and lookup use the same key.
		while (!cls.getSuperclass().getSimpleName().equalsIgnoreCase("Dependency"))
			cls = cls.getSuperclass();
		_dependencyMap.put(cls.getName(), this);
	}

	/**
	 * Provides an input stream for a resource located inside the jar.
	 *
	 * @param filename
	 *            the resource to read
	 * @return the input stream, or null if the resource did not exist or could not be opened
	 */
	public final InputStream getResource(String filename) {
		if (filename == null)
			throw new IllegalArgumentException("Filename cannot be null");
		try {
			// Uses the class loader passed to init, not the system class loader.
			URL url = getClassLoader().getResource(filename);
			if (url == null)
				return null;
			URLConnection connection = url.openConnection();
			// Bypasses the shared JarURLConnection cache, which can keep a jar open or serve its
			// old contents after the jar is replaced.
			connection.setUseCaches(false);
			return connection.getInputStream();
		} catch (IOException ex) {
			return null;
		}
	}

	/**
	 * Callbacks fire only on a real state change; setting the current state again does nothing.
	 */
	public final void setEnabled(boolean enabled) {
		if (_enabled != enabled) {
			_enabled = enabled;
			if (_enabled)
				onEnable();
			else
				onDisable();
		}
	}

	/**
	 * Identity is the name from getName, so two dependencies with equal names are equal even if
	 * their classes differ.
	 */
	@Override
	public final int hashCode() {
		return getName().hashCode();
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Dependency))
			return false;
		return getName().equals(((Dependency) obj).getName());
	}

	public boolean isEnabled() {
		return _enabled;
	}

	public DependencyLoader getLoader() {
		return _loader;
	}

	public ClassLoader getClassLoader() {
		return _classLoader;
	}

	public Logger getLogger() {
		return _logger;
	}

}
