package eu.eltato.dependency.configmanager.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Define the order in which fields should be written into the HOCON file.
 * A field without this annotation counts as order 0; fields with the same order are ordered alphabetically.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Order
{
    /**
     * The order position. The smallest value will be written first.
     * @return the order number.
     */
    public int value() default 0;
}
