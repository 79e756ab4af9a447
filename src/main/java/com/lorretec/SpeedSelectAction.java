/*
 * Applies a playback speed picked from the speed menu. It restarts the auto-hide timer, stores the
 * speed in the player config, shows the stored value on the label with a prefix, notifies the
 * listener, and sets the player speed. Returns null both on success and on a JSON error.
 */
package com.lorretec;

import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.player.controller.VodController;

import org.json.JSONException;

public final class SpeedSelectAction implements ValueCallback {
    public final VodController.SpeedClickListener owner;
    public final View view;
    public SpeedSelectAction(VodController.SpeedClickListener owner, View view) { this.owner = owner; this.view = view; }

    @Override
    public Object invoke(Object obj) {
        VodController outer = owner.outer;
        TextView textView = (TextView) view;
        // Unboxing cast: a null or non-Double argument throws before any state changes.
        double speed = (Double) obj;
        outer.hideHandler.removeCallbacks(outer.hideRunnable);
        outer.hideHandler.postDelayed(outer.hideRunnable, outer.hideDelay);
        try {
            outer.playerConfig.put(StringTable.get("", ""), speed);
            outer.updatePlayerConfigView();
            textView.setText(StringTable.get("", "") + outer.playerConfig.getDouble(StringTable.get("", "")));
            outer.listener.updatePlayerConfig();
            outer.controlWrapper.player.setSpeed((float) speed);
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
