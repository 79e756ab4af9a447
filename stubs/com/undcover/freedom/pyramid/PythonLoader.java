/*
 * Stand-in for the Python plug-in loader (com.undcover.freedom.pyramid), which is not served and whose
 * Python engine is not rebuilt here: it keeps the application it is handed and the modules asked for.
 */
package com.undcover.freedom.pyramid;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class PythonLoader {
    public static final PythonLoader instance = new PythonLoader();
    public Application application;
    public final List<String> loaded = new ArrayList<>();

    public static PythonLoader getInstance() {
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /** Returns where the module would run: the application's files folder and the module's name. */
    public String load(String module) {
        if (application == null) throw new IllegalStateException("no application");
        loaded.add(module);
        return application.getFilesDir().getAbsolutePath() + "/py/" + module;
    }
}
