/*
 * Turns a Config object into an immutable typesafe object tree by reflection. rawConvert starts
 * _typesave empty, converts the fields of the parent classes and then those of the class itself,
 * and attaches the class comments last as the root's origin. Fields marked Skip are left out. For
 * each other field, in FieldComparator order, convertPath derives the HOCON path. The value
 * becomes a nested object (through a fresh converter), a map, a list or a scalar, and setValue
 * grafts it into _typesave. Because typesafe values are immutable, every insertion swaps in a new
 * root, so _typesave holds a result only once rawConvert returns.
 */
package eu.eltato.dependency.configmanager.v1_1.converter;

import eu.eltato.dependency.configmanager.api.Config;
import eu.eltato.dependency.configmanager.api.annotations.Comment;
import eu.eltato.dependency.configmanager.api.annotations.Comments;
import eu.eltato.dependency.configmanager.api.annotations.FieldIsKey;
import eu.eltato.dependency.configmanager.api.annotations.Path;
import eu.eltato.dependency.configmanager.api.annotations.Skip;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigFactory;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigObject;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigOriginFactory;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigUtil;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigValue;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigValueFactory;
import eu.eltato.dependency.utils.reflection.ClassWrapper;
import eu.eltato.dependency.utils.reflection.FieldWrapper;
import eu.eltato.dependency.utils.strings.Splitter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Converts a {@link Config} object to a typesafe {@link ConfigObject}.
 * Conversion direction: from {@link Config} to {@link ConfigObject}.
 */
public class ConfigToTypesaveConverter
{
    /**
     * The instance whose field values are read; this class only reads from it.
     */
    private final Config                 _config;
    /**
     * Root being built; it is replaced on every setValue and comment step because typesafe objects
     * are immutable.
     */
    private ConfigObject _typesave;
    
    /**
     * Run the converter.
     * @return the built configuration object.
     */
    public eu.eltato.dependency.configmanager.v1_1.typesafe.Config convert()
    {
        // toConfig wraps the root object; ConfigWrapper then layers its defaults under it with
        // withFallback and resolves the result.
        return this.rawConvert().toConfig();
    }
    
    /**
     * Run the converter.
     * @return the built configuration object, as {@link ConfigObject}.
     */
    private ConfigObject rawConvert()
    {
        // Reset so that a second convert on the same converter rebuilds from scratch instead of
        // stacking onto the previous tree.
        _typesave = ConfigFactory.empty().root();
        
        ClassWrapper clazz = ClassWrapper.wrap(_config.getClass());
        // Parents go first and the class itself goes last; since withValue replaces an existing
        // key, the class's field wins over a parent field that maps to the same path.
        for (ClassWrapper parentClass : clazz.getParentClassesUntil(Config.class))
        {
            convertClass(parentClass);
        }
        convertClass(clazz);
        
        // Done after all fields so the comments sit on the final root's origin, where
        // ConfigWrapper.saveToFile reads them.
        convertComments(clazz);
        
        return _typesave;
    }
    
    
    //CLASS TASKS
    /**
     * Converts a class comments.
     * @param clazz the class to convert.
     */
    private void convertComments(ClassWrapper clazz)
    {
        // Lines are ordered Comment first, then Comments, then any comments the origin already
        // had; e.g. @Comment("A") with @Comments({"B","C"}) yields A, B, C.
        if (clazz.hasAnnotation(Comment.class) || clazz.hasAnnotation(Comments.class))
        {
            List<String> comments = new ArrayList<>();
            if (clazz.hasAnnotation(Comment.class))
            {
                comments.add(clazz.getAnnotation(Comment.class).value());
            }
            if (clazz.hasAnnotation(Comments.class))
            {
                comments.addAll(Arrays.asList(clazz.getAnnotation(Comments.class).value()));
            }
            
            comments.addAll(_typesave.origin().comments());
            // The old origin is replaced by a new simple one that holds only the merged list.
            _typesave = _typesave.withOrigin(ConfigOriginFactory.newSimple().withComments(comments));
        }
    }
    
