package com.lorretec;

import android.content.Context;

import com.undcover.freedom.pyramid.PythonLoader;

/** Loads the Python plug-in for the application it was handed. */
public final class PythonEntry {
    public final Context context;

    public PythonEntry(Context context) {
        this.context = context;
    }

    public String load() {
        return PythonLoader.getInstance().load(context.getPackageName());
    }
}
