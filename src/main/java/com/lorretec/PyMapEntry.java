/*
 * A Map.Entry for one key of a PyDictEntryIterator's owner map. getValue and setValue go to that
 * map on every call, so they always see its current contents.
 */
package com.lorretec;

import com.chaquo.python.PyObject;

import java.util.Map;

public class PyMapEntry implements Map.Entry {
    public final PyDictEntryIterator parent;
    public final PyObject key;

    public PyMapEntry(PyDictEntryIterator parent, PyObject key) {
        this.parent = parent;
        this.key = key;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return parent.owner.map.get(key);
    }

    @Override
    public Object setValue(Object object) {
        // A value that is not a PyObject fails here with ClassCastException before the map is
        // touched.
        PyObject pyObject = (PyObject) object;
        return parent.owner.map.put(key, pyObject);
    }
}
