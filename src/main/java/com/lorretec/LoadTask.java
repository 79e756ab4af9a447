package com.lorretec;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/** A start-up task: its result is stored in ServiceLocator under the task's class. */
public abstract class LoadTask<T> {
    public abstract Executor createExecutor();

    public abstract T create(Context context);

    public abstract boolean callCreateOnMainThread();

    public abstract boolean waitOnMainThread();

    /** Runs the tasks in order; the main thread waits for those that ask it to. */
    public static void runAll(Context context, LoadTask<?>... tasks) {
        List<FutureTask<?>> pending = new ArrayList<>();
        for (LoadTask<?> task : tasks) {
            FutureTask<?> future = new FutureTask<>(() -> {
                Object result = task.create(context);
                ServiceLocator.put(task.getClass(), result);
                return result;
            });
            if (task.callCreateOnMainThread()) {
                future.run();
            } else {
                task.createExecutor().execute(future);
            }
            if (task.waitOnMainThread()) pending.add(future);
        }
        for (FutureTask<?> future : pending) {
            try {
                future.get();
            } catch (InterruptedException | ExecutionException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
