/*
 * A plain RecyclerView holder for BaseItemAdapter rows that adds nothing to the row view.
 */
package com.lorretec;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
