/*
 * Click handler that flips the controller's switch state, records it in the player config when a
 * config exists, refreshes the config view, and notifies the listener before asking it to refresh.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.player.controller.VodController;

import org.json.JSONException;
import org.json.JSONObject;

public final class VodToggleClickListener implements View.OnClickListener {
    public final VodController controller;
    public VodToggleClickListener(VodController controller) { this.controller = controller; }
    @Override
    public final void onClick(View view) {
        // Only 1 maps to 0; any other value, such as 0 or 2, becomes 1.
        controller.switchState = controller.switchState == 1 ? 0 : 1;
        JSONObject config = controller.playerConfig;
        if (config != null) {
            try {
                config.put(StringTable.get("", ""), controller.switchState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        controller.updatePlayerConfigView();
        controller.listener.onSwitchChanged(controller.switchState);
        controller.listener.refresh(false);
    }
}
