/*
 * Shows an image warped through a bitmap mesh and lets the user reshape it or erase parts of it.
 * In EditMODE 1, dragging an anchor moves every mesh vertex by a sine-weighted share of the drag,
 * then resizes and moves the RelativeLayout parent so the warped mesh keeps a fixed margin. In
 * EditMODE 2, finger strokes are cut out of the image, kept in an undo/redo list and previewed
 * through the magnifier view; EditMODE 4 lets touches pass. Erased areas live in bodyrepairmap, a
 * mask subtracted from the image on every draw and warped through temp_meshArray along with the
 * image mesh. onDraw reads meshPoints, imagebitmap and, in mode 1, anchorindexArray, so these must
 * be set before the first draw; the view also expects an Activity context and a parent laid out
 * with FrameLayout params.
 */
package app.jallatia;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

import magnifier.MagnifierView;

import java.util.ArrayList;
import java.util.Arrays;

public final class JallaTiaView extends AppCompatImageView {
    public int Blur_Radius;
    public boolean anchorMoved;
    public Paint anchorPaint;
    /**
     * Pairs of indices into meshPoints, x index then y index, one pair per anchor; onDraw joins
     * entries 0 to 17 as a 3 by 3 grid, so mode 1 needs at least 18 entries.
     */
    public int[] anchorindexArray;
    public float anchorradius;
    public Paint blurPaint;
    /**
     * Erase mask the size of the view: opaque pixels mark areas cut out of the image with DST_OUT,
     * and null means nothing is erased.
     */
    public Bitmap bodyrepairmap;
    /**
     * The mask without its meshMargin border, cut once when warping starts and reused every frame
     * so each warp starts from the same unwarped mask; it is dropped whenever strokes are merged
     * into the mask.
     */
    public Bitmap cropbitmap;
    public Paint eraserPaint;
    public int halfBrushRadius;
    public Bitmap imagebitmap;
    public Bitmap userImageBitmap;
    public int imagecolor;
    /**
     * Index in linesList of the newest stroke still applied, or -1 when none is; entries after it
     * are undone strokes kept for redo until a new stroke drops them.
     */
    public int lastStrokeIndex;
    /**
     * Committed stroke paths in view pixels, kept in step with strokeWidth, which holds each
     * stroke's brush size in dp at the same index.
     */
    public ArrayList<Path> linesList;

    /**
     * Gap in pixels kept between the mesh's bounding box and the view's edges; read from resources
     * in the constructor.
     */
    public float meshMargin;
    /**
     * Image mesh vertices as x, y pairs, row by row, (meshColumns + 1) * (meshRows + 1) vertices
     * in all.
     */
    public float[] meshPoints;
    public Paint meshpaint;
    /**
     * Mesh for the erase mask, laid out like meshPoints and moved with it during anchor drags;
     * setEditMode rebuilds it as a flat grid.
     */
    public float[] temp_meshArray;
    public Context context;
    public int meshmode;
    /**
     * 1 drags anchors, 2 erases with strokes, 4 passes touches on; the constructor starts in 4.
     */
    public int EditMODE;
    public ArrayList<Integer> strokeWidth;
    public Paint circlePaint;
    public int brushSize;

    public MagnifierView shaderView;

    public float mScaleFactor;
    public float lastTouchX;
    public float lastTouchY;

    public float dx;
    public float dy;
    public int anchorStyle;

    /**
     * Per-vertex tint colours for drawBitmapMesh; null means the image is drawn untinted.
     */
    public int[] colorArray;
    public int screenwidth;
    public float shaderscale;
    public boolean leftside;
    public Paint strokePaint;
    public int animRadius;
    public ValueAnimator cursorAnimator;

    /**
     * Last full frame of erase mode, the warped image with the mask and strokes cut out, used as
     * the magnifier's source.
     */
    public Bitmap strokeBitmap;

    public float touchX;
    public float touchY;
    public boolean strokeEnded, showCursor, isDrawing;

    public boolean resetColorFilter;
    /**
     * Requests consumed by the next onDraw in mode 2: each steps lastStrokeIndex once and is then
     * cleared.
     */
    public boolean isUndo, isRedo;
    public Path drawPath;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A pending per-vertex tint becomes a single SRC_IN colour filter of imagecolor and the
        // colour array is dropped; the flag itself stays set, so later frames skip this because
        // colorArray is then null.
        if (resetColorFilter) {
            if (colorArray != null) {
                meshpaint.setColorFilter(new PorterDuffColorFilter(imagecolor, PorterDuff.Mode.SRC_IN));
                colorArray = null;
            }
        }

        // meshColumns is passed as the mesh width and meshRows as its height, so meshPoints must
        // hold 2 * (meshColumns + 1) * (meshRows + 1) floats; a 32 by 32 mesh needs 2178.
        canvas.drawBitmapMesh(imagebitmap,meshColumns, meshRows, meshPoints, 0, colorArray, 0, meshpaint);

