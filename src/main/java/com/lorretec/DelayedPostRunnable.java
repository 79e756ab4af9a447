/*
 * When run, hands the controller's pending task to its UI handler, so the task runs later on that
 * handler's thread.
 */
package com.lorretec;

import com.github.tvbox.osc.player.controller.VodController;

public final class DelayedPostRunnable implements Runnable {
    public final VodController controller;
    public DelayedPostRunnable(VodController controller) { this.controller = controller; }
    @Override
    public final void run() {
        controller.uiHandler.post(controller.pendingTask);
    }
}
