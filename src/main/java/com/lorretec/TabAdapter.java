package com.lorretec;

import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TabAdapter extends BaseItemAdapter<String, ItemViewHolder> {
    public TabAdapter(int layoutRes, List<String> data) {
        super(layoutRes, data);
    }

    @Override
    public void convert(ItemViewHolder holder, String item) {
        ((TextView) holder.itemView).setText(item);
    }

    /** Moves the tab at {@code from} to {@code to}; a place outside the list leaves it. */
    public void move(int from, int to) {
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) return;
        Collections.swap(data, from, to);
        notifyItemMoved(from, to);
    }
}
