/*
 * When a dialog is dismissed, calls dismiss on the HomeTabReorderDialog it was built with.
 */
package com.lorretec;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final HomeTabReorderDialog dialog;

    public DismissListener(HomeTabReorderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.dismiss();
    }
}
