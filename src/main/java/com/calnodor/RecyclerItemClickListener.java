/*
 * Turns single taps on RecyclerView rows into adapter positions. The gesture detector decides
 * whether a touch sequence is a tap, and onInterceptTouchEvent maps the touch point to the row
 * under it and passes that row's position to the callback.
 */
package com.calnodor;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the position of a tapped row. It never takes the touch, so the row's own click still
 * runs.
 */
public final class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

	public interface ItemSelectCallback {
		void onItemSelected(int position);
	}

	public final ItemSelectCallback callback;
	public final GestureDetector gestureDetector;

	public RecyclerItemClickListener(Context context, ItemSelectCallback callback) {
		this.callback = callback;
		// Only onSingleTapUp returns true, so the detector reports true on the up event of a tap
		// and not on scrolls or flings.
		this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent event) {
				return true;
			}
		});
	}

	@Override
	public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
		View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
		if (child != null && gestureDetector.onTouchEvent(event)) {
			// For a row that is being removed, getChildAdapterPosition gives NO_POSITION (-1), and
			// that value is passed on as it is.
			callback.onItemSelected(recyclerView.getChildAdapterPosition(child));
		}
		return false;
	}

	@Override
	public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
	}

	@Override
	public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
