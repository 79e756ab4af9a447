/*
 * On click, deletes the Hawk entry under a decoded key and gives the popup's adapter a new empty
 * list, which redraws it.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.view.SearchHistoryPopUp;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

/** Empties the stored search history and the popup's list. */
public final class ClearClickListener implements View.OnClickListener {
    public final SearchHistoryPopUp popup;

    public ClearClickListener(SearchHistoryPopUp popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        Hawk.delete(StringDecoder.decode("", ""));
        popup.adapter.setData(new ArrayList<>());
    }
}
