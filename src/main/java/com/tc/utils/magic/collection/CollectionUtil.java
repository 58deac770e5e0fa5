/*
 * Static helpers that add varargs elements, in order, to a fresh ArrayList or to a given
 * collection.
 */
package com.tc.utils.magic.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtil {
    
    private CollectionUtil() {
    }
    
    @SafeVarargs
    public static <E> List<E> toList(E... elements) {
        return toCollection(new ArrayList<>(), elements);
    }
    
    @SafeVarargs
    public static <E, C extends Collection<E>> C toCollection(C c, E... elements) {
        // A null array adds nothing, but null entries inside the array are still added.
        if (elements != null) for (E element : elements) c.add(element);
        return c;
    }
}
