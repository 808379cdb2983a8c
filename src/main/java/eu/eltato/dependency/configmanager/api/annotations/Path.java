package eu.eltato.dependency.configmanager.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * If present, will define the path which should be assigned to the config value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Path
{
    /**
     * The dot-separated path, as defined in the HOCON.
     * @return the path
     */
    public String value() default "";
}
