/*
 * Drives a ListListenable over a plain list, with a Watcher recording the inner list's text at
 * each notification. Each change runs through Watcher.once, which fails unless the listener ran
 * exactly once and saw the state from before the change, then returns the change's result for
 * checking. Reads and iteration must leave the record empty, and checkRegistration is shared with
 * the map tests.
 */
package com.tc.utils.magic.collection;

import com.tc.utils.magic.listen.SimpleListener;
import com.tc.utils.magic.listen.SimplyListenable;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import static com.tc.utils.magic.collection.CollectionUtil.toList;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ListListenableTest {
    /**
     * Watcher reads this same inner list, and tests edit it directly to set up state without
     * notifying.
     */
    private final List<String> inner = toList("a", "b");
    private final ListListenable<String> list = new ListListenable<String>(inner);
    private final Watcher watcher = new Watcher(inner);

    @BeforeEach
    void listen() {
        list.addListener(watcher);
    }

    @Test
    void everyChangeNotifiesOnceBeforeItEvenWhenNothingChanges() {
        assertTrue(watcher.once(() -> list.add("c")));
        watcher.once(() -> {list.add(0, "z"); return null;});
        assertTrue(watcher.once(() -> list.addAll(toList("d", "e"))));
        assertTrue(watcher.once(() -> list.addAll(1, toList("f"))));
        assertEquals("z", watcher.once(() -> list.set(0, "y")));
        assertTrue(watcher.once(() -> list.remove("d")));
        assertEquals("y", watcher.once(() -> list.remove(0)));
        assertTrue(watcher.once(() -> list.removeAll(toList("e"))));
        // Removing a missing element or adding nothing changes nothing and returns false, yet
        // still notifies once.
        assertFalse(watcher.once(() -> list.remove("absent")));
        assertFalse(watcher.once(() -> list.addAll(Collections.<String>emptyList())));
        // Traced from a,b: add c, insert z first, append d,e, insert f at 1, set z to y, remove d,
        // remove y, remove e, leaving f,a,b,c.
        assertEquals(toList("f", "a", "b", "c"), inner);
        assertTrue(watcher.once(() -> list.retainAll(toList("a", "c"))));
        // Repeating the same retainAll removes nothing, so it returns false but still notifies.
        assertFalse(watcher.once(() -> list.retainAll(toList("a", "c"))));
        assertEquals(toList("a", "c"), inner);
        watcher.once(() -> {list.clear(); return null;});
        assertTrue(inner.isEmpty());
    }

    @Test
    void readsNotifyNobody() {
        // Added straight to inner, so the list reads a,b,a and indexOf and lastIndexOf give 0 and
        // 2.
        inner.add("a");
        assertEquals("b", list.get(1));
        assertTrue(list.contains("b") && list.containsAll(toList("a", "b")));
        assertEquals(0, list.indexOf("a"));
        assertEquals(2, list.lastIndexOf("a"));
        assertEquals(3, list.size());
        assertFalse(list.isEmpty());
        assertArrayEquals(new Object[] {"a", "b", "a"}, list.toArray());
        assertArrayEquals(new String[] {"a", "b", "a"}, list.toArray(new String[0]));
        assertTrue(watcher.seen.isEmpty());
    }

    @Test
    void iteratorsReadQuietlyAndNotifyOnChange() {
        inner.add("c");
        List<String> walked = new ArrayList<String>();
        for (String s : list) walked.add(s);
        assertEquals(toList("a", "b", "c"), walked);
        assertTrue(watcher.seen.isEmpty());
        final Iterator<String> it = list.iterator();
        it.next();
        watcher.once(() -> {it.remove(); return null;});
        // Starting at index 1 of b,c skips "b"; set replaces the "c" just returned and add inserts
        // "d" after it.
        final ListIterator<String> from = list.listIterator(1);
        assertEquals("c", from.next());
        watcher.once(() -> {from.set("C"); return null;});
        watcher.once(() -> {from.add("d"); return null;});
        assertEquals(toList("b", "C", "d"), inner);
        assertTrue(watcher.once(() -> list.removeIf("d"::equals)));
        assertEquals(toList("b", "C"), inner);
    }

    @Test
    void subListWritesThroughAndSharesTheListeners() {
        // The view holds only "b"; adding to it appends at its end, which is index 2 of the
        // backing list.
        List<String> view = list.subList(1, 2);
        assertTrue(watcher.once(() -> view.add("c")));
        assertEquals(toList("a", "b", "c"), inner);
        List<String> viewSeen = new ArrayList<String>();
        ((ListListenable<String>) view).addListener(() -> viewSeen.add("view"));
        list.add("d");
        assertEquals(toList("view"), viewSeen);
    }

    @Test
    void listenerRegistration() {
        checkRegistration(list, () -> list.add("x"));
    }

    /** setListeners keeps the given list, addListeners adds each, removeListeners silences. */
    static void checkRegistration(SimplyListenable listenable, Runnable change) {
        final List<String> calls = new ArrayList<String>();
        List<SimpleListener> given = new ArrayList<SimpleListener>();
        // Listeners added to the given list after it is handed over are still called, so the
        // listenable uses that list rather than a snapshot.
        listenable.setListeners(given);
        given.add(() -> calls.add("late"));
        change.run();
        assertEquals(toList("late"), calls);
        listenable.addListeners(toList(() -> calls.add("one"), () -> calls.add("two")));
        calls.clear();
        change.run();
        assertEquals(toList("late", "one", "two"), calls);
        listenable.removeListeners();
        calls.clear();
        change.run();
        assertTrue(calls.isEmpty());
    }
}
