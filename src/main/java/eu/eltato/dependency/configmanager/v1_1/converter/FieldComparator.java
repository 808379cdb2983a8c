package eu.eltato.dependency.configmanager.v1_1.converter;

import eu.eltato.dependency.configmanager.api.annotations.Order;
import eu.eltato.dependency.utils.reflection.FieldWrapper;

import java.util.Comparator;

/**
 * Compares two fields of a class together, using the {@link Order} annotations.
 * If the annotations have the same values, they will be compared by their name (given by {@link FieldWrapper#getName()}).
 * If one of the field does not have any {@link Order} annotation, they will be compared by their name.
 */
public class FieldComparator implements Comparator<FieldWrapper>
{
    @Override
    public int compare(FieldWrapper o1, FieldWrapper o2)
    {
        // Order values only count when both fields carry @Order; otherwise names decide, so an
        // unannotated field can sort before an annotated one.
        if (o1.hasAnnotation(Order.class) && o2.hasAnnotation(Order.class))
        {
            if (o1.getAnnotation(Order.class).value() == o2.getAnnotation(Order.class).value())
            {
                return o1.getName().compareTo(o2.getName());
            }
            else
            {
                // Integer comparison cannot overflow, unlike subtracting the two values.
                return Integer.valueOf(o1.getAnnotation(Order.class).value()).compareTo(o2.getAnnotation(Order.class).value());
            }
        }
        else
        {
            return o1.getName().compareTo(o2.getName());
        }
    }
    
}
