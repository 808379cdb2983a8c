package eu.eltato.dependency.configmanager.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Add a single line of comments before the variable in the HOCON file.
 * If annotated on a class, it will be added at the top of the file.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface Comment
{
    /**
     * The content of the comment, without any #.
     * @return the comment
     */
    public String value() default "";
}
