/*
 * Two 300 ms vertical slides measured in the view's own height: SLIDE_IN moves from one height
 * below into place, and SLIDE_OUT does the reverse.
 */
package com.lorretec;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/** Slides a popup in from below its place, or out below it. */
public enum AnimationPreset implements AnimationProvider {
    SLIDE_IN(1f, 0f), SLIDE_OUT(0f, 1f);

    public final float fromY;
    public final float toY;

    AnimationPreset(float fromY, float toY) {
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    public Animation createAnimation(boolean showing) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        // Showing decelerates into place; hiding accelerates away and, with fill-after, stays at
        // the end position instead of snapping back.
        animation.setInterpolator(showing ? new DecelerateInterpolator() : new AccelerateInterpolator());
        animation.setFillAfter(!showing);
        return animation;
    }
}
