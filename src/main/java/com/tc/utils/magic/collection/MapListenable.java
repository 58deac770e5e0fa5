/*
 * Wraps a Map so that clear, put, putAll and both remove forms first notify the registered
 * listeners, then apply the change to the wrapped map and return its result. Lookups and the key,
 * value and entry views use the wrapped map directly. Notification and nesting go through a
 * private HeyControler via the hey helper, in the same way as the list wrapper in this package.
 */
package com.tc.utils.magic.collection;

import com.tc.utils.magic.listen.HeyControler;
import com.tc.utils.magic.listen.SimpleListener;
import com.tc.utils.magic.listen.SimplyListenable;
import com.tc.utils.magic.util.Returnable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapListenable<K, V> implements Map<K, V>, SimplyListenable {
    private List<SimpleListener> listeners = new ArrayList<SimpleListener>();
    private HeyControler heyControler = new HeyControler();
    /**
     * Stored by reference; changes made on the original map object skip the listeners.
     */
    private Map<K, V> wrapped;
    
    public MapListenable() {
        this(new HashMap<K, V>());
    }
    
    public MapListenable(Map<K, V> wrapped) {
        this.wrapped = wrapped;
    }

    public void addListener(SimpleListener l) {listeners.add(l);}
    public void addListeners(Collection<SimpleListener> c) {for (SimpleListener l : c) listeners.add(l);}
    /**
     * Adopts the caller's list object, so it is shared rather than copied.
     */
    public void setListeners(List<SimpleListener> l) {listeners = l;}
    public void removeListeners() {listeners.clear();}
    
    @Override
    public void clear() {
        hey(listeners, new Returnable<Void>() {
            @Override
            public Void compute() {
                wrapped.clear();
                return null;
            }
        });
    }

    /**
     * Returns the previous value or null; listeners fire before the put, even when the same value
     * is stored again.
     */
    @Override
    public V put(final K key, final V value) {
        return hey(listeners, new Returnable<V>() {
            @Override
            public V compute() {
                return  wrapped.put(key, value);
            }
        });
    }

    /**
     * Removes only when key currently maps to value; listeners fire whether or not it does.
     */
    @Override
    public boolean remove(final Object key, final Object value) {
        return hey(listeners, new Returnable<Boolean>() {
            @Override
            public Boolean compute() {
                return  wrapped.remove(key, value);
            }
        });
    }

    @Override
    public V remove(final Object key) {
        return hey(listeners, new Returnable<V>() {
            @Override
            public V compute() {
                return  wrapped.remove(key);
            }
        });
    }
    
    /**
     * Runs the listeners at the outermost level, then returnable.compute(), and returns its
     * result.
     */
    private <R> R hey(List<SimpleListener> l, Returnable<R> returnable) {return heyControler.hey(l, returnable);}

    @Override
    public boolean containsKey(Object key) {
        return wrapped.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return wrapped.containsValue(value);
    }

    /**
     * The wrapped map's own view: changes made through it, like those made through keySet() and
     * values(), reach no listener.
     */
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return wrapped.entrySet();
    }

    @Override
    public V get(Object key) {
        return wrapped.get(key);
    }

    @Override
    public boolean isEmpty() {
        return wrapped.isEmpty();
    }

    @Override
    public Set<K> keySet() {
        return wrapped.keySet();
    }

    /**
     * One notification for the whole batch, even when map is empty.
     */
    @Override
    public void putAll(final Map<? extends K, ? extends V> map) {
        hey(listeners, new Returnable<Void>() {
            @Override
            public Void compute() {
                wrapped.putAll(map);
                return null;
            }
        });
    }

    @Override
    public int size() {
        return wrapped.size();
    }

    @Override
    public Collection<V> values() {
        return wrapped.values();
    }
}
