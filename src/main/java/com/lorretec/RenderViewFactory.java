/*
 * Creates a RenderView for the given context.
 */
package com.lorretec;

import android.content.Context;

public abstract class RenderViewFactory {
    public abstract RenderView createRenderView(Context context);
}
