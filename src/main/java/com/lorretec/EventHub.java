package com.lorretec;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus. */
public class EventHub extends EventBus {
    public static final EventHub instance = new EventHub();

    public static EventHub getDefault() {
        return instance;
    }
}