    /**
     * Converts a field comments.
     * @param field the field to convert.
     * @return the config with the converted field.
     */
    private ConfigObject convertFieldComments(FieldWrapper field, ConfigObject config)
    {
        // Same ordering as for the class; this overload keeps the ConfigObject type so a nested
        // config stays an object for setValue's later lookups and casts.
        if (field.hasAnnotation(Comment.class) || field.hasAnnotation(Comments.class))
        {
            List<String> comments = new ArrayList<>();
            if (field.hasAnnotation(Comment.class))
            {
                comments.add(field.getAnnotation(Comment.class).value());
            }
            if (field.hasAnnotation(Comments.class))
            {
                comments.addAll(Arrays.asList(field.getAnnotation(Comments.class).value()));
            }
            
            comments.addAll(config.origin().comments());
            return config.withOrigin(ConfigOriginFactory.newSimple().withComments(comments));
        }
        return config;
    }
    
    /**
     * Converts a field comments.
     * @param field the field to convert.
     * @return the config with the converted field.
     */
    private ConfigValue convertFieldComments(FieldWrapper field, ConfigValue config)
    {
        // Overload used for scalar and list values, which need not be objects.
        if (field.hasAnnotation(Comment.class) || field.hasAnnotation(Comments.class))
        {
            List<String> comments = new ArrayList<>();
            if (field.hasAnnotation(Comment.class))
            {
                comments.add(field.getAnnotation(Comment.class).value());
            }
            if (field.hasAnnotation(Comments.class))
            {
                comments.addAll(Arrays.asList(field.getAnnotation(Comments.class).value()));
            }
            
            comments.addAll(config.origin().comments());
            return config.withOrigin(ConfigOriginFactory.newSimple().withComments(comments));
        }
        return config;
    }
    
    /**
     * Convert the path of a field, as both converters find it.
     * @param clazz the class that declares the field.
     * @param field the field to convert.
     * @return the HOCON path.
     */
    static String convertPath(ClassWrapper clazz, FieldWrapper field)
    {
        // With FieldIsKey on the class the name is kept whole; otherwise each underscore nests,
        // e.g. server_port becomes server.port. The class passed in is the one convertClass is
        // walking, so the annotation is checked separately for each class pass.
        String path = clazz.hasAnnotation(FieldIsKey.class)?field.getName():field.getName().replace("_",".");
        //Path annotations
        path = convertPath(field, path);
        // Splitting on dots and rejoining with ConfigUtil.joinPath quotes any element that needs
        // quoting in a HOCON path.
        return ConfigUtil.joinPath(path.split("\\."));
    }
    
    /**
     * Convert the path of a field.
     * @param field the field to convert.
     * @return the HOCON path.
     */
    private static String convertPath(FieldWrapper field, String path)
    {
        // A Path value replaces the name-derived path entirely, though its underscores still turn
        // into dots.
        if (field.hasAnnotation(Path.class))
        {
            return field.getAnnotation(Path.class).value().replaceAll("_",".");
        }
        return path;
    }
    
    /**
     * Method to convert all fields of a class.
     */
    private void convertClass(ClassWrapper clazz)
    {
        // Fields come sorted by Order and then by name. This fixes both the insertion order and
        // which of two clashing fields is written last.
        for (FieldWrapper field : clazz.getAllFields(new FieldComparator()))
        {
            if (field.hasAnnotation(Skip.class)){continue;}
            
            String path = convertPath(clazz, field);
            
            if (field.isChildOf(Config.class))
            {
                // A separate converter builds the child tree, so its _typesave does not disturb
                // this one. The field's comments are placed before the child's class comments on
                // the nested object's origin.
                Config child = (Config) field.getValueFor(_config).getValue();
                ConfigObject config = of(child).rawConvert();
                config = convertFieldComments(field, config);
                
                setValue(path, config);
                continue;
            }
            
            else if (field.isChildOf(Map.class))
            {
                // The map and list helpers attach the field comments themselves.
                ConfigObject value = convertMap(field);
                setValue(path, value);
                continue;
            }
            
            else if (field.isChildOf(List.class))
            {
                ConfigValue value = convertList(field);
                setValue(path, value);
                continue;
            }
            
            Object val = field.getValueFor(_config).getValue();
            // A char is stored as a one-character string, e.g. 'x' becomes "x".
            if (field.getType() == char.class || field.getType() == Character.class)
            {
                val = String.valueOf(((Character)val).charValue());
            }
            
            ConfigValue value = ConfigValueFactory.fromAnyRef(val);
            value = convertFieldComments(field, value);
            setValue(path, value);
        }
    }
    
