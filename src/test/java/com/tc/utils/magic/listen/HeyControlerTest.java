/*
 * Exercises HeyControler.hey, which notifies the given listeners, then runs a change and returns
 * its result, checking how nested calls and throwing listeners are handled.
 */
package com.tc.utils.magic.listen;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static com.tc.utils.magic.collection.CollectionUtil.toList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class HeyControlerTest {
    private final HeyControler controler = new HeyControler();
    private final List<String> calls = new ArrayList<String>();
    private final List<SimpleListener> listeners = toList(() -> calls.add("hey"));

    @Test
    void aNestedChangeNotifiesAgainOnlyWhenRecursive() {
        // Without recursive calls the inner hey inside the change adds no notification, and its
        // "inner" result passes out through both levels.
        assertEquals("inner", controler.hey(listeners, () -> controler.hey(listeners, () -> "inner")));
        assertEquals(toList("hey"), calls);
        controler.setRecursiveCalls(true);
        calls.clear();
        controler.hey(listeners, () -> controler.hey(listeners, () -> "inner"));
        assertEquals(toList("hey", "hey"), calls);
    }

    @Test
    void aThrowingListenerStopsTheChangeButNotLaterNotifications() {
        final boolean[] refuse = {true};
        listeners.add(0, () -> {
            if (refuse[0]) {
                refuse[0] = false;
                throw new IllegalStateException("refused");
            }
        });
        // The first listener throws, so neither the second listener nor the change runs.
        assertThrows(IllegalStateException.class, () -> controler.hey(listeners, () -> calls.add("change")));
        assertEquals(new ArrayList<String>(), calls);
        // The flag is now cleared, so this call notifies and then runs the change.
        controler.hey(listeners, () -> calls.add("change"));
        assertEquals(toList("hey", "change"), calls);
    }
}
