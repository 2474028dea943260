package app.ads;

import android.app.AlertDialog;
import android.content.Context;

public final class AlertDialogTask implements Runnable {
	/**
	 * The context used to build the alert dialog.
	 */
	public final Context context;
	
	/**
	 * The message to be displayed in the alert dialog.
	 */
	public final String message;
	
	/**
	 * Whether or not the alert dialog is an error.
	 */
	public final boolean isError;

    /**
     * Whether or not the alert dialog contains a single button.
     */
    public final boolean isNeutral;

    /**
     * Construct a new AlertDialogTask.
     * @param context is the context used to build the dialog.
     * @param message is the message to be displayed.
     * @param isError is true if this is an error dialog.
     * @param isNeutral is true if the dialog only has a dismiss button.
     */
	public AlertDialogTask(final Context context, final String message, final boolean isError, final boolean isNeutral) {
		this.context = context;
		this.message = message;
		this.isError = isError;
        this.isNeutral = isNeutral;
	}

	@Override
	public final void run() {
		final r1_2 utils = z3.r_2.C.c;
        final AlertDialog.Builder builder = r1_2.i(this.context);
		builder.setMessage(this.message);

		builder.setTitle(this.isError ? "Error" : "Info");
    	// A neutral dialog gets one Dismiss button. Otherwise Learn More is added and opens the
    	// help page. A null listener only closes the dialog.
    	if (this.isNeutral) {
        	builder.setNeutralButton("Dismiss", null);
    	} else {
        	builder.setPositiveButton("Learn More", new LearnMoreListener(this));
            builder.setNegativeButton("Dismiss", null);
    	}
		builder.create().show();
	}
}
