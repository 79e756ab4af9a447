/*
 * Stand-in for Chaquopy's PyObject (com.chaquo.python, not served; the Python runtime is not rebuilt):
 * an object's attributes by name and, for a dict, its items.
 */
package com.chaquo.python;

import java.util.LinkedHashMap;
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
}
