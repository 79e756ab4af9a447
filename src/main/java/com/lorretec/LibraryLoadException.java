/*
 * A checked exception that wraps the cause of a failed native library load.
 */
package com.lorretec;

public class LibraryLoadException extends Exception {
    public LibraryLoadException(Throwable cause) {
        super(cause);
    }
}
