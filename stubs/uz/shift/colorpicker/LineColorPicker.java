// Stand-in for the line colour picker library (not served by any registry): the colours in a row, a tap selects one and reports it.
package uz.shift.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import picker.ColorChangedListener;

public class LineColorPicker extends View {
    public int[] colors = new int[0];
    public int selectedColor;
    public ColorChangedListener listener;
    public final Paint paint = new Paint();

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        selectedColor = colors[0];
        invalidate();
    }

    /**
     * Marks the colour when the row holds it; any other colour leaves the mark where it is.
     */
    public void setSelectedColor(int color) {
        for (int c : colors) {
            if (c == color) {
                selectedColor = color;
                invalidate();
            }
        }
    }

    public void setSelectedColorPosition(int position) {
        setSelectedColor(colors[position]);
    }

    public int getColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(ColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // The selected colour is drawn full height, the others leave a band at the bottom.
            canvas.drawRect(i * cell, 0, (i + 1) * cell, colors[i] == selectedColor ? getHeight() : getHeight() * 0.7f, paint);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = (int) (event.getX() * colors.length / getWidth());
            setSelectedColor(colors[Math.max(0, Math.min(colors.length - 1, index))]);
            if (listener != null) {
                listener.onColorChanged(selectedColor);
            }
        }
        return true;
    }
}
