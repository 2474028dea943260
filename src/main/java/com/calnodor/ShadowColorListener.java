/*
 * Applies the tapped palette entry as the editor's shadow color, looking it up in colorValues by
 * list position.
 */
package com.calnodor;

import android.graphics.Color;

public final class ShadowColorListener implements RecyclerItemClickListener.ItemSelectCallback {

	public final Act_Text activity;

	public ShadowColorListener(Act_Text activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(int position) {
		// A zero radius shows no shadow, so it is first raised to 5, which also runs
		// onProgressChanged.
		if (this.activity.shadowSizeSeekBar.getProgress() == 0) {
			this.activity.shadowSizeSeekBar.setProgress(5);
		}
		this.activity.applyColor(Color
				.parseColor(this.activity.colorValues[position]), 2);
	}
}
