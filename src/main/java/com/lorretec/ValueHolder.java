/*
 * A mutable box holding one value, null until set.
 */
package com.lorretec;

public final class ValueHolder<T> {
    public T value;
}
