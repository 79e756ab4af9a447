/*
 * Switches an activity's status bar between transparent and black.
 */
package com.lorretec;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class WindowUtils {
    /** Lets the content show through the status bar, or gives the bar back its black. */
    public static void setStatusBarTransparent(Activity activity, boolean transparent) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and asking the window to draw the system bar backgrounds
        // are both needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(transparent ? Color.TRANSPARENT : Color.BLACK);
        if (transparent) {
            View decorView = window.getDecorView();
            // Layout-fullscreen lets content draw under the bar, and layout-stable keeps the
            // insets steady. The new flags are ORed in, so flags already set stay set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
