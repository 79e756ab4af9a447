/*
 * Stand-in for LoadSir's registry (com.kingja.loadsir, not served): the callbacks that the app registers.
 */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public final class LoadSir {
    public static LoadSir instance = new LoadSir();
    public final List<Callback> callbacks = new ArrayList<>();

    public static LoadSir getDefault() {
        return instance;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public void commit() {
            LoadSir loadSir = new LoadSir();
            loadSir.callbacks.addAll(callbacks);
            // Replaces the instance, so earlier getDefault() results keep the old callbacks;
            // LoadSir updates its single instance instead.
            instance = loadSir;
        }
    }
}
