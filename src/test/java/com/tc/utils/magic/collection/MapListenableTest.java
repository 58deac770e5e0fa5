/*
 * Checks that a MapListenable over a TreeMap notifies its listener once before each change, with
 * Watcher checking the count and the pre-change contents, that lookups and views stay silent, and
 * that registration behaves as for lists.
 */
package com.tc.utils.magic.collection;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import static com.tc.utils.magic.collection.CollectionUtil.toList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MapListenableTest {
    /**
     * A TreeMap keeps keys sorted, so the string checks below have a fixed order.
     */
    private final Map<String, Integer> inner = new TreeMap<String, Integer>();
    private final MapListenable<String, Integer> map = new MapListenable<String, Integer>(inner);
    private final Watcher watcher = new Watcher(inner);

    @BeforeEach
    void listen() {
        // Put before the listener is attached, so each test starts from a=1 without a
        // notification.
        inner.put("a", 1);
        map.addListener(watcher);
    }

    @Test
    void everyChangeNotifiesOnceBefore() {
        assertNull(watcher.once(() -> map.put("b", 2)));
        // Putting b=2 again returns the old 2 and still notifies once.
        assertEquals(2, watcher.once(() -> map.put("b", 2)));
        final Map<String, Integer> more = new HashMap<String, Integer>();
        more.put("c", 3);
        more.put("d", 4);
        // Two entries from putAll give one notification, not one per entry.
        watcher.once(() -> {map.putAll(more); return null;});
        assertEquals(1, watcher.once(() -> map.remove("a")));
        // The value 9 does not match, so nothing is removed, but the listener still runs.
        assertFalse(watcher.once(() -> map.remove("b", 9)));
        assertTrue(watcher.once(() -> map.remove("b", 2)));
        assertEquals("{c=3, d=4}", inner.toString());
        watcher.once(() -> {map.clear(); return null;});
        assertTrue(inner.isEmpty());
    }

    @Test
    void lookupsAndViewsNotifyNobody() {
        inner.put("b", 2);
        assertEquals(2, map.get("b"));
        assertTrue(map.containsKey("a") && map.containsValue(2));
        assertEquals(2, map.size());
        assertFalse(map.isEmpty());
        assertEquals("[a, b]", map.keySet().toString());
        assertEquals("[1, 2]", map.values().toString());
        assertEquals("[a=1, b=2]", map.entrySet().toString());
        assertTrue(watcher.seen.isEmpty());
    }

    @Test
    void listenerRegistration() {
        ListListenableTest.checkRegistration(map, () -> map.put("x", 0));
    }
}
