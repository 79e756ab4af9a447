/*
 * A map entry for the attribute name at the iterator's index, read once when the entry is built.
 * Each getValue and setValue then goes to the owner PyObject, so the entry sees later changes.
 */
package com.lorretec;

import com.chaquo.python.PyObject;

import java.util.Map;

public class PyAttributeEntry implements Map.Entry {
    public final PyObject.AttributeIterator iterator;
    public String key;

    public PyAttributeEntry(PyObject.AttributeIterator iterator) {
        this.iterator = iterator;
        this.key = iterator.names.get(iterator.index);
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.iterator.view.owner.get(this.key);
    }

    @Override
    public Object setValue(Object value) {
        PyObject object = (PyObject) value;
        return this.iterator.view.owner.put(this.key, object);
    }
}
