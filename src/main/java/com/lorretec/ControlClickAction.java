/*
 * Handles a click on one of the VOD controller's option labels, passed in as a TextView, and picks
 * an action by its view id. The scale label restarts the auto-hide timer, advances the scale index
 * stored in the player config, and pushes the new value to the label, the listener and the player.
 * The audio-track label hands off to the listener and hides the bottom bar. The tiny-progress
 * label flips a flag and persists it with Hawk. Always returns null.
 */
package com.lorretec;

import android.widget.TextView;

import com.bidcdcdbj.R;
import com.github.tvbox.osc.player.controller.VodController;
import com.orhanobut.hawk.Hawk;

import java.util.Objects;

import org.json.JSONException;

public final class ControlClickAction implements ValueCallback {
    public final VodController controller;
    public ControlClickAction(VodController controller) { this.controller = controller; }

    @Override
    public Object invoke(Object obj) {
        TextView textView = (TextView) obj;
        Objects.requireNonNull(controller);

        if (textView.getId() == R.id.play_scale) {
            // Removing before posting leaves a single pending hide, so the bar stays up a full
            // delay after this click.
            controller.hideHandler.removeCallbacks(controller.hideRunnable);
            controller.hideHandler.postDelayed(controller.hideRunnable, controller.hideDelay);
            try {
                int scale = controller.playerConfig.getInt(StringTable.get("", ""));
                // Example: a stored 5 becomes 6, which is above 5, so it wraps to 0; a stored 2
                // simply becomes 3.
                int nextScale = scale + 1;
                // Cycle through the scale types, wrapping back to the first
                if (nextScale > 5) {
                    nextScale = 0;
                }
                controller.playerConfig.put(StringTable.get("", ""), nextScale);
                controller.updatePlayerConfigView();
                // The label is set from the value read back out of the config, not from nextScale
                // directly.
                textView.setText(ScaleFormatter.getScaleName(controller.playerConfig.getInt(StringTable.get("", ""))));
                controller.listener.updatePlayerConfig();
                controller.controlWrapper.player.setScreenScaleType(nextScale);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (textView.getId() == R.id.audio_track_select) {
            controller.listener.selectAudioTrack();
            controller.hideBottom();
        }

        if (textView.getId() == R.id.tiny_progress) {
            controller.tinyProgressEnabled = !controller.tinyProgressEnabled;
            // The label text follows the new flag value, and the same value is then saved so it
            // survives restarts.
            textView.setText(controller.tinyProgressEnabled ? StringTable.get("", "") : StringTable.get("", ""));
            Hawk.put(StringTable.get("", ""), controller.tinyProgressEnabled);
        }

        return null;
    }
}
