/*
 * Runnable that hides the floating live controller's auto-hide view with INVISIBLE, so its layout
 * space is still reserved.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.player.controller.LiveFloatController;

public final class LiveFloatControllerHider implements Runnable {
    public final LiveFloatController controller;
    public LiveFloatControllerHider(LiveFloatController controller) { this.controller = controller; }
    @Override
    public final void run() { controller.autoHideView.setVisibility(View.INVISIBLE); }
}
