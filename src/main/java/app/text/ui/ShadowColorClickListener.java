/*
 * Opens a color picker seeded with the current shadow color. A pick clears the shadow preset check
 * mark and applies the color through applyColor with code 2. Cancelling changes nothing.
 */
package app.text.ui;

import android.view.View;

import colorpicker.ColorPickerDialog;

import com.calnodor.Act_Text;

public final class ShadowColorClickListener implements View.OnClickListener {
    public final Act_Text activity;

    public ShadowColorClickListener(Act_Text activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        new ColorPickerDialog(this.activity, this.activity.shadowColor, new ColorPickerDialog.OnColorPickedListener() {
            @Override
            public final void onCancel() {
            }

            @Override
            public final void onColorPicked(int pickColor) {
                activity.shadowColorAdapter.selectColor("-1");
                activity.applyColor(pickColor, 2);
            }
        }).show();
    }
}
