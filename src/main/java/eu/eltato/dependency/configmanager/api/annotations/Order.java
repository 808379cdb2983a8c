package eu.eltato.dependency.configmanager.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Define the order in which fields should be written into the HOCON file.
 * Fields are ordered alphabetically unless both compared fields carry an order annotation.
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
