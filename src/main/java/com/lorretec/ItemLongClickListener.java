/*
 * As the long-click listener, asks the dialog's adapter to move the pressed tab from its position
 * to the next one, for example from 2 to 3.
 */
package com.lorretec;

import android.view.View;

/** A long-pressed home tab moves one place down. */
public final class ItemLongClickListener implements BaseItemAdapter.ItemClickListener {
    public final HomeTabReorderDialog dialog;

    public ItemLongClickListener(HomeTabReorderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        dialog.adapter.move(position, position + 1);
    }
}
