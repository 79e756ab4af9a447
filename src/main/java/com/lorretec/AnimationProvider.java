/*
 * Supplies the animation for a view being shown or hidden, as the flag says.
 */
package com.lorretec;

import android.view.animation.Animation;

public interface AnimationProvider {
    Animation createAnimation(boolean showing);
}
