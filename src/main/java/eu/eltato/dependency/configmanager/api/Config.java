package eu.eltato.dependency.configmanager.api;

import java.io.File;

/**
 * Describes a Java POJO that can be easily loaded/saved to a HOCON file.
 */
public abstract class Config
{
    /**
     * Load the variables from a file.
     */
    public void load()
    {
        // Every operation goes through the registered ConfigManager instance; this object only
        // supplies its fields and, for file operations, its file.
        ConfigManager.getInstance(ConfigManager.class).loadConfig(this);
    }

    /**
     * Save the variables to a file, and fill in default values for missing objects.
     */
    public void save()
    {
        ConfigManager.getInstance(ConfigManager.class).saveConfig(this);
    }

    /**
     * Load the variable from a string.
     * @param cfg the HOCON string
     */
    public void loadFromString(String cfg)
    {
        // The string variants never call getFile(), so the file only matters to load and save.
        ConfigManager.getInstance(ConfigManager.class).loadConfigFromString(this, cfg);
    }

    /**
     * Save the variable to a string.
     * @return the HOCON string
     */
    public String saveToString()
    {
        return ConfigManager.getInstance(ConfigManager.class).saveConfigToString(this);
    }

    /**
     * Get the file associated to this config object.
     * Shall not return <code>null</code> as files will not be loaded from strings.
     * @return the file
     */
    public abstract File getFile();
}
