/*
 * Binds each parse to a text row showing its name. It marks the row selected when its parse is
 * ParseManager's current default.
 */
package com.lorretec;

import android.widget.TextView;

import com.bidcdcdbj.R;
import com.github.tvbox.osc.bean.ParseBean;

import java.util.List;

public class ParseAdapter extends BaseItemAdapter<ParseBean, ItemViewHolder> {
    public ParseAdapter(List<ParseBean> data) { super(R.layout.item_play_parse, data); }

    @Override
    public void convert(ItemViewHolder holder, ParseBean item) {
        TextView row = (TextView) holder.itemView;
        row.setText(item.name);
        // Compares by identity, so only that exact instance is marked.
        row.setSelected(item == ParseManager.get().getDefaultParse());
    }
}
