package com.lorretec;

import com.chaquo.python.PyObject;
import com.chaquo.python.PyObject$OooO00o$OooO00o;

import java.util.Map;

public class PyDictEntry implements Map.Entry {
    public final PyObject$OooO00o$OooO00o source;
    public String key;

    public PyDictEntry(PyObject$OooO00o$OooO00o iterator) {
        this.source = iterator;
        this.key = iterator.OooO0O0.get(iterator.OooO0OO);
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.source.this$1.this$0.get(this.key);
    }

    @Override
    public Object setValue(Object value) {
        PyObject object = (PyObject) value;
        return this.source.this$1.this$0.put(this.key, object);
    }
}
