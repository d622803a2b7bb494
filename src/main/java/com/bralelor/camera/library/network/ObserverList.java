/*
 * Keeps an ordered list of distinct items. add ignores an item already present and remove ignores
 * one that is absent, both under the object's lock, while size and get read without it.
 */
package com.bralelor.camera.library.network;

import java.util.ArrayList;

public class ObserverList<T> {
    private ArrayList<T> items;
    
    public ObserverList() {
        items = new ArrayList<T>();
    }
    
    public void add(final T item) {
        synchronized (this) {
            synchronized (this) {
                if (items.contains(item) == false) {
                    items.add(item);
                }
            }
        }
    }

    public void remove(final T item) {
        synchronized (this) {
            synchronized (this) {
                if (items.contains(item)) {
                    items.remove(item);
                }
            }
        }
    }

    public int size() {
        return items.size();
    }
    
    /**
     * An index at or past the end returns null; a negative index throws from ArrayList.
     */
    public T get(int index) {
        if (index >= items.size()) {
            return null;
        }
        
        return items.get(index);
    }
}
