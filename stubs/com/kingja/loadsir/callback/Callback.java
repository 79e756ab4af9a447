/*
 * Stand-in for LoadSir's Callback (com.kingja.loadsir, not served): a state view made from the layout
 * that the subclass names.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {
    public abstract int onCreateView();

    public View getRootView(Context context) {
        return LayoutInflater.from(context).inflate(onCreateView(), null);
    }
}
