/*
 * Render-view factory that creates a new SurfaceRenderView for the given context on each call.
 */
package com.lorretec;

import android.content.Context;

import com.github.tvbox.osc.player.render.SurfaceRenderView;

public class SurfaceRenderViewFactory extends RenderViewFactory {
    @Override
    public RenderView createRenderView(Context context) {
        return new SurfaceRenderView(context);
    }
}
