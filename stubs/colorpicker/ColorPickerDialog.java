// Stand-in for a colour picker dialog library that no registry serves under this name; the served yuku AmbilWarna dialog does the work.
package colorpicker;

import android.content.Context;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class ColorPickerDialog {

    public interface OnColorPickedListener {
        void onCancel();

        void onColorPicked(int color);
    }

    public final AmbilWarnaDialog dialog;

    public ColorPickerDialog(Context context, int color, final OnColorPickedListener listener) {
        dialog = new AmbilWarnaDialog(context, color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                listener.onCancel();
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                listener.onColorPicked(color);
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
