package com.lorretec;

/** Loads the native crypto library that the cipher needs. */
public interface LoggerSink {
    void ensureLoaded() throws LibraryLoadException;
}
