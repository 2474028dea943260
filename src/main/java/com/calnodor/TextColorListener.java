/*
 * Applies the tapped palette entry, found in colorValues by list position, as the editor's text
 * color through applyColor.
 */
package com.calnodor;

import android.graphics.Color;

public final class TextColorListener implements RecyclerItemClickListener.ItemSelectCallback {

	public final Act_Text activity;

	public TextColorListener(Act_Text activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(int position) {
		this.activity.applyColor(
				Color.parseColor(this.activity.colorValues[position]), 1);
	}
}
