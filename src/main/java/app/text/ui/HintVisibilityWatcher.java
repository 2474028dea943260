/*
 * Watches the activity's text field and toggles its message view on every change; the before and
 * after callbacks do nothing.
 */
package app.text.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calnodor.Act_Text;

public final class HintVisibilityWatcher implements TextWatcher {
    public final Act_Text activity;

    public HintVisibilityWatcher(Act_Text activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * s is the whole current text, not just the edited span, so its length reflects the entire
     * field.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The message shows only while the field is empty.
        this.activity.messageView.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
    }
}
