/*
 * Negative button of the leave prompt: it cancels the dialog, so the activity stays open.
 */
package com.beltavex.main;

import android.content.DialogInterface;

public final class ExitCancelListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
