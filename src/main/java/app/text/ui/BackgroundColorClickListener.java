/*
 * Opens a color picker seeded with the activity's current background color. A pick switches the
 * background from any image to that solid color. Cancelling changes nothing.
 */
package app.text.ui;

import android.view.View;

import colorpicker.ColorPickerDialog;

import com.calnodor.Act_Text;

public final class BackgroundColorClickListener implements View.OnClickListener {
    public final Act_Text activity;

    public BackgroundColorClickListener(Act_Text activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        new ColorPickerDialog(this.activity, this.activity.bgColor, new ColorPickerDialog.OnColorPickedListener() {
            @Override
            public final void onCancel() {
            }

            @Override
            public final void onColorPicked(int pickColor) {
                // Only a progress of exactly 0 is raised, to 100. Any other opacity the user has
                // set is kept.
                if (activity.bgAlphaSeekBar.getProgress() == 0) {
                    activity.bgAlphaSeekBar.setProgress(100);
                }
                // Storing "0" in bgDrawable and clearing the image bitmap makes the solid color
                // replace any chosen background image.
                activity.bgDrawable = "0";
                activity.bgColor = pickColor;
                activity.backgroundImage.setImageBitmap(null);
                activity.backgroundImage.setBackgroundColor(activity.bgColor);
                activity.backgroundImage.setVisibility(View.VISIBLE);
                // Unless some preset entry equals "-1", this clears the check mark in the preset
                // background colors.
                activity.bgColorAdapter.selectColor("-1");
            }
        }).show();
    }
}
