package eu.eltato.dependency.configmanager.v1_1;

import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigParseOptions;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigRenderOptions;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigResolveOptions;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigSyntax;

/**
 * Static settings usable by arbitrary classes.
 */
public class ConfigSettings
{
    /**
     * Default settings for parsing files (including comments).
     */
    public static final ConfigParseOptions FILE_PARSE_OPTIONS = ConfigParseOptions.defaults()
            .setAllowMissing(true)
            .setSyntax(ConfigSyntax.CONF);
    
    /**
     * Default settings for parsing strings (not including comments).
     */
    public static final ConfigParseOptions STRING_PARSE_OPTIONS = ConfigParseOptions.defaults()
            .setAllowMissing(true)
            .setSyntax(ConfigSyntax.JSON);
    
    /**
     * Default settings for writing files.
     */
    public static final ConfigRenderOptions FILE_RENDER_OPTIONS = ConfigRenderOptions.defaults()
            .setComments(true)
            .setFormatted(true)
            .setJson(false)
            .setOriginComments(false);
    
    /**
     * Default settings for writing strings.
     */
    public static final ConfigRenderOptions STRING_RENDER_OPTIONS = ConfigRenderOptions.defaults()
            .setComments(false)
            .setFormatted(false)
            .setJson(true)
            .setOriginComments(false);
    
    /**
     * Default options for resolving a config.
     */
    public static final ConfigResolveOptions RESOLVE_OPTIONS = ConfigResolveOptions.defaults()
            .setAllowUnresolved(true)
            .setUseSystemEnvironment(true);
}
