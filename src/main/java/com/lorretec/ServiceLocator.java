package com.lorretec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The results of the start-up tasks, by task class. */
public final class ServiceLocator {
    public static final Map<Class<?>, Object> results = new ConcurrentHashMap<>();

    public static void put(Class<?> taskClass, Object result) {
        results.put(taskClass, result);
    }

    public static Object get(Class<?> taskClass) {
        return results.get(taskClass);
    }
}
