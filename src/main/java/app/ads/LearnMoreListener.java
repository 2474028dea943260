/*
 * Handles the Learn More button of the dialog built by AlertDialogTask, opening a fixed help
 * address through r1_2.s with that dialog's context.
 */
package app.ads;

import android.content.DialogInterface;
import android.net.Uri;

public final class LearnMoreListener implements DialogInterface.OnClickListener
{
	public final AlertDialogTask dialog;

	public LearnMoreListener(final AlertDialogTask dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
    	final r1_2 utils = z3.r_2.C.c;
    	r1_2.s(this.dialog.context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
	}
}
