package com.lorretec;

import com.chaquo.python.PyObject;

import java.util.ArrayList;
import java.util.Iterator;

/** Iterates a Python dict's items as entries that read and write through to it. */
public class PyDictEntryIterator implements Iterator<PyMapEntry> {
    public final PyObject owner;
    public final Iterator<PyObject> keys;

    public PyDictEntryIterator(PyObject owner) {
        this.owner = owner;
        this.keys = new ArrayList<>(owner.map.keySet()).iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public PyMapEntry next() {
        return new PyMapEntry(this, keys.next());
    }
}
