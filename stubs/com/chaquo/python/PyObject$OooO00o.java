/* Stand-in for Chaquopy's view of a PyObject's attributes (see PyObject). */
package com.chaquo.python;

public class PyObject$OooO00o {
    public final PyObject this$0;

    public PyObject$OooO00o(PyObject owner) {
        this.this$0 = owner;
    }
}
