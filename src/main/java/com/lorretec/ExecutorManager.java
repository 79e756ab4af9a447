/*
 * Holds one shared executor, taken from ThreadPools when the class loads and reached through
 * getInstance.
 */
package com.lorretec;

import java.util.concurrent.Executor;

public final class ExecutorManager {
    public static final ExecutorManager instance = new ExecutorManager();
    public final Executor executor = ThreadPools.getExecutor(-2);

    public static ExecutorManager getInstance() {
        return instance;
    }
}