        // While an anchor drag is in progress the mask is re-warped every frame so the erased
        // areas follow the image.
        if (this.editbodycheck) {
            if (this.bodyrepairmap != null) {
                Bitmap finalmeshbitmap = Bitmap.createBitmap(getWidth(),
                        getHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvasFinal = new Canvas(finalmeshbitmap);

                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);

                // The crop drops the margin on all sides: a 400 by 600 view with a 20 pixel margin
                // gives a 360 by 560 crop taken from (20, 20), which the mesh, whose grid starts
                // at the margin, stretches back into place.
                if (this.cropbitmap == null)
                    this.cropbitmap = Bitmap.createBitmap(this.bodyrepairmap, (int) meshMargin, (int) meshMargin, (int) (getWidth() - (2 * meshMargin)), (int) (getHeight() - (2 * meshMargin)));

                // temp_meshArray carries the mask's own accumulated warp; without it the image
                // mesh is used.
                if (this.temp_meshArray != null) {
                    canvasFinal.drawBitmapMesh(this.cropbitmap, meshColumns, meshRows, this.temp_meshArray, 0, this.colorArray, 0, paint);
                } else {
                    canvasFinal.drawBitmapMesh(this.cropbitmap, meshColumns, meshRows, this.meshPoints, 0, this.colorArray, 0, paint);
                }


                // The warped result replaces the mask, but cropbitmap keeps the unwarped source,
                // so each frame applies the full warp once rather than on top of the last frame's
                // result.
                this.bodyrepairmap = finalmeshbitmap;
            }
        }

        // DST_OUT keeps the already drawn image only where the mask is transparent, so opaque mask
        // pixels erase it.
        if (this.bodyrepairmap != null) {
            Paint bodyclearpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bodyclearpaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawBitmap(this.bodyrepairmap, 0.0f, 0.0f, bodyclearpaint);
        }

        // In erase mode, strokeBitmap is rebuilt as an offscreen copy of what the view shows, for
        // the magnifier, while drawStrokeBitmap cuts the strokes from the view itself.
        if (EditMODE == 2) {
            if (!isRedo && !isUndo) {
                // A fresh bitmap each frame, so undone strokes and old live paths never linger in
                // it.
                strokeBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvasStroke = new Canvas(strokeBitmap);
                canvasStroke.drawBitmapMesh(imagebitmap,meshColumns, meshRows, meshPoints, 0, colorArray, 0, meshpaint);
                if (bodyrepairmap != null) {
                    Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    canvasStroke.drawBitmap(bodyrepairmap, 0, 0, clearPaint);
                }

                // The live stroke is cut from the screen and, through strokePaint's CLEAR mode,
                // from the offscreen copy, both at the current brush size.
                if (isDrawing) {
                    drawStrokeBitmap(canvas, this.drawPath);
                    strokePaint.setStrokeWidth(DpUtil.dpToPx(getContext(), brushSize));
                    canvasStroke.drawPath(drawPath, strokePaint);
                }

                // Committed strokes 0 to lastStrokeIndex are cut again each frame, each at the
                // width it was drawn with, because the image bitmap itself is never changed.
                if (lastStrokeIndex >= 0) {
                    drawStrokeBitmap(canvas, null);
                    for (int i = 0; i <= lastStrokeIndex; i++) {
                        Path path = new Path(linesList.get(i));
                        strokePaint.setStrokeWidth(DpUtil.dpToPx(getContext(), strokeWidth.get(i)));
                        canvasStroke.drawPath(path, strokePaint);
                    }
                }

                // During a stroke the cursor has half the brush width; after the finger lifts it
                // uses animRadius, which addStrokePoints shrinks to 0.
                if (showCursor) {
                    float radius;
                    if (strokeEnded) {
                        radius = animRadius;
                    } else {
                        radius = halfBrushRadius;
                    }
                    canvas.drawCircle(touchX, touchY, radius, circlePaint);
                }
            } else {
                // isUndo steps one stroke back. At -1 the frame ends here.
                if (isUndo) {
                    // Undo and redo frames leave strokeBitmap and the cursor as they were; the
                    // flag is cleared first so the step happens only once.
                    isUndo = false;
                    if (lastStrokeIndex >= 0) {
                        lastStrokeIndex = lastStrokeIndex - 1;
                        drawStrokeBitmap(canvas, null);
                    } else {
                        return;
                    }
                }

                if (isRedo) {
                    isRedo = false;
                    // isRedo steps one stored stroke forward. At the top of the list the index is
                    // lowered and then raised again, so it stays put: with 3 strokes and index 2
                    // it goes 2, 1, 2 and the frame just redraws.
                    if (lastStrokeIndex + 1 >= linesList.size()) {
                        lastStrokeIndex--;
                    }
                    if (lastStrokeIndex + 1 < linesList.size()) {
                        lastStrokeIndex = lastStrokeIndex + 1;
                    } else {
                        return;
                    }
                    drawStrokeBitmap(canvas, null);
                }
            }
        }

