/*
 * Click handler for the parse list that makes the tapped entry the default parse, redraws the old
 * and new rows, tells the controller's listener, and hides the bottom bar.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.player.controller.VodController;

import java.util.Objects;

public final class DefaultParseClickListener implements BaseItemAdapter.ItemClickListener {
    public final VodController controller;
    public final ParseAdapter adapter;

    public DefaultParseClickListener(VodController controller, ParseAdapter adapter) {
        this.controller = controller;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        ParseAdapter parseAdapter = this.adapter;
        Objects.requireNonNull(controller);
        ParseBean selectedParse = (ParseBean) parseAdapter.getItem(position);
        // The old default's row is found before setDefaultParse replaces it, because afterwards
        // getDefaultParse would return the new entry.
        parseAdapter.notifyItemChanged(parseAdapter.data.indexOf(ParseManager.get().getDefaultParse()));
        ParseManager.get().setDefaultParse(selectedParse);
        parseAdapter.notifyItemChanged(position);
        controller.listener.onParseChanged(selectedParse);
        controller.hideBottom();
    }
}
