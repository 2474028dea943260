package com.calnodor;

import android.view.View;

/**
 * Shows the tapped pattern tiled behind the text. bgDrawable keeps the pattern's resource name, which
 * is how Act_Text restores it.
 */
public final class BackgroundPatternListener implements RecyclerItemClickListener.ItemSelectCallback {

	public final Act_Text activity;

	public BackgroundPatternListener(Act_Text activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(int position) {
		int patternId = this.activity.overlayIds[position];
		// An alpha of 0 would hide the pattern, so the alpha bar is raised first.
		if (this.activity.bgAlphaSeekBar.getProgress() == 0) {
			this.activity.bgAlphaSeekBar.setProgress(100);
		}
		this.activity.bgDrawable = this.activity.getResources().getResourceEntryName(patternId);
		this.activity.backgroundImage.setImageBitmap(this.activity.createTiledBitmap(this.activity, patternId,
				this.activity.editText.getWidth(), this.activity.editText.getHeight()));
		this.activity.backgroundImage.setVisibility(View.VISIBLE);
		// A pattern replaces any palette colour, so no palette row stays marked.
		this.activity.bgColorAdapter.selectColor("-1");
	}
}
