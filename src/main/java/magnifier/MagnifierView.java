package magnifier;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.jallatia.DpUtil;

/**
 * The erase loupe: a circle filled with shaderPaint, centred 75 dp from the top and from the left
 * or right edge, with a ring of the brush radius. JallaTiaView feeds it while a stroke is drawn.
 */
public final class MagnifierView extends View {
    public boolean isErase, leftSide = true, isHidden = true;
    public Paint shaderPaint;
    public int radius;
    public float rotation;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(DpUtil.dpToPx(context, 2));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (isHidden || !isErase || shaderPaint == null) {
            return;
        }
        float centre = DpUtil.dpToPx(getContext(), 75);
        float centreX = leftSide ? centre : getWidth() - centre;
        canvas.save();
        canvas.rotate(rotation, centreX, centre);
        canvas.drawCircle(centreX, centre, centre, shaderPaint);
        canvas.drawCircle(centreX, centre, centre, ringPaint);
        canvas.drawCircle(centreX, centre, radius, ringPaint);
        canvas.restore();
    }
}
