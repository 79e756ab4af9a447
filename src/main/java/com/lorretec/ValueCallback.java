/*
 * A one-argument function from a P value to an R result.
 */
package com.lorretec;

public interface ValueCallback<P, R> {
    R invoke(P value);
}
