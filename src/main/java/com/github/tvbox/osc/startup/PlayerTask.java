/*
 * Creates a PythonEntry during LoadTask.runAll, on the main thread, and the main thread waits for
 * it; runAll asks for the executor only when callCreateOnMainThread returns false.
 */
package com.github.tvbox.osc.startup;

import android.content.Context;

import com.lorretec.ExecutorManager;
import com.lorretec.LoadTask;
import com.lorretec.PythonEntry;

import java.util.concurrent.Executor;

/** Runs before PyTask: makes the entry through which PyTask loads the Python plug-in. */
public final class PlayerTask extends LoadTask<PythonEntry> {
    @Override
    public Executor createExecutor() {
        return ExecutorManager.getInstance().executor;
    }

    @Override
    public PythonEntry create(Context context) {
        return new PythonEntry(context);
    }

    @Override
    public boolean callCreateOnMainThread() {
        return true;
    }

    @Override
    public boolean waitOnMainThread() {
        return true;
    }
}
