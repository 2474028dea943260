/*
 * Negative button of the save prompt opened from the save layout: it cancels the dialog without
 * saving.
 */
package com.beltavex.main;

import android.content.DialogInterface;

public final class SaveCancelListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