    /**
     * Places value at a dotted path by rebuilding each ancestor object from the innermost level
     * up. This is needed because ConfigObject.withValue takes a single key, not a path, and
     * sibling keys already present must be kept.
     */
    private void setValue(String path, ConfigValue value)
    {
        if (path.contains("."))
        {
            // Example for a.b.c: tokensOrig is [a, b, c], the reversed tokens are [c, b, a] and
            // last is a. The loop sets c inside the current a.b object, then sets that result as b
            // inside the current a, and finally a is set on the root.
            List<String> tokensOrig = new ArrayList<>(Splitter.on(".").split(path).createList());
            
            List<String> tokens = new ArrayList<>(tokensOrig);
            Collections.reverse(tokens);
            
            
            String last = tokens.remove(tokens.size()-1);
            for (String token:tokens)
            {
                ConfigObject config = _typesave;
                for (String searchToken:tokensOrig)
                {
                    // Identity comparison works because tokens is a copy of tokensOrig holding the
                    // same String objects, so the walk stops at this exact segment even if another
                    // segment has equal text.
                    if (searchToken == token)
                    {
                        break;
                    }
                    if (config.containsKey(searchToken))
                    {
                        // A prefix that already exists must hold an object for this cast to
                        // succeed.
                        config = (ConfigObject) config.get(searchToken);
                    }
                    else
                    {
                        // A missing level starts as an empty object; deeper lookups in it find
                        // nothing and stay empty.
                        config = ConfigFactory.empty().root();
                    }
                }
                
                config = config.withValue(token, value);
                value = config;
            }
            _typesave = _typesave.withValue(last, value);
        }
        else
        {
            _typesave = _typesave.withValue(path, value);
        }
    }
    
    /**
     * Convert a {@link Map} field to a config entry.
     * @param field the field to convert.
     */
    private ConfigObject convertMap(FieldWrapper field)
    {
        // Generic arguments of the field's declared Map type; the casts below require them to be
        // plain classes.
        Type[] types = field.getTypeParameters();
        
        Map<?, ?> map = (Map<?,?>) field.getValueFor(_config).getValue();
        Map<String, Object> newMap = new TreeMap<>(new MapComparator());
        for (Map.Entry<?,?> entry : map.entrySet())
        {
            String key;
            // Non-String keys go through String.valueOf, e.g. Integer 5 becomes key "5".
            if (types[0] != String.class)
            {
                key = String.valueOf(entry.getKey());
            }
            else
            {
                key = (String)entry.getKey();
            }
            
            Object val;
            // Config values become nested objects through their own converter; char values become
            // one-character strings.
            if (Config.class.isAssignableFrom((Class<?>) types[1]))
            {
                val = of((Config)entry.getValue()).rawConvert();
            }
            else if (types[1] == char.class || types[1] == Character.class)
            {
                val = ConfigValueFactory.fromAnyRef(String.valueOf(entry.getValue()));
            }
            else
            {
                val = ConfigValueFactory.fromAnyRef(entry.getValue());
            }
            
            newMap.put(key, val);
        }
        
        // Entries arrive in the order set by MapComparator and are wrapped as one object that
        // carries the field comments.
        ConfigObject value = ConfigValueFactory.fromMap(newMap);
        return convertFieldComments(field, value);
    }
    
    /**
     * Convert a {@link List} field to a config entry.
     * @param field the field to convert.
     */
    private ConfigValue convertList(FieldWrapper field)
    {
        // The element type comes from the field's generic argument and is checked again for every
        // element inside the loop.
        Type type = field.getTypeParameters()[0];
        List<?> list = (List<?>) field.getValueFor(_config).getValue();
        List<Object> newList = new ArrayList<>();
        for (Object val : list)
        {
            if (Config.class.isAssignableFrom((Class<?>) type))
            {
                val = of((Config)val).rawConvert();
            }
            else if (type != String.class)
            {
                val = String.valueOf(val);
            }
            
            newList.add(val);
        }
        
        ConfigValue value = ConfigValueFactory.fromIterable(newList);
        return convertFieldComments(field, value);
    }
    
    
    //OBJECT METHODS
    private ConfigToTypesaveConverter(Config config)
    {
        _config = config;
    }
    
    /**
     * Make a converter from a {@link Config} object, which must be parsed into a {@link ConfigObject}.
     * @param config the configuration object.
     * @return the converter.
     */
    public static ConfigToTypesaveConverter of(Config config)
    {
        return new ConfigToTypesaveConverter(config);
    }
}
