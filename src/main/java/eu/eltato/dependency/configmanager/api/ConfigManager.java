/*
 * Declares the four operations that Config delegates to through getInstance(ConfigManager.class):
 * loading and saving a Config's fields as HOCON, from a file or a string.
 */
package eu.eltato.dependency.configmanager.api;

import eu.eltato.dependency.deploader.api.dependency.Dependency;

public abstract class ConfigManager extends Dependency
{
    public abstract <T extends Config> void loadConfig(T config);
    public abstract <T extends Config> void saveConfig(T config);
    public abstract <T extends Config> void loadConfigFromString(T config, String cfg);
    public abstract <T extends Config> String saveConfigToString(T config);
}
