package eu.eltato.dependency.deploader.api;

import java.util.logging.Logger;

/**
 * Entry point for loading dependencies by their fully qualified class name.
 */
public interface DependencyLoaderApi {
	/**
	 * <pre>
	 * Usage:
	 * 		{@code loadDependency("eu.somedevs.somepackage.Version");}
	 * </pre>
	 *
	 * @param dependencyName
	 *            The full name of the dependency
	 */
	public void loadDependency(String dependencyName);

	public Logger getLogger();

	public Object getParent();

}
