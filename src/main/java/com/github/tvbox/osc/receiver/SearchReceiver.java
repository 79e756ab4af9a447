/*
 * On each broadcast, reads a keyword extra and posts it on the default EventBus as a TYPE_SEARCH
 * Event for subscribers to search.
 */
package com.github.tvbox.osc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorretec.Event;
import org.greenrobot.eventbus.EventBus;
import com.lorretec.StringTable;

/** Takes a pushed keyword and posts it as a search Event. */
public class SearchReceiver extends BroadcastReceiver {
    public static final String ACTION_SEARCH = "com.bidcdcdbj.ACTION_SEARCH";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives null, which is still posted as the keyword.
        String keyword = intent.getStringExtra(StringTable.lookup("", ""));
        EventBus.getDefault().post(new Event(Event.TYPE_SEARCH, keyword));
    }
}
