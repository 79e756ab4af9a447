/*
 * Robolectric tests of playback. PlayActivity starts with a fixed URL, and the test then drives
 * its VodController through scale, speed, track, tiny progress, decoder switch and parse choice,
 * checking the engine, the render view and Hawk after each step. Further tests check that both
 * live controllers hide after their delay, and that the player-app finders report nothing until a
 * package is installed and enabled.
 */
package com.github.tvbox.osc.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bidcdcdbj.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.player.controller.LiveController;
import com.github.tvbox.osc.player.controller.LiveFloatController;
import com.github.tvbox.osc.player.controller.VodController;
import com.github.tvbox.osc.player.render.SurfaceRenderView;
import com.github.tvbox.osc.ui.activity.PlayActivity;
import com.lorretec.EnabledPlayerAppFinder;
import com.lorretec.EnabledPlayerAppFinder2;
import com.lorretec.EnabledPlayerAppFinder3;
import com.lorretec.ParseManager;
import com.lorretec.ScaleFormatter;
import com.lorretec.StringTable;
import com.orhanobut.hawk.Hawk;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    static final String URL = "http://127.0.0.1/v.m3u8";
    /**
     * Two parses whose urls act as prefixes: once one is chosen, the engine plays its url followed
     * by the video URL.
     */
    final ParseBean p1 = new ParseBean("a", "http://127.0.0.1/a?u="), p2 = new ParseBean("b", "http://127.0.0.1/b?u=");

    @Before
    public void reset() {
        // ParseManager is a shared singleton, so each test rebuilds it. With defaultParse cleared,
        // getDefaultParse falls back to p1.
        ParseManager.get().parses.clear();
        ParseManager.get().defaultParse = null;
        ParseManager.get().addParse(p1);
        ParseManager.get().addParse(p2);
    }

    PlayActivity start() {
        Intent i = new Intent(App.instance, PlayActivity.class).putExtra(PlayActivity.URL, URL);
        // setup runs the activity through create, start and resume, so the player is already
        // playing when this returns.
        return Robolectric.buildActivity(PlayActivity.class, i).setup().get();
    }

    /**
     * Moves the main looper clock forward, which runs delayed tasks such as auto-hide that are due
     * by then.
     */
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    @Test
    public void playActivityPlaysUrl() {
        PlayActivity a = start();
        IjkMediaPlayer e = a.videoView.engine;
        assertTrue(a.videoView.renderView instanceof SurfaceRenderView);
        assertSame(a, a.controller.listener);
        assertSame(a.videoView, a.controller.controlWrapper.player);
        assertEquals(URL, e.dataSource);
        assertTrue(e.prepared && e.started);
        // speed is read from the same hidden "" key as scale (0), so the engine starts at speed 0
        assertEquals(0f, e.speed, 0);
        // Playback starts with the mediacodec option at 0, which the switch test below shows is
        // the software decoder.
        assertEquals(0L, (long) e.options.get("mediacodec"));
    }

    @Test
    public void vodControllerActions() {
        PlayActivity a = start();
        VodController c = a.controller;
        IjkMediaPlayer e = a.videoView.engine;
        SurfaceRenderView rv = (SurfaceRenderView) a.videoView.renderView;
        TextView scale = c.findViewById(R.id.play_scale), speed = c.findViewById(R.id.play_speed);
        // Seven clicks go round the six scale modes and wrap: click 6 gives 6 % 6 = 0, which is
        // Default, and click 7 gives 1, which is 16:9. Each click also saves the value as JSON
        // under CONFIG_KEY.
        for (int i = 1; i <= 7; i++) {
            scale.performClick();
            assertEquals(ScaleFormatter.getScaleName(i % 6), scale.getText().toString());
            assertEquals(i % 6, rv.scaleType);
            assertEquals("{\"\":" + i % 6 + "}", Hawk.get(PlayActivity.CONFIG_KEY));
        }
        // Speed steps through 1.25, 1.5, 2.0 and 3.0, then wraps to 0.5, and the label shows the
        // number as a double's text.
        for (double s : new double[]{1.25, 1.5, 2.0, 3.0, 0.5}) {
            speed.performClick();
            assertEquals("" + s, speed.getText().toString());
            assertEquals((float) s, e.speed, 0);
        }
        assertEquals("{\"\":0.5}", Hawk.get(PlayActivity.CONFIG_KEY));

        // Four tracks alternating between types 1 and 2. Each click of the track button moves to
        // the next type-2 track, index 1 then 3, and then wraps back to 1.
        e.trackInfo = new IjkTrackInfo[]{new IjkTrackInfo(1), new IjkTrackInfo(2), new IjkTrackInfo(1), new IjkTrackInfo(2)};
        for (int t : new int[]{1, 3, 1}) {
            // The panel is shown again before each click, because every choice hides it.
            c.showBottom();
            c.findViewById(R.id.audio_track_select).performClick();
            assertEquals(t, e.selectedTrack);
            assertEquals(View.GONE, c.bottomContainer.getVisibility());
        }

        // Each click flips tiny progress, first on and then off, and stores the new state in Hawk.
        for (boolean on : new boolean[]{true, false}) {
            c.findViewById(R.id.tiny_progress).performClick();
            assertEquals(on, c.tinyProgressEnabled);
            assertEquals(on, Hawk.get(StringTable.get("", "")));
        }

        for (int st : new int[]{1, 0}) {
            // Clearing dataSource shows that the switch reloads the URL. State 1 is the hardware
            // decoder with mediacodec 1, and state 0 is software with mediacodec 0.
            e.dataSource = null;
            c.playSwitch.performClick();
            assertEquals(st, c.switchState);
            assertEquals(st == 1 ? "Decoder: HW" : "Decoder: SW", c.playSwitch.getText().toString());
            assertEquals(st, (long) e.options.get("mediacodec"));
            assertEquals(URL, e.dataSource);
            assertTrue(e.started);
            // the switch writes the shared "" key, so it also sets scale and speed
            assertEquals(st, rv.scaleType);
            assertEquals(st, e.speed, 0);
        }

        RecyclerView list = c.findViewById(R.id.mParseRoot);
        // The centre key opens the parse list, and idling lets the rows lay out. Row 0 is marked
        // because p1 is the fallback default.
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        idle(100);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.isSelected());
        // Choosing row 1 makes p2 the default, replays with p2's prefix and hides the panel. On
        // reopening, the mark has moved to row 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertSame(p2, ParseManager.get().getDefaultParse());
        assertEquals(p2.url + URL, e.dataSource);
        assertEquals(View.GONE, c.bottomContainer.getVisibility());
        c.showBottom();
        idle(100);
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.isSelected());

        c.showBottom();
        // Checks the auto-hide edge: the panel is still visible 1 ms before hideDelay and gone
        // once hideDelay has passed.
        idle(c.hideDelay - 1);
        assertEquals(View.VISIBLE, c.bottomContainer.getVisibility());
        idle(1);
        assertEquals(View.GONE, c.bottomContainer.getVisibility());
    }

    @Test
    public void liveControllersAutoHide() {
        // Both live controllers keep the same timing: visible until hideDelay has passed, then
        // INVISIBLE rather than GONE.
        for (LiveController c : new LiveController[]{new LiveController(App.instance), new LiveFloatController(App.instance)}) {
            c.show();
            assertEquals(View.VISIBLE, c.autoHideView.getVisibility());
            idle(c.hideDelay - 1);
            assertEquals(View.VISIBLE, c.autoHideView.getVisibility());
            idle(1);
            assertEquals(View.INVISIBLE, c.autoHideView.getVisibility());
        }
    }

    @Test
    public void playerAppFinders() {
        // With no package installed, nothing is found. A disabled package still gives null, and
        // only after the same package is reinstalled as enabled does each finder return its first
        // candidate.
        assertNull(EnabledPlayerAppFinder.findEnabledPlayer());
        PackageInfo p = new PackageInfo();
        p.packageName = "";
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = "";
        p.applicationInfo.enabled = false;
        shadowOf(App.instance.getPackageManager()).installPackage(p);
        assertNull(EnabledPlayerAppFinder.findEnabledPlayer());
        assertNull(EnabledPlayerAppFinder2.findEnabledPlayer());
        assertNull(EnabledPlayerAppFinder3.findEnabledPlayer());
        p.applicationInfo.enabled = true;
        shadowOf(App.instance.getPackageManager()).installPackage(p);
        assertSame(EnabledPlayerAppFinder.CANDIDATES[0], EnabledPlayerAppFinder.findEnabledPlayer());
        assertSame(EnabledPlayerAppFinder2.CANDIDATES[0], EnabledPlayerAppFinder2.findEnabledPlayer());
        assertSame(EnabledPlayerAppFinder3.CANDIDATES[0], EnabledPlayerAppFinder3.findEnabledPlayer());
    }
}
