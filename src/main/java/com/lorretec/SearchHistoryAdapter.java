/*
 * Shows each search keyword as the text of its row. The adapter starts with a new empty list of
 * its own.
 */
package com.lorretec;

import android.widget.TextView;

import com.bidcdcdbj.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseItemAdapter<String, ItemViewHolder> {
    public SearchHistoryAdapter() {
        super(R.layout.item_search_history, new ArrayList<>());
    }

    @Override
    public void convert(ItemViewHolder holder, String item) {
        ((TextView) holder.itemView).setText(item);
    }
}
