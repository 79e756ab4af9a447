/* Stand-in for Chaquopy's iterator over a PyObject's attribute names (see PyObject). */
package com.chaquo.python;

import java.util.ArrayList;
import java.util.List;

public class PyObject$OooO00o$OooO00o {
    public final PyObject$OooO00o this$1;
    public final List<String> OooO0O0;
    public int OooO0OO;

    public PyObject$OooO00o$OooO00o(PyObject$OooO00o view) {
        this.this$1 = view;
        this.OooO0O0 = new ArrayList<>(view.this$0.attributes.keySet());
    }
}
