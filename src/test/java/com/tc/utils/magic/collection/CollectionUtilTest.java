/*
 * Checks the two CollectionUtil builders: toList keeps argument order and null elements, and
 * toCollection fills the caller's collection and returns that same object.
 */
package com.tc.utils.magic.collection;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class CollectionUtilTest {

    @Test
    void toListKeepsOrderAndNullsAndANullArrayGivesAnEmptyArrayList() {
        assertEquals(Arrays.asList("b", null, "a"), CollectionUtil.toList("b", null, "a"));
        // The cast makes null the whole varargs array rather than one null element, and the result
        // is still an empty list of exactly ArrayList.
        List<String> empty = CollectionUtil.toList((String[]) null);
        assertEquals(new ArrayList<String>(), empty);
        assertSame(ArrayList.class, empty.getClass());
    }

    @Test
    void toCollectionFillsAndReturnsTheGivenCollection() {
        TreeSet<Integer> set = new TreeSet<Integer>();
        assertSame(set, CollectionUtil.toCollection(set, 3, 1, 2));
        // The TreeSet sorts 3, 1, 2 into 1, 2, 3, so the elements take the given collection's own
        // ordering.
        assertEquals(Arrays.asList(1, 2, 3), new ArrayList<Integer>(set));
    }
}
