package eu.eltato.dependency.configmanager.v1_1.converter;

import eu.eltato.dependency.configmanager.api.Config;
import eu.eltato.dependency.configmanager.api.annotations.Skip;
import eu.eltato.dependency.configmanager.api.exceptions.InvalidConfigurationException;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigException;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigValue;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigValueFactory;
import eu.eltato.dependency.utils.reflection.ClassWrapper;
import eu.eltato.dependency.utils.reflection.FieldWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a typesafe {@link eu.eltato.dependency.configmanager.v1_1.typesafe.Config} into the fields of a {@link Config} object.
 * Conversion direction: from typesafe to {@link Config}, the reverse of {@link ConfigToTypesaveConverter}.
 */
public class TypesaveToConfigConverter
{
    /**
     * The key under which a single value is wrapped, so that typesafe's own getters convert it.
     */
    private static final String KEY = "value";
    
    private final eu.eltato.dependency.configmanager.v1_1.typesafe.Config _typesave;
    private final Config _config;
    /**
     * Set when a path of a field is missing, so the file lacks a default value.
     */
    private boolean _shouldSave = false;
    
    /**
     * Run the converter: fields found in the typesafe config get its values, the others keep theirs.
     * @throws InvalidConfigurationException if a value cannot be given its field's type.
     */
    public void convert()
    {
        // Same order as ConfigToTypesaveConverter: parent classes first, then the class.
        ClassWrapper clazz = ClassWrapper.wrap(_config.getClass());
        for (ClassWrapper parentClass : clazz.getParentClassesUntil(Config.class))
        {
            convertClass(parentClass);
        }
        convertClass(clazz);
    }
    
    /**
     * @return if a path was missing, so the source should be written again with the defaults.
     */
    public boolean isShouldSave()
    {
        return _shouldSave;
    }
    
    /**
     * Method to convert all fields of a class.
     */
    private void convertClass(ClassWrapper clazz)
    {
        for (FieldWrapper field : clazz.getAllFields(new FieldComparator()))
        {
            if (field.hasAnnotation(Skip.class)){continue;}
            
            String path = ConfigToTypesaveConverter.convertPath(clazz, field);
            if (!_typesave.hasPathOrNull(path))
            {
                _shouldSave = true;
                continue;
            }
            
            try
            {
                if (field.isChildOf(Config.class))
                {
                    // Nested Config fields are read into the object the field holds.
                    convertConfig(_typesave.getConfig(path), (Config) field.getValueFor(_config).getValue());
                }
                else
                {
                    field.getValueFor(_config).setValue(convertValue(_typesave, path, field.getTypeClass(), field.getTypeParameters()));
                }
            }
            catch (ConfigException | IllegalArgumentException | ReflectiveOperationException e)
            {
                throw new InvalidConfigurationException("Invalid value at path " + path, e);
            }
        }
    }
    
    /**
     * Read a config into a {@link Config} object.
     * @return the object.
     */
    private Config convertConfig(eu.eltato.dependency.configmanager.v1_1.typesafe.Config typesave, Config config)
    {
        TypesaveToConfigConverter converter = of(typesave, config);
        converter.convert();
        _shouldSave |= converter._shouldSave;
        return config;
    }
    
    /**
     * Convert a value to a type.
     * @param typesave the config that holds the value.
     * @param path the path of the value.
     * @param type the class to convert to.
     * @param types the type parameters of a {@link List} or {@link Map}.
     * @return the converted value.
     */
    @SuppressWarnings("unchecked")
    private Object convertValue(eu.eltato.dependency.configmanager.v1_1.typesafe.Config typesave, String path, Class<?> type, Type[] types) throws ReflectiveOperationException
    {
        if (typesave.getIsNull(path))
        {
            return null;
        }
        if (Config.class.isAssignableFrom(type))
        {
            return convertConfig(typesave.getConfig(path), (Config) newInstance(type));
        }
        if (List.class.isAssignableFrom(type))
        {
            // Elements that are neither String nor Config were written as strings.
            List<Object> list = type.isAssignableFrom(ArrayList.class) ? new ArrayList<>() : (List<Object>) newInstance(type);
            for (ConfigValue value : typesave.getList(path))
            {
                list.add(convertValue(value.atKey(KEY), KEY, (Class<?>) types[0], null));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(type))
        {
            // Keys were written through String.valueOf, so they are parsed back to their type.
            Map<Object, Object> map = type.isAssignableFrom(LinkedHashMap.class) ? new LinkedHashMap<>() : (Map<Object, Object>) newInstance(type);
            for (Map.Entry<String, ConfigValue> entry : typesave.getObject(path).entrySet())
            {
                Object key = convertValue(ConfigValueFactory.fromAnyRef(entry.getKey()).atKey(KEY), KEY, (Class<?>) types[0], null);
                map.put(key, convertValue(entry.getValue().atKey(KEY), KEY, (Class<?>) types[1], null));
            }
            return map;
        }
        if (type == boolean.class || type == Boolean.class)
        {
            return typesave.getBoolean(path);
        }
        
        String string = typesave.getString(path);
        if (type == char.class || type == Character.class)
        {
            // Characters are stored as one-character strings.
            if (string.length() != 1)
            {
                throw new IllegalArgumentException("Not a single character: " + string);
            }
            return string.charAt(0);
        }
        else if (type == byte.class || type == Byte.class)
        {
            return Byte.valueOf(string);
        }
        else if (type == short.class || type == Short.class)
        {
            return Short.valueOf(string);
        }
        else if (type == int.class || type == Integer.class)
        {
            return Integer.valueOf(string);
        }
        else if (type == long.class || type == Long.class)
        {
            return Long.valueOf(string);
        }
        else if (type == float.class || type == Float.class)
        {
            return Float.valueOf(string);
        }
        else if (type == double.class || type == Double.class)
        {
            return Double.valueOf(string);
        }
        return string;
    }
    
    /**
     * Create an object with its no-argument constructor.
     * @param type the class of the object.
     * @return the new object.
     */
    private static Object newInstance(Class<?> type) throws ReflectiveOperationException
    {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
    
    
    //OBJECT METHODS
    private TypesaveToConfigConverter(eu.eltato.dependency.configmanager.v1_1.typesafe.Config typesave, Config config)
    {
        _typesave = typesave;
        _config = config;
    }
    
    /**
     * Make a converter that reads a typesafe config into a {@link Config} object.
     * @param typesave the parsed configuration.
     * @param config the configuration object to fill.
     * @return the converter.
     */
    public static TypesaveToConfigConverter of(eu.eltato.dependency.configmanager.v1_1.typesafe.Config typesave, Config config)
    {
        return new TypesaveToConfigConverter(typesave, config);
    }
}
