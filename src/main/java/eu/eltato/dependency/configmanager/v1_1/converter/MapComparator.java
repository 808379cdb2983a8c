package eu.eltato.dependency.configmanager.v1_1.converter;

import java.util.Comparator;

/**
 * Compares the keys of a map, already turned into strings, in their natural order.
 */
public class MapComparator implements Comparator<String>
{
    @Override
    public int compare(String o1, String o2)
    {
        return o1.compareTo(o2);
    }
    
}
