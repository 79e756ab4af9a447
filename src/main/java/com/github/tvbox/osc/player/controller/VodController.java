/*
 * The video player's bottom control bar: it inflates its layout, binds the scale, audio-track,
 * tiny-progress, speed and decoder buttons, and lists parsers in a horizontal strip. Its labels
 * come from playerConfig, which the host sets through setPlayerConfig. The host registers as
 * listener to carry out changes. showBottom shows the bar and schedules hideRunnable after
 * hideDelay milliseconds.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bidcdcdbj.R;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.player.ControlWrapper;
import com.lorretec.ControlClickAction;
import com.lorretec.DefaultParseClickListener;
import com.lorretec.DelayedPostRunnable;
import com.lorretec.ParseAdapter;
import com.lorretec.ParseManager;
import com.lorretec.ScaleFormatter;
import com.lorretec.SpeedSelectAction;
import com.lorretec.StringTable;
import com.lorretec.VodToggleClickListener;

import org.json.JSONObject;

public class VodController extends FrameLayout {
    /**
     * PlayActivity implements these: it saves the config, cycles the audio track, replays with a
     * parser prefix, sets the decoder option and replays on refresh.
     */
    public interface Listener {
        void updatePlayerConfig();
        void selectAudioTrack();
        void onParseChanged(ParseBean parse);
        void onSwitchChanged(int state);
        void refresh(boolean replay);
    }

    /**
     * Kept in ascending order, because the speed button takes the first entry larger than the
     * current speed.
     */
    public static final double[] SPEEDS = {0.5, 0.75, 1.0, 1.25, 1.5, 2.0, 3.0};
    public Handler hideHandler = new Handler(Looper.getMainLooper());
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    public Runnable hideRunnable = new DelayedPostRunnable(this);
    public Runnable pendingTask = this::hideBottom;
    public long hideDelay = 10000;
    public JSONObject playerConfig = new JSONObject();
    public boolean tinyProgressEnabled;
    /**
     * Read from the config; 1 is labelled hardware decoding and any other value software.
     */
    public int switchState;
    public Listener listener;
    public ControlWrapper controlWrapper;
    public final View bottomContainer;
    public final TextView playScale, playSpeed, playSwitch;
    public final ParseAdapter parseAdapter;

    public VodController(Context context) {
        super(context);
        inflate(context, R.layout.player_vod_control_view, this);
        bottomContainer = findViewById(R.id.bottom_container);
        ControlClickAction action = new ControlClickAction(this);
        // One shared handler serves the scale, audio-track and tiny-progress buttons.
        OnClickListener click = action::invoke;
        playScale = bind(R.id.play_scale, click);
        bind(R.id.audio_track_select, click);
        bind(R.id.tiny_progress, click);
        playSpeed = bind(R.id.play_speed, new SpeedClickListener());
        playSwitch = bind(R.id.play_switch, new VodToggleClickListener(this));
        RecyclerView parseList = findViewById(R.id.mParseRoot);
        parseList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        parseAdapter = new ParseAdapter(ParseManager.get().getParses());
        parseAdapter.setOnItemClickListener(new DefaultParseClickListener(this, parseAdapter));
        parseList.setAdapter(parseAdapter);
    }

    private TextView bind(int id, OnClickListener listener) {
        TextView view = findViewById(id);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * Replaces the whole config rather than merging it, then relabels; a null config makes optInt
     * throw.
     */
    public void setPlayerConfig(JSONObject config) {
        playerConfig = config;
        switchState = config.optInt(StringTable.get("", ""));
        updatePlayerConfigView();
    }

    public void updatePlayerConfigView() {
        playScale.setText(ScaleFormatter.getScaleName(playerConfig.optInt(StringTable.get("", ""))));
        // A missing speed entry shows as 1.0.
        playSpeed.setText(StringTable.get("", "") + playerConfig.optDouble(StringTable.get("", ""), 1.0));
        playSwitch.setText(switchState == 1 ? "Decoder: HW" : "Decoder: SW");
    }

    public void showBottom() {
        bottomContainer.setVisibility(VISIBLE);
        // Removing before posting leaves one pending hide, timed from the latest call.
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, hideDelay);
    }

    public void hideBottom() { bottomContainer.setVisibility(GONE); }

    public class SpeedClickListener implements View.OnClickListener {
        public final VodController outer = VodController.this;

        @Override
        public void onClick(View view) {
            // Worked example: 1.25 gives 1.5, and 1.1 gives 1.25; at 3.0 or above nothing is
            // larger, so next stays SPEEDS[0], 0.5.
            double current = playerConfig.optDouble(StringTable.get("", ""), 1.0), next = SPEEDS[0];
            for (double speed : SPEEDS) {
                if (speed > current) {
                    next = speed;
                    break;
                }
            }
            // playerConfig is not written here; SpeedSelectAction receives the chosen speed
            // together with the clicked view.
            new SpeedSelectAction(this, view).invoke(next);
        }
    }
}
