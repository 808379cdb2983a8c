package eu.eltato.dependency.configmanager.v1_1.converter;

import eu.eltato.dependency.configmanager.api.annotations.Order;
import eu.eltato.dependency.utils.reflection.FieldWrapper;

import java.util.Comparator;

/**
 * Compares two fields of a class together, using the {@link Order} annotations.
 * A field without any {@link Order} annotation counts as {@code @Order(0)}, the annotation's default.
 * If the order values are the same, they will be compared by their name (given by {@link FieldWrapper#getName()}).
 */
public class FieldComparator implements Comparator<FieldWrapper>
{
    @Override
    public int compare(FieldWrapper o1, FieldWrapper o2)
    {
        // A missing @Order counts as 0, so every field has a value and the order stays transitive.
        int order1 = o1.hasAnnotation(Order.class) ? o1.getAnnotation(Order.class).value() : 0;
        int order2 = o2.hasAnnotation(Order.class) ? o2.getAnnotation(Order.class).value() : 0;
        if (order1 == order2)
        {
            return o1.getName().compareTo(o2.getName());
        }
        else
        {
            // Integer comparison cannot overflow, unlike subtracting the two values.
            return Integer.compare(order1, order2);
        }
    }
    
}
