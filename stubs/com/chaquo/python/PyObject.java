/*
 * Stand-in for Chaquopy's PyObject (com.chaquo.python, not served; the Python runtime is not rebuilt):
 * an object's attributes by name and, for a dict, its items.
 */
package com.chaquo.python;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PyObject {
    public final Map<String, PyObject> attributes = new LinkedHashMap<>();
    public final Map<PyObject, PyObject> map = new LinkedHashMap<>();

    public PyObject get(Object name) {
        return attributes.get(name);
    }

    public PyObject put(String name, PyObject value) {
        return attributes.put(name, value);
    }

    /** A view of an object's attributes. */
    public static class AttributeView {
        public final PyObject owner;

        public AttributeView(PyObject owner) {
            this.owner = owner;
        }
    }

    /** An iterator over a view's attribute names. */
    public static class AttributeIterator {
        public final AttributeView view;
        public final List<String> names;
        public int index;

        public AttributeIterator(AttributeView view) {
            this.view = view;
            this.names = new ArrayList<>(view.owner.attributes.keySet());
        }
    }
}
