/*
 * Swallows every touch on the view it is attached to by returning true, so touches on those panels
 * go no further.
 */
package com.beltavex.main;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
