/*
 * Applies a tapped font to the edit field. It records the asset path as fontName, loads that
 * typeface, puts the current text back, redraws, and moves the list highlight to the tapped row.
 */
package app.text.ui;

import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.calnodor.Act_Text;

public final class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final Act_Text activity;

    public FontItemClickListener(Act_Text activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // fontName is set first because the typeface load below reads it.
        this.activity.fontName = this.activity.fontAdapter.fonts[position];
        // The content is captured before the typeface change and reassigned after it.
        Editable text = this.activity.editText.getText();
        this.activity.editText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), this.activity.fontName));
        this.activity.editText.setText(text);
        this.activity.editText.invalidate();
        this.activity.fontAdapter.setSelectedPosition(position);
    }
}
