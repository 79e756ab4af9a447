/*
 * A renderer that exposes its Android view and accepts a scale type.
 */
package com.lorretec;

import android.view.View;

public interface RenderView {
    View getView();
    void setScaleType(int scaleType);
}
