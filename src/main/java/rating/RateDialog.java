/*
 * Builds and shows a two-button rating dialog over the given activity, then tints both buttons
 * with the accent colour.
 */
package rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

/**
 * Asks for a rating: Rate opens this app's store page, Later closes the dialog.
 */
public final class RateDialog {

    public static void show(final Activity activity, int accentColor) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.later, null)
                .show();
        // getButton returns the buttons only after show has built the dialog's views, so the
        // tinting has to come after show.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor);
    }
}
