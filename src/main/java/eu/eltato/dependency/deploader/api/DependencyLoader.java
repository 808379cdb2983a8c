package eu.eltato.dependency.deploader.api;

import eu.eltato.dependency.deploader.api.dependency.Dependency;
import eu.eltato.dependency.deploader.api.dependency.InvalidDependencyException;

import java.io.File;
import java.util.logging.Logger;

/**
 * Loads dependencies through the class loader of the program or plug-in that owns it. Each one gets
 * a data folder of its name below the loader's folder.
 */
public class DependencyLoader implements DependencyLoaderApi {

	private final Object _parent;
	private final File _folder;
	private final Logger _logger;

	/**
	 * Creates the dependency, initialises and registers it, then runs onLoad and enables it.
	 *
	 * @throws InvalidDependencyException
	 *             if the class is missing, is no Dependency or cannot be created
	 */
	@Override
	public void loadDependency(String dependencyName) {
		final ClassLoader classLoader = _parent.getClass().getClassLoader();
		final Dependency dependency;
		try {
			dependency = Class.forName(dependencyName, true, classLoader).asSubclass(Dependency.class)
					.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new InvalidDependencyException("Cannot load dependency " + dependencyName, e);
		}
		dependency.init(this, dependencyName, new File(_folder, dependencyName), classLoader, _logger);
		dependency.onLoad();
		dependency.setEnabled(true);
	}

	@Override
	public Logger getLogger() {
		return _logger;
	}

	@Override
	public Object getParent() {
		return _parent;
	}

	/**
	 * @param parent
	 *            the program or plug-in that owns the loader; its class loader loads the dependencies
	 * @param folder
	 *            the folder that holds each dependency's data folder
	 * @param logger
	 *            the logger given to each dependency
	 */
	public DependencyLoader(Object parent, File folder, Logger logger) {
		this._parent = parent;
		this._folder = folder;
		this._logger = logger;
	}
}
