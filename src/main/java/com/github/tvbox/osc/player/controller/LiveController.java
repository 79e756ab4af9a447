/*
 * A live-TV overlay holding a full-size view that starts invisible; show makes it visible and
 * schedules the hider on the main looper after hideDelay milliseconds.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.lorretec.LiveControllerHider;

public class LiveController extends FrameLayout {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View autoHideView;
    public Runnable hider = new LiveControllerHider(this);
    public long hideDelay = 5000;

    public LiveController(Context context) {
        super(context);
        autoHideView = new FrameLayout(context);
        autoHideView.setVisibility(INVISIBLE);
        addView(autoHideView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void show() {
        autoHideView.setVisibility(VISIBLE);
        // Removing the pending hider first leaves one hide pending, due 5000 ms after the latest
        // call by default.
        handler.removeCallbacks(hider);
        handler.postDelayed(hider, hideDelay);
    }
}
