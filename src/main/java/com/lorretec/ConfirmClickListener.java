/*
 * A click handler that closes the given HomeTabReorderDialog by calling its dismiss method.
 */
package com.lorretec;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final HomeTabReorderDialog dialog;

    public ConfirmClickListener(HomeTabReorderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
