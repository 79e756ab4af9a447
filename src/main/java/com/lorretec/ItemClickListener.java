/*
 * Each constructor sets either the popup or the dialog and leaves the other null; the popup, when
 * set, decides what a click does.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.view.SearchHistoryPopUp;

import org.greenrobot.eventbus.EventBus;

/** A picked search keyword is searched for; a picked home tab moves one place up. */
public final class ItemClickListener implements BaseItemAdapter.ItemClickListener {
    public final SearchHistoryPopUp popup;
    public final HomeTabReorderDialog dialog;

    public ItemClickListener(SearchHistoryPopUp popup) {
        this.popup = popup;
        this.dialog = null;
    }

    public ItemClickListener(HomeTabReorderDialog dialog) {
        this.popup = null;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        if (popup != null) {
            // The keyword is the adapter's item at the position, or null if that is out of range;
            // the popup closes after posting.
            EventBus.getDefault().post(new Event(Event.TYPE_SEARCH, adapter.getItem(position)));
            popup.dismiss();
        } else {
            dialog.adapter.move(position, position - 1);
        }
    }
}
