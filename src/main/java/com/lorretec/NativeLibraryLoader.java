/*
 * Loads the listed native libraries through System.loadLibrary at most once and remembers the
 * outcome. ensureLoaded turns a failed load into a LibraryLoadException carrying the stored link
 * error.
 */
package com.lorretec;

import java.util.ArrayList;

public class NativeLibraryLoader implements NativeCryptoLibrary {
    public static final ArrayList<String> nativeLibraries = new ArrayList<String>() {
        {
            this.add("conceal");
        }
    };
    public boolean loadPending = true;
    public boolean loaded = false;
    public volatile UnsatisfiedLinkError loadError = null;

    public synchronized void ensureLoaded() throws LibraryLoadException {
        if (!this.loadLibraries()) {
            throw new LibraryLoadException(this.loadError);
        }
    }

    /** Loads the native libraries once and caches the result. */
    public final synchronized boolean loadLibraries() {
        // After the first attempt, whether it succeeded or failed, calls return the cached result
        // and never retry.
        if (!this.loadPending) {
            return this.loaded;
        }

        try {
            for (String libraryName : NativeLibraryLoader.nativeLibraries) {
                System.loadLibrary(libraryName);
            }

            this.loaded = true;
        } catch (UnsatisfiedLinkError error) {
            // Libraries loaded before the failing one stay loaded.
            this.loadError = error;
            this.loaded = false;
        }

        this.loadPending = false;
        return this.loaded;
    }
}
