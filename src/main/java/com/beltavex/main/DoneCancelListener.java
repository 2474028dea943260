/*
 * Negative button of the save prompt opened from the done button: it cancels the dialog, and
 * nothing is saved.
 */
package com.beltavex.main;

import android.content.DialogInterface;

public final class DoneCancelListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