        // Anchor k sits at entries 2k and 2k + 1; lines join anchors 0-1-2, 3-4-5 and 6-7-8 across
        // and 0-3-6, 1-4-7 and 2-5-8 down, at their current mesh positions.
        if (this.EditMODE == 1) {
            canvas.drawLine(this.meshPoints[this.anchorindexArray[0]], this.meshPoints[this.anchorindexArray[1]], this.meshPoints[this.anchorindexArray[2]], this.meshPoints[this.anchorindexArray[3]], this.anchorPaint);
            canvas.drawLine(this.meshPoints[this.anchorindexArray[2]], this.meshPoints[this.anchorindexArray[3]], this.meshPoints[this.anchorindexArray[4]], this.meshPoints[this.anchorindexArray[5]], this.anchorPaint);
            canvas.drawLine(this.meshPoints[this.anchorindexArray[6]], this.meshPoints[this.anchorindexArray[7]], this.meshPoints[this.anchorindexArray[8]], this.meshPoints[this.anchorindexArray[9]], this.anchorPaint);
            canvas.drawLine(this.meshPoints[this.anchorindexArray[8]], this.meshPoints[this.anchorindexArray[9]], this.meshPoints[this.anchorindexArray[10]], this.meshPoints[this.anchorindexArray[11]], this.anchorPaint);
            canvas.drawLine(this.meshPoints[this.anchorindexArray[12]], this.meshPoints[this.anchorindexArray[13]], this.meshPoints[this.anchorindexArray[14]], this.meshPoints[this.anchorindexArray[15]], this.anchorPaint);
            canvas.drawLine(this.meshPoints[this.anchorindexArray[14]], this.meshPoints[this.anchorindexArray[15]], this.meshPoints[this.anchorindexArray[16]], this.meshPoints[this.anchorindexArray[17]], this.anchorPaint);
            canvas.drawLine(this.meshPoints[this.anchorindexArray[0]], this.meshPoints[this.anchorindexArray[1]], this.meshPoints[this.anchorindexArray[6]], this.meshPoints[this.anchorindexArray[7]], this.anchorPaint);
            canvas.drawLine(this.meshPoints[this.anchorindexArray[6]], this.meshPoints[this.anchorindexArray[7]], this.meshPoints[this.anchorindexArray[12]], this.meshPoints[this.anchorindexArray[13]], this.anchorPaint);
            canvas.drawLine(this.meshPoints[this.anchorindexArray[2]], this.meshPoints[this.anchorindexArray[3]], this.meshPoints[this.anchorindexArray[8]], this.meshPoints[this.anchorindexArray[9]], this.anchorPaint);
            canvas.drawLine(this.meshPoints[this.anchorindexArray[8]], this.meshPoints[this.anchorindexArray[9]], this.meshPoints[this.anchorindexArray[14]], this.meshPoints[this.anchorindexArray[15]], this.anchorPaint);
            canvas.drawLine(this.meshPoints[this.anchorindexArray[4]], this.meshPoints[this.anchorindexArray[5]], this.meshPoints[this.anchorindexArray[10]], this.meshPoints[this.anchorindexArray[11]], this.anchorPaint);
            canvas.drawLine(this.meshPoints[this.anchorindexArray[10]], this.meshPoints[this.anchorindexArray[11]], this.meshPoints[this.anchorindexArray[16]], this.meshPoints[this.anchorindexArray[17]], this.anchorPaint);
            // z stops one short of the end so z + 1 stays in range even for an odd length.
            for (int z = 0; z < this.anchorindexArray.length - 1; z += 2) {
                canvas.drawCircle(this.meshPoints[this.anchorindexArray[z]], this.meshPoints[this.anchorindexArray[z + 1]], this.anchorradius, this.anchorPaint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        if (EditMODE == 1) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.lastTouchX = event.getX();
                this.lastTouchY = event.getY();
                // Hit test: the first anchor whose square of side 2 * anchorradius around it
                // contains the touch wins, and anchorId keeps the meshPoints index of its x
                // coordinate.
                this.anchorId = -1;
                int z = 0;
                while (true) {
                    if (z <= this.anchorindexArray.length - 1) {
                        Region r = new Region((int) (this.meshPoints[this.anchorindexArray[z]] - this.anchorradius),
                                (int) (this.meshPoints[this.anchorindexArray[z + 1]] - this.anchorradius),
                                (int) (this.meshPoints[this.anchorindexArray[z]] + this.anchorradius),
                                (int) (this.meshPoints[this.anchorindexArray[z + 1]] + this.anchorradius));
                        if (r.contains((int) this.lastTouchX, (int) this.lastTouchY)) {
                            this.anchorId = this.anchorindexArray[z];
                            break;
                        }
                        z += 2;
                    } else {
                        break;
                    }
                }
                // Returning false on a missed DOWN leaves the gesture to other views, so this view
                // gets no move events for it.
                if (this.anchorId == -1) {
                    this.editbodycheck = false;
                    return false;
                }
            } else if (event.getAction() != MotionEvent.ACTION_UP) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    RelativeLayout parent = (RelativeLayout) getParent();
                    // The finger's delta since the last recorded point is turned by the view's own
                    // matrix; mapVectors ignores translation, so only rotation and scale apply.
                    float f = event.getX() - this.lastTouchX;
                    float[] dst = {f, event.getY() - this.lastTouchY};
                    getMatrix().mapVectors(dst);
                    this.dx = dst[0];
                    this.dy = dst[1];
                    if (this.anchorId != -1) {
                        // editbodycheck makes onDraw re-warp the mask on the following frames.
                        this.anchorMoved = true;
                        this.editbodycheck = true;
                        Bitmap bitmap = this.bodyrepairmap;
                        if (bitmap != null) {
                            // the mask mesh follows the anchor with the same sine falloff as the image mesh
                            int rows = meshColumns;
                            int cols = meshRows;
                            // Floats per mesh row; with the default 32 by 32 mesh each row holds
                            // 33 vertices, 66 floats.
                            int columns = (rows + 1) * 2;
                            // Grid row and column of the anchor: anchorId 140 gives row 140 / 66 =
                            // 2 and column (141 % 66) / 2 = 4.
                            int vertY = this.anchorId / columns;
                            int vertX = ((this.anchorId + 1) % (2 * (cols + 1))) / 2;
                            int invertX = rows - vertX;
                            int invertY = cols - vertY;
                            // Reciprocals of the anchor's distances from each border; a zero
                            // distance gives 0 instead of a division by zero, and then no vertex
                            // lies on that side to use it.
                            float multY = vertX > 0 ? (1.0f / vertX) : 0.0f;
                            float multRX = invertX > 0 ? (1.0f / invertX) : 0.0f;
                            float multY2 = vertY > 0 ? (1.0f / vertY) : 0.0f;
                            float multRY = invertY > 0 ? (1.0f / invertY) : 0.0f;
                            for (int i = 0; i < this.temp_meshArray.length; i += 2) {
                                int vertY2 = (i / columns);
                                int vertX2 = ((i + 1) % (2 * (cols + 1))) / 2;
                                int invertX2 = vertX - vertX2;
                                int invertY2 = vertY - vertY2;
                                float multX;
                                // Each factor runs from 0 at a border to 1 on the anchor's column
                                // or row, rising linearly on both sides of it.
                                if (invertX2 > 0) {
                                    multX = vertX2 * multY;
                                } else if (invertX2 < 0) {
                                    multX = (rows - vertX2) * multRX;
                                } else {
                                    multX = 1.0f;
                                }
                                float multY3 = 1.0f;
                                if (invertY2 > 0) {
                                    multY3 = vertY2 * multY2;
                                } else if (invertY2 < 0) {
                                    multY3 = (cols - vertY2) * multRY;
                                }
                                // The product times pi/2 goes into sine, so each vertex moves by a
                                // share of the drag between 0 and 1 and border vertices stay put.
                                // For example, with anchor column 4 and vertex column 2 on the
                                // anchor row, the product is 0.5 and sin(pi/4) = 0.707, so the
                                // vertex moves 70.7 percent of the drag.
                                double angle = ((double) (multX * multY3)) * 1.5707963267948966d;
                                float angleX = ((float) Math.sin(angle)) * dst[0];
                                float angleY = ((float) Math.sin(angle)) * dst[1];
                                this.temp_meshArray[i] += angleX;
                                this.temp_meshArray[i + 1] += angleY;
                            }
                        }
                        // move every mesh point by the drag offset, weighted by its grid distance to the anchor
                        int rows2 = meshColumns;
                        int cols2 = meshRows;
                        int columns2 = (rows2 + 1) * 2;
                        int vertY4 = this.anchorId / columns2;
                        int vertX3 = ((this.anchorId + 1) % (2 * (cols2 + 1))) / 2;
                        int invertX3 = rows2 - vertX3;
                        int invertY3 = cols2 - vertY4;
                        float multX2 = vertX3 > 0 ? (1.0f / vertX3) : 0.0f;
                        float multRX2 = invertX3 > 0 ? (1.0f / invertX3) : 0.0f;
                        float multY3 = vertY4 > 0 ? (1.0f / vertY4) : 0.0f;
                        float multRY2 = invertY3 > 0 ? (1.0f / invertY3) : 0.0f;
                        // Same weights as in the mask loop above, applied with dx and dy, which
                        // hold the same values as dst.
                        for (int i = 0; i < this.meshPoints.length; i += 2) {
                            int vertY5 = (i / columns2);
                            int vertX4 = ((i + 1) % (2 * (cols2 + 1))) / 2;
                            int invertX4 = vertX3 - vertX4;
                            int invertY4 = vertY4 - vertY5;
                            float multX3;
                            if (invertX4 > 0) {
                                multX3 = vertX4 * multX2;
                            } else if (invertX4 < 0) {
                                multX3 = (rows2 - vertX4) * multRX2;
                            } else {
                                multX3 = 1.0f;
                            }
                            float multY4 = 1.0f;
                            if (invertY4 > 0) {
                                multY4 = vertY5 * multY3;
                            } else if (invertY4 < 0) {
                                multY4 = (cols2 - vertY5) * multRY2;
                            }
                            double angle2 = ((double) (multX3 * multY4)) * 1.5707963267948966d;
                            this.meshPoints[i] += ((float) Math.sin(angle2)) * this.dx;
                            this.meshPoints[i + 1] += ((float) Math.sin(angle2)) * this.dy;
                        }
                        // Bounding box of the warped mesh, seeded with the first and last vertex
                        // and widened by every vertex.
                        float minX = this.meshPoints[0];
                        float minY = this.meshPoints[1];
                        float maxX = this.meshPoints[this.meshPoints.length - 2];

                        float maxY = this.meshPoints[this.meshPoints.length - 1];

                        for (int j = 0; j < this.meshPoints.length; j += 2) {
                            if (this.meshPoints[j] < minX) {
                                minX = this.meshPoints[j];
                            }
                            if (this.meshPoints[j] > maxX) {
                                maxX = this.meshPoints[j];
                            }
                            if (this.meshPoints[j + 1] < minY) {
                                minY = this.meshPoints[j + 1];
                            }
                            if (this.meshPoints[j + 1] > maxY) {
                                maxY = this.meshPoints[j + 1];
                            }
                        }
                        RectF boundMesh = new RectF(minX, minY, maxX, maxY);

                        // The parent takes the box size plus the margin on each side, and the mesh
                        // shifts so the box's top-left sits at (meshMargin, meshMargin). For
                        // example, margin 20 and a box from x = 5 to 405 give width 440 and tx =
                        // 15.
                        int w = (int) (boundMesh.width() + (2.0f * this.meshMargin));
                        int h = (int) (boundMesh.height() + (2.0f * this.meshMargin));
                        float tx = this.meshMargin - boundMesh.left;
                        float ty = this.meshMargin - boundMesh.top;
                        meshtranslate(tx, ty);

                        // The mask mesh gets the same shift so it stays aligned with the image
                        // mesh.
                        if (this.temp_meshArray != null && this.bodyrepairmap != null) {
                            for (int k = 0; k < this.temp_meshArray.length; k += 2) {
                                this.temp_meshArray[k] += tx;
                                this.temp_meshArray[k + 1] += ty;
                            }
                        }

                        // 1 when the mesh had to shift on that axis, 0 when its top-left edge
                        // already sat exactly at the margin.
                        float pivotTX = tx == 0.0f ? 0.0f : 1.0f;
                        float pivotTY = ty == 0.0f ? 0.0f : 1.0f;

                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parent.getLayoutParams();
                        layoutParams.width = w;
                        layoutParams.height = h;
                        parent.setLayoutParams(layoutParams);

                        // getWidth and getHeight still report the size from the last layout pass,
                        // since setLayoutParams only requests a new layout, so dw and dh are the
                        // coming size change.
                        float dw = w - parent.getWidth();
                        float dh = h - parent.getHeight();

                        // x is dw / 2 without a horizontal shift and -dw / 2 with one; both x and
                        // y are 0 only when the size did not change.
                        float x = (dw / 2.0f) - (dw * pivotTX);
                        float y = (dh / 2.0f) - (dh * pivotTY);

                        float movedTX = 0.0f;
                        float movedTY = 0.0f;
                        // movedTX equals tx; the parent moves back by it so the content, shifted
                        // inside the parent, stays where it was on screen.
                        movedTX = this.meshMargin - boundMesh.left;
                        movedTY = this.meshMargin - boundMesh.top;
                        float newTX = 0.0f;
                        float newTY = 0.0f;

                        // Without a size change the parent only moves back by the shift.
                        if (x == 0.0f && y == 0.0f) {
                            newTX = parent.getX() - movedTX;
                            newTY = parent.getY() - movedTY;
                            parent.setX(newTX);
                            parent.setY(newTY);
                        } else {
                            // compensate the size change along the parent's rotation and scale
                            float sx = parent.getScaleX();
                            float sy = parent.getScaleY();
                            float r = parent.getRotation();
                            float tempX = 0.0f;
                            float tempY = 0.0f;

                            // The vector (x, y) is turned by the parent's rotation and scaled by
                            // its scale, and the original vector is subtracted; d2 carries the
                            // sign of x because atan only returns -90 to 90 degrees. With rotation
                            // 0 and scale 1, newX and newY are 0; with x = 10, y = 0 and rotation
                            // 90, they are -10 and 10.
                            float d = (float) Math.sqrt((y * y) + (x * x));
                            float d2 = x < 0.0f ? d * (-1.0f) : d;
                            // x = 0 with y nonzero makes the ratio infinite, and atan then returns
                            // plus or minus 90 degrees, which still points along y.
                            float angleD = ((float) Math.toDegrees(Math.atan(y / x))) + r;

                            float newX = ((float) ((Math.cos(Math.toRadians(angleD)) * d2)) * sx) - x;
                            float newY = ((float) ((Math.sin(Math.toRadians(angleD)) * d2)) * sy) - y;
                            tempX = parent.getX();
                            tempY = parent.getY();
                            newTX = (newX + tempX) - movedTX;
                            newTY = (newY + tempY) - movedTY;
                            parent.setX(newTX);
                            parent.setY(newTY);
                        }
                        parent.invalidate();
                        parent.invalidate();
                        invalidate();
                        // The last point is refreshed only on an axis the mesh did not shift
                        // along; on a shifted axis the next delta is still measured from the older
                        // point.
                        if (pivotTX == 0.0f) {
                            this.lastTouchX = event.getX();
                        }
                        if (pivotTY == 0.0f) {
                            this.lastTouchY = event.getY();
                            return true;
                        }
                        return true;
                    }
                }
            } else {
                // UP only records the release point.
                this.lastTouchX = event.getX();
                this.lastTouchY = event.getY();
            }
        } else if (EditMODE == 2) {
            // The touch point is truncated to whole pixels before it is used for paths and the
            // cursor.
            float[] pts = {event.getX(), event.getY()};
            int point1 = (int) pts[0];
            int point2 = (int) pts[1];

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float x = point1;
                float y = point2;
                this.isDrawing = true;

                eraserPaint.setStrokeWidth(DpUtil.dpToPx(getContext(), brushSize));
                // Each DOWN starts a fresh live path.
                drawPath = new Path();

                drawPath.moveTo(x, y);
                addStrokePoints(x, y, false);
                invalidate();

                // The magnifier needs strokeBitmap, which exists only after onDraw has run once in
                // erase mode.
                if (strokeBitmap != null)
                    drawMagnifier(x, y, event.getRawX(), event.getRawY(), true);

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float x = 0;

                float y = 0;
                x = point1;
                y = point2;

                drawPath.lineTo(x, y);
                addStrokePoints(x, y, false);
                invalidate();

                if (strokeBitmap != null)
                    drawMagnifier(x, y, event.getRawX(), event.getRawY(), true);

            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                float x = 0;
                float y = 0;
                x = point1;
                y = point2;

                drawPath.lineTo(x, y);
                addStrokePoints(x, y, true);
                invalidate();
                // The path is copied because drawPath is reset next; the stroke goes right after
                // the newest active one, with its brush size in dp at the same index.
                linesList.add(lastStrokeIndex + 1, new Path(drawPath));
                strokeWidth.add(lastStrokeIndex + 1, this.brushSize);
                drawPath.reset();
                lastStrokeIndex++;
                isDrawing = false;
                // a new stroke drops the strokes that were undone
                while (linesList.size() > lastStrokeIndex + 1) {
                    linesList.remove(lastStrokeIndex + 1);
                    strokeWidth.remove(lastStrokeIndex + 1);
                }

                if (strokeBitmap != null)
                    drawMagnifier(x, y, event.getRawX(), event.getRawY(), false);

            } else {
                // Other actions in this mode, such as a cancel, are not consumed.
                return false;
            }
        } else {
            // Mode 4 clears any anchor selection and leaves touches to other views; any other mode
            // value falls through and consumes them.
            if (EditMODE == 4) {
                anchorId = -1;
                return false;
            }
        }
        return true;
    }

    /**
     * Moves the brush cursor to (x1, y1); halfBrushRadius is in pixels. isErase true marks the end
     * of a stroke: the cursor radius then shrinks from half the brush width to 0 over one second,
     * after which the cursor is hidden. Each new point cancels the animator of the stroke before.
     */
    public final void addStrokePoints(float x1, float y1, boolean isErase) {
        halfBrushRadius = DpUtil.dpToPx(getContext(), brushSize) / 2;
        touchX = x1;
        touchY = y1;
        // cancel runs the old animator's end listener at once, which hides the cursor; showCursor
        // is set to true only afterwards, so the new point stays visible.
        if (cursorAnimator != null) {
            cursorAnimator.cancel();
        }
        strokeEnded = isErase;
        showCursor = true;

        if (strokeEnded) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(halfBrushRadius, 0);
            cursorAnimator = valueAnimator;
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each step sets the radius onDraw uses after a stroke ends.
                    animRadius = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.start();
            // The end listener is attached right after start and still fires, because the
            // one-second animation ends on a later frame.
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    showCursor = false;
                    invalidate();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        invalidate();
    }

    /**
     * Builds the magnifier image, the user image under the last erase frame zoomed around the
     * touch point, and hands it to shaderView. startX1/startY1 are view coordinates;
     * startX2/startY2 are raw screen coordinates, used only to choose the side.
     */
    public final void drawMagnifier(float startX1, float startY1, float startX2, float startY2, boolean isErase) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(bitmap);


        RelativeLayout parent = (RelativeLayout) getParent();
        Matrix matrix = new Matrix();

        matrix.setRotate(-parent.getRotation(), getWidth() / 2, getHeight() / 2);

        // userImageBitmap goes underneath, so areas erased from strokeBitmap show it through.
        canvasTemp.drawBitmap(userImageBitmap, matrix, paint);
        canvasTemp.drawBitmap(strokeBitmap, 0, 0, paint);

        if (shaderView != null) {
            Paint p = new Paint();

            // switch the magnifier side when the touch gets close to it
            if (startY2 < DpUtil.dpToPx(context, 300)) {
                // Within the top 300 dp of the screen, a touch within 180 dp of the left edge
                // sends the magnifier right and one within 180 dp of the right edge sends it left;
                // elsewhere the side stays as it was.
                if (startX2 < DpUtil.dpToPx(context, 180)) {
                    this.leftside = false;
                }
                if (startX2 > this.screenwidth - DpUtil.dpToPx(context, 180)) {
                    this.leftside = true;
                }
            }

            // CLAMP repeats edge pixels where the zoomed window reaches past the bitmap.
            Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            p.setShader(shader);

            Matrix m = new Matrix();
            // Zooms by 2.5 times shaderscale around the touch point, then moves the touch point to
            // 75 dp from the top and 75 dp in from the chosen side; with screenwidth 1080 and 3
            // pixels per dp, the right-side point is x = 855, y = 225.
            float scale = 2.5f * shaderscale;
            m.postScale(scale, scale, startX1, startY1);
            m.postTranslate(-(startX1 - (this.leftside ? DpUtil.dpToPx(context, 75) : this.screenwidth - DpUtil.dpToPx(context, 75))), -(startY1 - DpUtil.dpToPx(context, 75)));
            shader.setLocalMatrix(m);

            shaderView.isErase = isErase;
            shaderView.leftSide = this.leftside;
            shaderView.isHidden = false;
            shaderView.shaderPaint = p;
            // Scales the brush outline by the same 2.5 as the zoom, which matches it when
            // shaderscale is 1.
            shaderView.radius = (int) (this.halfBrushRadius * 2.5d);
            shaderView.rotation = parent.getRotation();
            shaderView.invalidate();
        }
    }

    /**
     * Cuts strokes out of canvas: pathSingle alone at the current brush size or, when it is null,
     * every active stroke 0 to lastStrokeIndex at its own size. The local strokeBitmap is a
     * throwaway mask and leaves the field of the same name untouched.
     */
    public final void drawStrokeBitmap(Canvas canvas, Path pathSingle) {
        // creating a new mask bitmap for this stroke.
        Bitmap strokeBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas strokeCanvas = new Canvas(strokeBitmap);
        Paint maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        // Only alpha matters for DST_OUT, so opaque black marks the cut.
        maskPaint.setColor(Color.BLACK);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);

        if (pathSingle != null) {
            maskPaint.setStrokeWidth(DpUtil.dpToPx(getContext(), brushSize));
            strokeCanvas.drawPath(pathSingle, maskPaint);
        } else {
            for (int i = 0; i <= lastStrokeIndex; i++) {
                Path path = new Path(linesList.get(i));
                maskPaint.setStrokeWidth(DpUtil.dpToPx(getContext(), strokeWidth.get(i)));
                strokeCanvas.drawPath(path, maskPaint);
            }
        }

        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(strokeBitmap, 0, 0, clearPaint);
    }

    /**
     * opacity is an alpha from 0 to 255 on meshpaint, so it affects the image mesh on screen and
     * in strokeBitmap but not the mask.
     */
    public void setImageOpacity(int opacity) {

        meshpaint.setAlpha(opacity);
        invalidate();

    }

    /**
     * The context must be an Activity, since it is cast to read the display width. Early defaults
     * such as anchorradius and meshMargin are replaced by resource values further down.
     */
    public JallaTiaView(Context context) {
        super(context);
        this.meshmode = 2;
        this.leftside = true;

        this.anchorindexArray = null;
        this.meshPoints = null;
        this.temp_meshArray = null;
        this.userImageBitmap = null;

        this.anchorradius = 1.0f;
        this.meshMargin = 1.0f;
        this.meshRows = 32;
        this.meshColumns = 32;
        this.brushSize = 10;
        this.anchorStyle = 2;

        this.Blur_Radius = 2;
        strokeWidth = new ArrayList<>();
        // Starts with no strokes and no selected anchor.
        this.lastStrokeIndex = -1;
        this.anchorId = -1;
        this.dx = 0.0f;
        this.dy = 0.0f;
        this.shaderscale = 1.0f;
        this.mScaleFactor = 1.0f;
        this.isUndo = false;
        this.EditMODE = 4;
        this.editbodycheck = false;
        this.resetColorFilter = false;
        this.colorArray = null;
        this.isRedo = false;
        this.eraserPaint = new Paint();
        this.drawPath = new Path();
        this.linesList = new ArrayList<>();
        this.anchorMoved = false;

        this.context = context;
        anchorradius = context.getResources().getDimension(R.dimen.anchor_radius);

        meshMargin = context.getResources().getDimension(R.dimen.mesh_margin);
        Blur_Radius = (int) context.getResources().getDimension(R.dimen.blurMaskFilterRadious);
        halfBrushRadius = DpUtil.dpToPx(getContext(), brushSize) / 2;

        meshpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        meshpaint.setAntiAlias(true);
        meshpaint.setDither(true);


        anchorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        anchorPaint.setAntiAlias(true);
        anchorPaint.setColor(Color.GREEN);


        eraserPaint.setAlpha(0x00);
        eraserPaint.setColor(Color.TRANSPARENT);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setAntiAlias(true);
        eraserPaint.setStrokeWidth(DpUtil.dpToPx(getContext(), brushSize));


        blurPaint = new Paint();
        blurPaint.setAntiAlias(true);
        blurPaint.setMaskFilter(new BlurMaskFilter((float) Blur_Radius,
                BlurMaskFilter.Blur.NORMAL));
        blurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // turn off hardware acceleration
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);


        this.circlePaint = new Paint();
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setDither(true);
        this.circlePaint.setColor(ContextCompat.getColor(context, R.color.paintColor));
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setStrokeJoin(Paint.Join.MITER);

        int onePixel = (int) context.getResources()
                .getDimension(R.dimen.one_dp);
        this.circlePaint.setStrokeWidth(onePixel);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);
        // In pixels; it decides which side the magnifier uses.
        screenwidth = displaymetrics.widthPixels;
        strokePaint = new Paint();
        strokePaint.setColor(Color.TRANSPARENT);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR makes every pixel under the stroke transparent whatever the paint colour.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        strokePaint.setAntiAlias(true);
    }


    /**
     * Resets temp_meshArray to a flat grid over the area inside the margin, the region cropbitmap
     * is cut from, so the mask warp starts fresh. true enters anchor mode after baking strokes
     * into the mask; false returns to mode 4 and also re-renders an existing mask. Needs a
     * laid-out view, since the grid is built from getWidth and getHeight.
     */
    public void setEditMode(boolean param) {
        this.editbodycheck = false;
        this.temp_meshArray = buildMesh(meshColumns, meshRows, (int) (getWidth() - (2.0f * meshMargin)), (int) (getHeight() - (2.0f * meshMargin)), meshMargin, meshMargin);
        if (param) {
            clearStrokes(true);
            this.EditMODE = 1;
        } else {
            clearStrokes(false);
            this.EditMODE = 4;
        }

        invalidate();
    }


    /**
     * Tints the image through per-vertex colours: every vertex gets dotColor and any colour filter
     * is removed. The array has two entries per vertex, 2178 for a 32 by 32 mesh, more than
     * drawBitmapMesh reads. A later frame with resetColorFilter set swaps it for a SRC_IN filter.
     */
    public void setImageColor(int dotColor) {
        this.imagecolor = dotColor;
        meshpaint.setColorFilter(null);
        this.colorArray = new int[((this.meshRows + 1) * (this.meshColumns + 1) * 2)];
        for (int i = 0; i < this.colorArray.length; i++) {
            this.colorArray[i] = dotColor;
        }
        invalidate();
    }

    public float getAnchorRadius() {
        return this.anchorradius;
    }

    /**
     * Returns the live array, not a copy, so changes the caller makes show on the next draw;
     * setMeshArray, by contrast, copies.
     */
    public float[] getMeshArray() {
        return this.meshPoints;
    }

    public float getScaleFactor() {
        return this.mScaleFactor;
    }

    public float getMeshMargin() {
        return this.meshMargin;
    }

    public int[] getAnchorIndexArray() {
        return this.anchorindexArray;
    }

    public Bitmap getMaskBitmap() {
        return this.bodyrepairmap;
    }

    /**
     * Also the live array; setTemp_meshArray likewise keeps the caller's array without copying.
     */
    public float[] getTemp_meshArray() {
        return this.temp_meshArray;
    }


    /**
     * A null array is ignored and the previous indices stay.
     */
    public void setAnchorIndexArray(int[] indexArray) {

        if(indexArray!=null){
            anchorindexArray=Arrays.copyOf(indexArray,indexArray.length);
        }
    }

    public void setAnchorRadius(float anchorRadius) {
        this.anchorradius = anchorRadius;
    }

    /**
     * Shows the cursor at the view centre at the new size; with isErase false no shrink animation
     * starts.
     */
    public void setBrushSize(int brushSize) {
        this.brushSize = brushSize;
        addStrokePoints(getWidth() / 2, getHeight() / 2, false);
    }

    public void setCropeUserImageBitmap(Bitmap userImage) {
        this.userImageBitmap = userImage;
    }


    /**
     * Rotates hue by value degrees through a colour matrix whose rows each sum to 1 for any angle,
     * so greys stay grey; 0 keeps the identity. It drops any per-vertex tint and replaces any
     * existing colour filter; for example, 180 gives cos -1 and sin 0.
     */
    public void setImageHueColor(int value) {
        this.colorArray = null;
        ColorMatrix cm = new ColorMatrix();

        // Plus or minus 360 is a full turn, whose matrix is the identity up to rounding.
        value = Math.min(360, Math.max(-360, value));

        float rad = value / 180f * Float.valueOf((float) Math.PI);

        if (rad != 0) {
            float cos = (float) Math.cos((double) rad);
            float sin = (float) Math.sin((double) rad);
            cm.postConcat(new ColorMatrix(new float[]{((-0.213f * sin) + ((cos * 0.787f) + 0.213f)), (-0.715f * sin) + ((-0.715f * cos) + 0.715f), ((-0.072f * cos) + 0.072f) + (0.928f * sin), 0.0f, 0.0f,
                    (0.143f * sin) + ((-0.213f * cos) + 0.213f), (0.14f * sin) + ((cos * 0.28500003f) + 0.715f), ((-0.283f * sin) + ((-0.072f * cos) + 0.072f)), 0.0f, 0.0f, ((-0.787f * sin) + ((-0.213f * cos) + 0.213f)),
                    ((-0.715f * cos) + 0.715f) + (0.715f * sin), (sin * 0.072f) + ((0.928f * cos) + 0.072f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
        }
        this.meshpaint.setColorFilter(new ColorMatrixColorFilter(cm));
        invalidate();
    }


    public void setMaskBitmap(Bitmap bodyRepairMap) {
        this.bodyrepairmap = bodyRepairMap;
    }

    /**
     * True while an anchor drag should re-warp the mask; set on each anchor move, and cleared by a
     * missed touch and by setEditMode.
     */
    public boolean editbodycheck;
    /**
     * meshPoints index of the x coordinate of the dragged anchor, or -1 when none is selected.
     */
    public int anchorId;

    /**
     * Bakes the active strokes into the mask and empties the stroke history, so undo and redo can
     * no longer reach them. With force false an existing mask is re-rendered even without strokes;
     * with force true and no strokes the mask is left alone. cropbitmap is dropped whenever the
     * mask changes, so the next warp crops the new mask.
     */
    public final void clearStrokes(boolean force) {
        if (lastStrokeIndex >= 0) {
            bodyrepairmap = mergeStrokes(bodyrepairmap);
            cropbitmap = null;
        } else if (!force) {
            if (bodyrepairmap != null) {
                bodyrepairmap = mergeStrokes(bodyrepairmap);
                cropbitmap = null;
            }
        }
        lastStrokeIndex = -1;
        linesList.clear();
        strokeWidth.clear();
    }


    /**
     * Returns a new view-sized mask: the given mask, if any, drawn at the origin, then every
     * active stroke in opaque black at its own width; undone strokes past lastStrokeIndex are left
     * out.
     */
    public final Bitmap mergeStrokes(Bitmap mergeFromBitmap) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas strokeCanvas = new Canvas(bitmap);
        Paint maskPaint;
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);


        if (mergeFromBitmap != null)
            strokeCanvas.drawBitmap(mergeFromBitmap, 0, 0, maskPaint);


        for (int i = 0; i <= lastStrokeIndex; i++) {
            Path path = new Path(linesList.get(i));
            maskPaint.setStrokeWidth(DpUtil.dpToPx(getContext(), strokeWidth.get(i)));
            strokeCanvas.drawPath(path, maskPaint);
        }

        return bitmap;
    }


    public void setScaleFactor(float scalefactor) {
        this.mScaleFactor = scalefactor;
    }


    public void setMeshArray(float[] meshArry) {
        if(meshArry!=null){
            meshPoints=Arrays.copyOf(meshArry,meshArry.length);
        }
    }


    public void setMeshMargin(float meshMargin) {
        this.meshMargin = meshMargin;
    }

    public void setShaderView(MagnifierView shaderview) {
        this.shaderView = shaderview;
    }

    public void setTemp_meshArray(float[] temp_meshArray2) {
        this.temp_meshArray = temp_meshArray2;
    }


    /**
     * Lays out a flat grid of vertices row by row over width by height, starting at (x, y), and
     * returns null for a non-positive row or column count. For example, 2 by 2 over 100 by 50 at
     * (10, 10) gives 9 vertices, with the middle row at y = 35 and x = 10, 60 and 110.
     */
    public final float[] buildMesh(int meshColumns, int meshRows, int width, int height, float x, float y) {
        if (meshRows <= 0 || meshColumns <= 0) {
            return null;
        }
        int z2;
        float[] verts = new float[(2 * (meshRows + 1) * (meshColumns + 1))];
        float fdiv = 0.0f;
        float fval = 0.0f;
        for (z2 = 0; z2 < verts.length; z2++) {
            if (z2 % (2 * (meshColumns + 1)) == 0) {
                // Integer division gives the row index; fdiv restarts at 0 for each row and counts
                // columns.
                fval = z2 / (2 * (meshRows + 1));
                fdiv = 0.0f;
            }
            if (z2 % 2 == 0) {
                verts[z2] = x + ((((float) width) * fdiv) / ((float) meshColumns));
                fdiv += 1.0f;
            } else {
                verts[z2] = y + ((((float) height) * fval) / ((float) meshRows));
            }
        }
        return verts;
    }



    /**
     * Mesh cells down and across; both default to 32.
     */
    public int meshRows;
    public int meshColumns;

    /**
     * Shifts only meshPoints; onTouchEvent shifts temp_meshArray itself.
     */
    public final void meshtranslate(float x, float y) {
        for (int z = 0; z < this.meshPoints.length; z += 2) {
            this.meshPoints[z] += x;
            this.meshPoints[z + 1] += y;
        }
    }

}
