package eu.eltato.dependency.configmanager.v1_1;

import eu.eltato.dependency.configmanager.api.Config;
import eu.eltato.dependency.configmanager.v1_1.converter.ConfigToTypesaveConverter;
import eu.eltato.dependency.configmanager.v1_1.converter.TypesaveToConfigConverter;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigFactory;
import eu.eltato.dependency.utils.io.FileOutput;

import java.io.File;

class ConfigWrapper
{
    private final Config _config;
    private final eu.eltato.dependency.configmanager.v1_1.typesafe.Config _defaultConfig;
    
    public ConfigWrapper(Config config)
    {
        _config = config;
        // Snapshot of the field values at construction, before any load; later output falls back
        // to it for keys the fresh conversion lacks.
        _defaultConfig = ConfigToTypesaveConverter.of(_config).convert().resolve(ConfigSettings.RESOLVE_OPTIONS);
    }
    
    //SAVE
    /**
     * Write the current data from the config into its file.
     */
    public void save()
    {
        saveToFile(_config.getFile());
    }
    
    /**
     * Write the current data from the config into a file.
     * @param file the file to which the data should be written.
     */
    private void saveToFile(File file)
    {
        // withFallback only fills keys missing from the fresh conversion, so current field values
        // always win over the snapshot.
        eu.eltato.dependency.configmanager.v1_1.typesafe.Config config = ConfigToTypesaveConverter.of(_config).convert().withFallback(_defaultConfig).resolve(ConfigSettings.RESOLVE_OPTIONS);
        // Typesafe Config renders comments only above keys, so the root object's own comments,
        // the class's, are written first.
        StringBuilder configString = new StringBuilder();
        for (String comment : config.root().origin().comments())
        {
            configString.append("# ").append(comment).append('\n');
        }
        configString.append(config.root().render(ConfigSettings.FILE_RENDER_OPTIONS));
        FileOutput.to(file).writeString(configString.toString());
    }
    
    /**
     * Write the current data from the config into a string.
     * @return the rendered string
     */
    public String saveToString()
    {
        eu.eltato.dependency.configmanager.v1_1.typesafe.Config config = ConfigToTypesaveConverter.of(_config).convert().withFallback(_defaultConfig).resolve(ConfigSettings.RESOLVE_OPTIONS);
        return config.root().render(ConfigSettings.STRING_RENDER_OPTIONS);
    }
    
    //LOAD
    /**
     * Load new data into the config using its file.
     * If needed, will also write the file in order to apply default values and format.
     */
    public void load()
    {
        loadFromFile(_config.getFile());
    }
    
    /**
     * Load new data into the config from a file.
     * If needed, will also write the file in order to apply default values and format.
     * @param file the file from which the data should be loaded.
     */
    private void loadFromFile(File file)
    {
        // A missing file is created from the current field values instead of being parsed, so the
        // object keeps its in-code defaults.
        if (!file.exists())
        {
            saveToFile(file);
        }
        else
        {
            eu.eltato.dependency.configmanager.v1_1.typesafe.Config config = ConfigFactory.parseFile(file, ConfigSettings.FILE_PARSE_OPTIONS);
            // Unresolved substitutions are allowed, and system environment variables may fill
            // them.
            config = config.resolve(ConfigSettings.RESOLVE_OPTIONS);
    
            TypesaveToConfigConverter converter = TypesaveToConfigConverter.of(config, _config);
            converter.convert();
            
            // The file is rewritten only when the converter asks for it, so an up-to-date file is
            // left untouched.
            if (converter.isShouldSave())
            {
                saveToFile(file);
            }
        }
    }
    
    /**
     * Load new data into the config from a string.
     * @param cfg the string from which the data should be loaded.
     */
    public void loadFromString(String cfg)
    {
        // Strings use JSON syntax and are never written back, unlike the file path.
        eu.eltato.dependency.configmanager.v1_1.typesafe.Config config = ConfigFactory.parseString(cfg, ConfigSettings.STRING_PARSE_OPTIONS);
        config = config.resolve(ConfigSettings.RESOLVE_OPTIONS);
        
        TypesaveToConfigConverter.of(config, _config).convert();
    }
}
