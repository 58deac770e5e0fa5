import com.tc.utils.magic.collection.CollectionUtil;
import com.tc.utils.magic.collection.ListListenable;
import com.tc.utils.magic.collection.MapListenable;
import com.tc.utils.magic.listen.SimpleListener;

import java.util.ArrayList;

/**
 * Wraps a list and a map, prints a line each time the listener is called, makes a few changes and
 * prints the contents.
 */
public class ListenableExample {
    public static void main(String[] args) {
        final ListListenable<String> list = new ListListenable<String>(CollectionUtil.toList("a", "b"));
        final MapListenable<String, Integer> map = new MapListenable<String, Integer>();
        SimpleListener listener = new SimpleListener() {
            public void hey() {
                System.out.println("hey: list " + new ArrayList<String>(list) + ", map " + map.entrySet());
            }
        };
        list.addListener(listener);
        map.addListener(listener);

        list.add("c");
        list.remove("a");
        map.put("one", 1);
        map.put("two", 2);
        list.get(0);
        map.get("one");

        System.out.println("list: " + new ArrayList<String>(list));
        System.out.println("map: " + map.entrySet());
    }
}
