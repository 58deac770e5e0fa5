/*
 * Wraps a List so that every mutating call first notifies the registered listeners, then performs
 * the change on the wrapped list and returns its result. Reads go straight to the wrapped list
 * without notifying. Each mutation is passed as a Returnable to a private HeyControler, which runs
 * the listeners and then the change, so listeners see the list as it was before the change.
 * Iterators and sublists hand out wrappers that notify the same listeners.
 */
package com.tc.utils.magic.collection;

import com.tc.utils.magic.listen.HeyControler;
import com.tc.utils.magic.listen.SimpleListener;
import com.tc.utils.magic.listen.SimplyListenable;
import com.tc.utils.magic.util.Returnable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ListListenable<E> implements List<E>, SimplyListenable {
    /**
     * Listeners notified on each mutation; setListeners can replace this with a list shared with
     * another instance, such as a sublist's parent.
     */
    private List<SimpleListener> listeners = new ArrayList<SimpleListener>();
    /**
     * Each instance has its own controler, so its nesting count is separate from that of a parent
     * or a sublist.
     */
    private HeyControler heyControler = new HeyControler();
    
    /**
     * Kept by reference, not copied: changes made directly on the list passed in reach no
     * listener.
     */
    private List<E> wrapped;
    
    public ListListenable() {
        this(new ArrayList<E>());
    }
    
    public ListListenable(List<E> wrapped) {
        this.wrapped = wrapped;
    }
    
    /**
     * Single route for every mutation: listeners run before returnable.compute(), so they fire
     * even when the change then throws or alters nothing.
     */
    private <R> R hey(List<SimpleListener> l, Returnable<R> returnable) {return heyControler.hey(l, returnable);}
    
    public void addListener(SimpleListener l) {listeners.add(l);}
    public void addListeners(Collection<SimpleListener> c) {for (SimpleListener l : c) listeners.add(l);}
    /**
     * Keeps the given list object itself, so later addListener or removeListeners calls also
     * change it for whoever else holds it.
     */
    public void setListeners(List<SimpleListener> l) {listeners = l;}
    public void removeListeners() {listeners.clear();}

    /**
     * The Boolean from wrapped.add is unboxed on return; listeners have already run whether or not
     * the element ends up added.
     */
    @Override
    public boolean add(final E element) {
        return hey(listeners, new Returnable<Boolean>() {
            public Boolean compute() {
                return wrapped.add(element);
            }
        });
    }

    @Override
    public void add(final int index, final E element) {
        hey(listeners, new Returnable<Void>() {
            @Override
            public Void compute() {
                wrapped.add(index, element);
                return null;
            }
        });
    }

    @Override
    public boolean addAll(final Collection<? extends E> collection) {
        return hey(listeners, new Returnable<Boolean>() {
            @Override
            public Boolean compute() {
                return wrapped.addAll(collection);
            }
        });
    }

    @Override
    public boolean addAll(final int index, final Collection<? extends E> collection) {
        return hey(listeners, new Returnable<Boolean>() {
            @Override
            public Boolean compute() {
                return wrapped.addAll(index, collection);
            }
        });
    }

    /**
     * Notifies even when the list is already empty.
     */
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
     * Queries such as this one go straight to the wrapped list and notify no one.
     */
    @Override
    public boolean contains(Object o) {
        return wrapped.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return wrapped.containsAll(collection);
    }

    @Override
    public E get(int index) {
        return wrapped.get(index);
    }

    @Override
    public int indexOf(Object o) {
        return wrapped.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return wrapped.isEmpty();
    }

    /**
     * Routed through listIterator(0) so that removing through the iterator also notifies.
     */
    @Override
    public Iterator<E> iterator() {
        return listIterator(0);
    }

    @Override
    public int lastIndexOf(Object o) {
        return wrapped.lastIndexOf(o);
    }

    @Override
    public ListIterator<E> listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        // Moving and reading go straight to the wrapped list's iterator; remove, set and add
        // through it notify first, like this list's other mutating calls.
        final ListIterator<E> it = wrapped.listIterator(index);
        return new ListIterator<E>() {
            public boolean hasNext() {return it.hasNext();}
            public E next() {return it.next();}
            public boolean hasPrevious() {return it.hasPrevious();}
            public E previous() {return it.previous();}
            public int nextIndex() {return it.nextIndex();}
            public int previousIndex() {return it.previousIndex();}

            @Override
            public void remove() {
                hey(listeners, new Returnable<Void>() {
                    @Override
                    public Void compute() {
                        it.remove();
                        return null;
                    }
                });
            }

            @Override
            public void set(final E element) {
                hey(listeners, new Returnable<Void>() {
                    @Override
                    public Void compute() {
                        it.set(element);
                        return null;
                    }
                });
            }

            @Override
            public void add(final E element) {
                hey(listeners, new Returnable<Void>() {
                    @Override
                    public Void compute() {
                        it.add(element);
                        return null;
                    }
                });
            }
        };
    }

    /**
     * Notifies before searching, so a call that finds no match still fires listeners. With an
     * Integer element type, remove(3) binds to remove(int) instead.
     */
    @Override
    public boolean remove(final Object o) {
        return hey(listeners, new Returnable<Boolean>() {
            @Override
            public Boolean compute() {
                return wrapped.remove(o);
            }
        });
    }

    @Override
    public E remove(final int index) {
        return hey(listeners, new Returnable<E>() {
            @Override
            public E compute() {
                return wrapped.remove(index);
            }
        });
    }

    @Override
    public boolean removeAll(final Collection<?> collection) {
        return hey(listeners, new Returnable<Boolean>() {
            @Override
            public Boolean compute() {
                return wrapped.removeAll(collection);
            }
        });
    }

    /**
     * Notifies even when every element is kept and the call returns false.
     */
    @Override
    public boolean retainAll(final Collection<?> collection) {
        return hey(listeners, new Returnable<Boolean>() {
            @Override
            public Boolean compute() {
                return wrapped.retainAll(collection);
            }
        });
    }

    /**
     * Returns the element previously at index, as the wrapped list reports it.
     */
    @Override
    public E set(final int index, final E element) {
        return hey(listeners, new Returnable<E>() {
            @Override
            public E compute() {
                return wrapped.set(index, element);
            }
        });
    }

    @Override
    public int size() {
        return wrapped.size();
    }

    /**
     * The view wraps the wrapped list's own subList and shares this list's listener list, so
     * changes made through it notify the same listeners and alter the backing list's range.
     */
    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        ListListenable<E> sublist = new ListListenable<E>(wrapped.subList(fromIndex, toIndex));
        sublist.setListeners(listeners);
        return sublist;
    }

    @Override
    public Object[] toArray() {
    	return wrapped.toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
    	return wrapped.toArray(array);
    }
}
