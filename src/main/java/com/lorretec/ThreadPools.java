package com.lorretec;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
    public static final Map<Integer, ExecutorService> pools = new HashMap<>();

    /** One pool per type: a type above 0 is a pool of that many threads, any other a cached pool. */
    public static synchronized ExecutorService getExecutor(int type) {
        ExecutorService pool = pools.get(type);
        if (pool == null) {
            pool = type > 0 ? Executors.newFixedThreadPool(type) : Executors.newCachedThreadPool();
            pools.put(type, pool);
        }
        return pool;
    }
}
