/*
 * A full-screen playback activity that stacks a VodController over a VideoView, loads the saved
 * player config, applies its decoder setting and plays the intent's URL. As the controller's
 * listener it saves config changes as a JSON string, replays with a parser's URL in front of the
 * original URL, and replays the current URL on refresh.
 */
package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.player.ControlWrapper;
import com.github.tvbox.osc.player.VideoView;
import com.github.tvbox.osc.player.controller.VodController;
import com.lorretec.StringTable;
import com.orhanobut.hawk.Hawk;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayActivity extends FragmentActivity implements VodController.Listener {
    public static final String URL = "url";
    public static final String CONFIG_KEY = "player_config";
    public VideoView videoView;
    public VodController controller;
    public String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        videoView = new VideoView(this);
        controller = new VodController(this);
        root.addView(videoView);
        root.addView(controller);
        setContentView(root);
        controller.listener = this;
        controller.controlWrapper = new ControlWrapper(videoView);
        controller.setPlayerConfig(loadConfig());
        // Sets the decoder option on the engine before play calls start, so the first playback
        // already uses it.
        onSwitchChanged(controller.switchState);
        url = getIntent().getStringExtra(URL);
        play(url);
    }

    /**
     * Falls back to a one-entry default with value 0 when nothing is saved or the saved string is
     * not valid JSON.
     */
    public static JSONObject loadConfig() {
        String saved = Hawk.get(CONFIG_KEY, null);
        if (saved != null) {
            try {
                return new JSONObject(saved);
            } catch (JSONException ignored) {
            }
        }
        return new JSONObject(Collections.singletonMap(StringTable.get("", ""), 0));
    }

    public void play(String playUrl) {
        JSONObject config = controller.playerConfig;
        videoView.setUrl(playUrl);
        // Scale and speed are applied from the config on every play, including parser switches and
        // refreshes.
        videoView.setScreenScaleType(config.optInt(StringTable.get("", "")));
        videoView.setSpeed((float) config.optDouble(StringTable.get("", ""), 1.0));
        videoView.start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A key-down while the bar is hidden is consumed to show the bar; other key-downs and
        // every key-up go to the normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && controller.bottomContainer.getVisibility() != View.VISIBLE) {
            controller.showBottom();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void updatePlayerConfig() { Hawk.put(CONFIG_KEY, controller.playerConfig.toString()); }

    @Override
    public void selectAudioTrack() { videoView.selectNextAudioTrack(); }

    /**
     * With parser URL P and video URL V this plays PV; the url field keeps the intent's URL, so
     * switching parsers again replaces the prefix instead of adding another.
     */
    @Override
    public void onParseChanged(ParseBean parse) { play(parse.url + url); }

    @Override
    public void onSwitchChanged(int state) {
        videoView.engine.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", state);
    }

    @Override
    public void refresh(boolean replay) { play(videoView.url); }

    @Override
    protected void onDestroy() {
        // Drops the pending auto-hide before the player is released.
        controller.hideHandler.removeCallbacks(controller.hideRunnable);
        videoView.release();
        super.onDestroy();
    }
}
