package com.lorretec;

/** Told of the local server's events; every member has a body. */
public interface ServerEventListener {
}
