/*
 * Startup load task that prepares the Python loader and returns the String produced by a Python
 * entry's load. Creation runs off the main thread on the shared ExecutorManager executor, while
 * the main thread still waits for it to finish.
 */
package com.github.tvbox.osc.startup;

import android.content.Context;

import com.lorretec.ExecutorManager;
import com.lorretec.PythonEntry;
import com.lorretec.ParamChecks;
import com.lorretec.StringDecoder;
import com.lorretec.LoadTask;
import com.lorretec.ServiceLocator;
import com.github.tvbox.osc.base.App;
import com.undcover.freedom.pyramid.PythonLoader;

import java.util.concurrent.Executor;

public final class PyTask extends LoadTask<String> {
    @Override
    public Executor createExecutor() {
        return ExecutorManager.getInstance().executor;
    }

    @Override
    public String create(Context context) {
        ParamChecks.checkNotNull(context, StringDecoder.decode("", ""));
        PythonLoader.getInstance().setApplication(App.instance);
        // The object registered under PlayerTask.class must be a PythonEntry, or this cast throws
        // ClassCastException.
        return ((PythonEntry) ServiceLocator.get(PlayerTask.class)).load();
    }

    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Override
    public boolean waitOnMainThread() {
        return true;
    }
}
