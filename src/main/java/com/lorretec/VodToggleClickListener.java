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
        VodController controller = this.controller;
        controller.switchState = controller.switchState == 1 ? 0 : 1;
        JSONObject jSONObject = controller.playerConfig;
        if (jSONObject != null) {
            try {
                jSONObject.put(StringTable.get("", ""), controller.switchState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        controller.updatePlayerConfigView();
        controller.listener.onSwitchChanged(controller.switchState);
        controller.listener.refresh(false);
    }
}
