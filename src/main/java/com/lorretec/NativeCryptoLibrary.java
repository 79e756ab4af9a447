package com.lorretec;

/** Loads the native crypto library that the cipher needs. */
public interface NativeCryptoLibrary {
    void ensureLoaded() throws LibraryLoadException;
}
