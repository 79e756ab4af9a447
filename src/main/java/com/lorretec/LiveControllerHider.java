/*
 * Runnable that makes the live controller's auto-hide view invisible; INVISIBLE keeps the view's
 * layout space, unlike GONE.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.player.controller.LiveController;

public final class LiveControllerHider implements Runnable {
    public final LiveController controller;
    public LiveControllerHider(LiveController controller) { this.controller = controller; }
    @Override
    public final void run() { controller.autoHideView.setVisibility(View.INVISIBLE); }
}
