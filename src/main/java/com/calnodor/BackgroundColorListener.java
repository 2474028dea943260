package com.calnodor;

import android.graphics.Color;
import android.view.View;

/**
 * Sets the tapped palette colour as the text background, as the background colour dialog does.
 */
public final class BackgroundColorListener implements RecyclerItemClickListener.ItemSelectCallback {

	public final Act_Text activity;

	public BackgroundColorListener(Act_Text activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(int position) {
		// An alpha of 0 would hide the colour, so the alpha bar is raised first.
		if (this.activity.bgAlphaSeekBar.getProgress() == 0) {
			this.activity.bgAlphaSeekBar.setProgress(100);
		}
		this.activity.bgDrawable = "0";
		this.activity.bgColor = Color.parseColor(this.activity.colorValues[position]);
		this.activity.backgroundImage.setImageBitmap(null);
		this.activity.backgroundImage.setBackgroundColor(this.activity.bgColor);
		this.activity.backgroundImage.setVisibility(View.VISIBLE);
	}
}
