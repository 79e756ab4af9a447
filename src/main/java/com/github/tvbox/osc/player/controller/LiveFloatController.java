/*
 * A LiveController that swaps in a LiveFloatControllerHider as its hider after construction.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;

import com.lorretec.LiveFloatControllerHider;

public class LiveFloatController extends LiveController {
    public LiveFloatController(Context context) {
        super(context);
        hider = new LiveFloatControllerHider(this);
    }
}
