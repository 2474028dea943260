/*
 * An ImageView that always measures as a square by reusing its width constraint for its height.
 */
package com.image.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView as tall as it is wide.
 */
public final class ImageView1 extends ImageView {

    public ImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec stands in for the height spec, so an exact width of 120 px also gives a
        // height of 120 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
