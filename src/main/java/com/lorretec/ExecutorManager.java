package com.lorretec;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorManager {
    public static final ExecutorManager Companion = new ExecutorManager();
    public final Executor executor = Executors.newCachedThreadPool();

    public static ExecutorManager getInstance() {
        return Companion;
    }
}
