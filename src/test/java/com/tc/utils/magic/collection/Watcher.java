package com.tc.utils.magic.collection;

import com.tc.utils.magic.listen.SimpleListener;
import com.tc.utils.magic.util.Returnable;

import java.util.ArrayList;
import java.util.List;

import static com.tc.utils.magic.collection.CollectionUtil.toList;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** A listener that notes what the watched list or map held at each call. */
class Watcher implements SimpleListener {
    final List<String> seen = new ArrayList<String>();
    private final Object watched;

    Watcher(Object watched) {this.watched = watched;}

    public void hey() {seen.add(watched.toString());}

    /** Runs the change, checks that hey() was called once before it, and gives its result. */
    <R> R once(Returnable<R> change) {
        String before = watched.toString();
        seen.clear();
        R result = change.compute();
        assertEquals(toList(before), seen);
        return result;
    }
}
