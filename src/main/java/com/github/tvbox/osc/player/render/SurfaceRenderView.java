/*
 * A SurfaceView used as the player's render view; setScaleType stores the mode and requests a new
 * layout so the change can take effect.
 */
package com.github.tvbox.osc.player.render;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.lorretec.RenderView;

public class SurfaceRenderView extends SurfaceView implements RenderView {
    public int scaleType;

    public SurfaceRenderView(Context context) { super(context); }

    @Override
    public View getView() { return this; }

    @Override
    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        requestLayout();
    }
}
