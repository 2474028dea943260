/*
 * When the dialog closes, returns the text settings to the caller if a bitmap was captured;
 * otherwise it shows a prompt to enter text. On success it fills the activity's extras bundle with
 * position, text, font, colors, alphas, shadow, background and gravity under fixed keys. It then
 * sets RESULT_OK with those extras and finishes the activity.
 */
package app.text.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.beltavex.main.Act_Main;
import com.talsarix.operate.barber.shop.hair.beard.mustache.R;
import com.calnodor.Act_Text;

public final class ResultDismissListener implements DialogInterface.OnDismissListener {
    public final Act_Text activity;

    public ResultDismissListener(Act_Text activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        if (Act_Main.cachedBitmap != null) {
            Intent intent = new Intent();
            // An existing extras bundle is reused, so any keys it already holds that are not
            // overwritten below are returned too.
            if (this.activity.extras == null) {
                this.activity.extras = new Bundle();
            }
            // Trimming happens before newlines become spaces; for example " hi\nthere\n" becomes
            // "hi there".
            this.activity.text = this.activity.editText.getText().toString().trim().replace("\n", " ");
            this.activity.extras.putFloat("X", this.activity.posX);
            this.activity.extras.putFloat("Y", this.activity.posY);
            this.activity.extras.putString("text", this.activity.text);
            this.activity.extras.putString("fontName", this.activity.fontName);
            this.activity.extras.putInt("tColor", this.activity.textColor);
            this.activity.extras.putInt("tAlpha", this.activity.textAlpha);
            this.activity.extras.putInt("shadowColor", this.activity.shadowColor);
            this.activity.extras.putInt("shadowProg", this.activity.shadowSize);
            this.activity.extras.putString("bgDrawable", this.activity.bgDrawable);
            this.activity.extras.putInt("bgColor", this.activity.bgColor);
            this.activity.extras.putInt("bgAlpha", this.activity.bgAlpha);
            this.activity.extras.putString("txtGravity", this.activity.gravity);
            intent.putExtras(this.activity.extras);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
            // Returning here limits the prompt below to the case where no bitmap was captured.
            return;
        }
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.enter_some_text), Toast.LENGTH_SHORT).show();
    }
}
