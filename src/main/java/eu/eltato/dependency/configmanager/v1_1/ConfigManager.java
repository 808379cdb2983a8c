/*
 * Implements each config operation by building a fresh ConfigWrapper for the call, so no state is
 * kept between calls.
 */
package eu.eltato.dependency.configmanager.v1_1;

import eu.eltato.dependency.configmanager.api.Config;

public class ConfigManager extends eu.eltato.dependency.configmanager.api.ConfigManager
{
    @Override
    public <T extends Config> void loadConfig(T config)
    {
        // The wrapper's constructor records the object's current field values as defaults before
        // load overwrites them.
        new ConfigWrapper(config).load();
    }

    @Override
    public <T extends Config> void saveConfig(T config)
    {
        new ConfigWrapper(config).save();
    }

    @Override
    public <T extends Config> void loadConfigFromString(T config, String cfg)
    {
        new ConfigWrapper(config).loadFromString(cfg);
    }

    @Override
    public <T extends Config> String saveConfigToString(T config)
    {
        return new ConfigWrapper(config).saveToString();
    }

}
