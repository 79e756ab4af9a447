/*
 * An EventBus message: a type code, such as TYPE_SEARCH, and its payload.
 */
package com.lorretec;

public class Event {
    public static final int TYPE_SEARCH = 7;
    public final int type;
    public final Object obj;

    public Event(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
