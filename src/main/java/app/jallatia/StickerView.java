/*
 * Builds one editable sticker: a mesh view drawn inside a white-stroked frame, with buttons in the
 * four corners for copy, delete, rotate and scale. The scale button's touch listener turns each
 * drag into a growth ratio and multiplies the shared scaleFactor by it. It then applies that
 * factor to this layout's scale, and divides the anchor radius, mesh margin and button sizes by it
 * so they keep their on-screen size. The rotate button's listener turns the sticker about its
 * on-screen centre and snaps it near right angles. Drags on the body go to a StickerTouchHandler
 * that exists only while unlocked. getComponentInfo and applyComponentInfo save and restore this
 * state through ComponentInfo.
 */
package app.jallatia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import touch.StickerTouchHandler;
import magnifier.MagnifierView;
import com.beltavex.main.Act_Main;
import com.talsarix.operate.barber.shop.hair.beard.mustache.R;
import loader.ResourceLoader;

import java.util.Objects;

/**
 * Serves as the callback of each StickerTouchHandler made in setLockState, so drags on the body
 * report back to this view.
 */
public final class StickerView extends RelativeLayout implements StickerTouchHandler.TouchCallback {
    public ImageView borderView;
    public ImageView rotateButton;
    public ImageView scaleButton;
    public ImageView copyButton;
    public ImageView deleteButton;
    public JallaTiaView meshView;
    public Context context;
    public Animation scaleAnimation;
    public Animation zoomOutAnimation;
    public Animation zoomInAnimation;
    /**
     * Cached from getRotation() in the constructor and from ComponentInfo on restore; saving reads
     * the live angle with getRotation() instead.
     */
    public float rotation;
    /**
     * Start from dimension resources; applyComponentInfo overwrites both and writes them into the
     * layout params.
     */
    public int componentWidth;
    public int componentHeight;
    public String resId;
    public Bitmap mainBitmap = null;
    public int color;
    public Uri mainImageUri = null;
    /**
     * Opacity that setAlphaProg hands to the mesh and that is saved in ComponentInfo; starts at
     * 255.
     */
    public int alphaProg = 255;
    public int hueProg = 1;

    public float mainWidth = 0.0F;
    public float mainHeight = 0.0F;
    public float rotationY;
    public String colorType = "colored";
    public String extraData = "";
    public String coordinates = "0,0";
    /**
     * Holds "UNLOCKED" or "LOCKED"; after applyComponentInfo, setLockState rewrites it, so any
     * stored value other than "LOCKED" ends up as "UNLOCKED".
     */
    public String lockUnlockStatus = "UNLOCKED";
    public String label = "";
    public boolean borderVisible = false;
    /**
     * Cumulative zoom, clamped to [0, maxScale] by the scale listener and applyZoom; the anchor
     * radius, button sizes and mesh margin are divided by it to keep their on-screen size.
     */
    public float scaleFactor = 1.0F;
    public float maxScale = 100.0F;
    public boolean touchEnabled = true;
    /**
     * Drag vector of the latest scale move, after mapping through the scale button's matrix.
     */
    public float dragOffsetX;
    public float dragOffsetY;
    /**
     * Pointer position and parent size captured on ACTION_DOWN; each later move of the scale
     * gesture is measured against them.
     */
    public float downX;
    public float downY;
    public float startWidth;
    public float startHeight;

    /**
     * Replaced in the constructor from dimension resources; resizeChildren divides buttonSize and
     * buttonMargin by the zoom.
     */
    public int buttonMargin = 2;
    public int strokeWidth = 3;
    public int buttonSize;

    public boolean editStickerMode = false;

    /**
     * Receives duplicate and rotate events; while it is null, setBgDrawable loads no image.
     */
    public StickerListener listener = null;

    public int changeBrushSize = 10;
    public float parentScale = 1.0F;

    /**
     * Scale-button gesture: each single-pointer move turns the drag into an area ratio spd and
     * multiplies scaleFactor by it, but only while the resulting content area stays above a
     * minimum.
     */
    public OnTouchListener scaleTouchListener = new OnTouchListener() {
        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public final boolean onTouch(View view, MotionEvent event) {
            event.getPointerId(event.getActionIndex());
            // The button's parent is this sticker, so view2 sizes are the sticker's layout sizes,
            // which setScaleX does not change.
            ViewGroup view2 = (RelativeLayout) view.getParent();
            switch (event.getAction()) {
                // When a finger lifts while two are down, the reference point moves to the pointer
                // at index 1 so the drag can continue from it.
                case MotionEvent.ACTION_POINTER_UP:
                    if (event.getPointerCount() >= 2) {
                        downX = event.getX(1);
                        downY = event.getY(1);
                    }
                    return true;
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    startWidth = view2.getWidth();
                    startHeight = view2.getHeight();
                    return true;
                case MotionEvent.ACTION_UP:
                    downX = event.getX();
                    downY = event.getY();
                    startWidth = getWidth();
                    startHeight = getHeight();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Moves with several pointers are consumed without scaling.
                    if (event.getPointerCount() > 1) {
                        return true;
                    }
                    // The delta is taken from the down point, not from the previous move, and is
                    // mapped through the button's own transform matrix.
                    float v[] = new float[]{event.getX() - downX, event.getY() - downY};
                    view.getMatrix().mapVectors(v);
                    dragOffsetX = v[0];
                    dragOffsetY = v[1];
                    // Ratio of new to start size on each axis; e.g. width 300, start 300 and dx 30
                    // give sp 1.1, and with dp 1.1 the area ratio spd is 1.21.
                    float sp = (view2.getWidth() + dragOffsetX) / startWidth;
                    float dp = (view2.getHeight() + dragOffsetY) / startHeight;
                    float spd = sp * dp;
                    // rescale here
                    float totalMargin = context.getResources().getDimension(R.dimen.margin40);
                    totalMargin = totalMargin * 2;
                    float afm = totalMargin * spd;
                    float wmax = view2.getWidth() * scaleFactor * spd;
                    float wmf = wmax - afm;
                    float hmax = view2.getHeight() * scaleFactor * spd;
                    float hmf = hmax - afm;
                    float min = context.getResources().getDimension(R.dimen.check20);
                    if (wmf > min && hmf > min) {
                        // Multiplied on every accepted move event, then clamped to [0, maxScale].
                        scaleFactor *= spd;
                        scaleFactor = Math.max(0.0f, Math.min(scaleFactor, maxScale));
                        setScaleX(scaleFactor);
                        setScaleY(scaleFactor);
                        invalidate();

                        meshView.setScaleFactor(scaleFactor);
                        // Dividing by scaleFactor cancels the view's own scale, so anchors keep a
                        // constant radius on screen.
                        meshView.setAnchorRadius(context.getResources().getDimension(R.dimen.radius1) / scaleFactor);
                        // Uses the same spd, so the mesh points stretch to match the new scale.
                        scaleMeshPoints(meshView, spd, scaleFactor, context);

                        resizeChildren(scaleFactor);
                    }
                    return true;
            }
            // Every event is consumed, so the button keeps receiving the rest of the gesture.
            return true;
        }
    };

    public StickerView(Context context) {
        super(context);
        this.context = context;

        meshView = new JallaTiaView(context);

        scaleButton = new ImageView(context);
        borderView = new ImageView(context);
        copyButton = new ImageView(context);
        rotateButton = new ImageView(context);
        deleteButton = new ImageView(context);

        // Sizes come from dimension resources, so they follow screen density.
        buttonMargin = (int) context.getResources().getDimension(R.dimen.margin1);
        strokeWidth = (int) context.getResources().getDimension(R.dimen.stroke1);
        buttonSize = (int) context.getResources().getDimension(R.dimen.btn30);
        componentWidth = (int) context.getResources().getDimension(R.dimen.square2);
        componentHeight = (int) context.getResources().getDimension(R.dimen.square1);

        // Transparent rectangle with a white stroke; borderView draws it as the selection frame.
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setColor(Color.TRANSPARENT);
        backgroundDrawable.setStroke(strokeWidth, Color.WHITE);

        scaleButton.setImageResource(R.drawable.btn_stick_scale);

        borderView.setBackground(backgroundDrawable);

        copyButton.setImageResource(R.drawable.btn_copy);
        rotateButton.setImageResource(R.drawable.btn_rotate);
        deleteButton.setImageResource(R.drawable.btn_stick_delete);

        LayoutParams layoutParams = new LayoutParams(componentWidth, componentHeight);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams1.addRule(RelativeLayout.END_OF);

        // layoutParams2 to layoutParams5 place square buttons at the bottom-right, top-right,
        // bottom-left and top-left, for scale, copy, rotate and delete.
        LayoutParams layoutParams2 = new LayoutParams(buttonSize, buttonSize);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);

        LayoutParams layoutParams3 = new LayoutParams(buttonSize, buttonSize);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams3.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);

        LayoutParams layoutParams4 = new LayoutParams(buttonSize, buttonSize);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams4.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);
        
        LayoutParams layoutParams5 = new LayoutParams(buttonSize, buttonSize);
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams5.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);
        
        LayoutParams layoutParams6 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.selector_border2);

        // Child order matters: resizeChildren skips indices 0 and 1, so borderView and meshView
        // are added first and the four buttons after them.
        addView(borderView);
        borderView.setLayoutParams(layoutParams6);
        borderView.setScaleType(ImageView.ScaleType.FIT_XY);
        borderView.setTag("border_iv");
        
        addView(meshView);
        meshView.setLayoutParams(layoutParams1);

        addView(copyButton);
        copyButton.setLayoutParams(layoutParams3);
        copyButton.setOnClickListener(new DuplicateClickListener(this));
        
        addView(rotateButton);
        rotateButton.setLayoutParams(layoutParams4);
        // Rotate and scale take raw touch listeners because they follow the drag; copy and delete
        // only need clicks.
        rotateButton.setOnTouchListener(rotateTouchListener);
        
        addView(deleteButton);
        deleteButton.setLayoutParams(layoutParams5);
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        
        addView(scaleButton);
        scaleButton.setLayoutParams(layoutParams2);
        scaleButton.setOnTouchListener(scaleTouchListener);
        scaleButton.setTag("scale_iv");

        rotation = getRotation();

        scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.a_scale);
        zoomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.a_zoom_out);
        zoomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.a_zoom_in);

        // Starts unlocked, which installs a StickerTouchHandler and sets touchEnabled to true.
        touchEnabled = setLockState(true);
    }

    /**
     * Zooms without changing this view's scaleX or scaleY: only the mesh scale factor, the anchor
     * radius and the button sizes follow the new factor.
     */
    public void applyZoom(float zoom) {
        float totalMargin = context.getResources().getDimension(R.dimen.margin40);
        totalMargin = totalMargin * 2;
        float afm = totalMargin * zoom;
        float wmax = getWidth() * scaleFactor * zoom;
        float wmf = wmax - afm;
        float hmax = getHeight() * scaleFactor * zoom;
        float hmf = hmax - afm;
        float min = context.getResources().getDimension(R.dimen.check20);
        // For positive zoom, every term carries the factor zoom, so the test reduces to
        // width*scaleFactor − 2·margin40 > check20·scaleFactor, which checks the current size
        // rather than the result.
        if (wmf > min * scaleFactor * zoom && hmf > min * scaleFactor * zoom) {
            scaleFactor *= zoom;
            scaleFactor = Math.max(0.0f, Math.min(scaleFactor, maxScale));

            meshView.setScaleFactor(scaleFactor);
            meshView.setAnchorRadius(context.getResources().getDimension(R.dimen.radius1) / scaleFactor);

            resizeChildren(scaleFactor);
            meshView.invalidate();
        }
    }

    /**
     * Unlocking installs a new StickerTouchHandler with this view as callback; locking removes the
     * touch listener so the body ignores drags, while the buttons keep their own listeners.
     * Returns whether touch is enabled.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean setLockState(boolean defaultLock) {
        if (defaultLock) {
            lockUnlockStatus = "UNLOCKED";
            StickerTouchHandler touchHandler = new StickerTouchHandler(this);
            touchHandler.callback = this;
            this.setOnTouchListener(touchHandler);
            return true;
        } else {
            lockUnlockStatus = "LOCKED";
            this.setOnTouchListener(null);
            return false;
        }
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    public boolean getBorderVisbilty() {
        return this.borderVisible;
    }

    public int getChangeBrushSize() {
        return changeBrushSize;
    }

    /**
     * Edit mode counts as on when the mesh's EditMODE is 1.
     */
    public boolean getCheckMode() {
        return meshView.EditMODE == 1;
    }

    public int getColor() {
        return color;
    }

    public boolean getColorBlackIs() {
        return false;
    }

    public String getColorType() {
        return colorType;
    }

    public boolean getEditStickerMode() {
        return editStickerMode;
    }

    public int getHueProg() {
        return hueProg;
    }

    public String getLockUnlockStatus() {
        return lockUnlockStatus;
    }

    public float getMainHeight() {
        return mainHeight;
    }

    public Bitmap getMainImageBitmap() {
        return mainBitmap;
    }

    public Uri getMainImageUri() {
        return mainImageUri;
    }

    public float getMainWidth() {
        return mainWidth;
    }

    public float getParentScale() {
        return parentScale;
    }

    public String getResId() {
        return resId;
    }

    public float getmScaleFactor() {
        return this.scaleFactor;
    }

    /**
     * The field is set before the mesh call, so the value stays even when the mesh throws and the
     * exception is swallowed.
     */
    public void setAlphaProg(int alphaProg) {
        try {
            this.alphaProg = alphaProg;
            meshView.setImageOpacity(alphaProg);
        } catch (Exception e) {
        }
    }

    /**
     * Three outcomes: hidden when borderVisible is false; still hidden in edit-sticker mode;
     * otherwise shown, and the scale animation plays only when the frame was not already visible,
     * so repeated calls don't restart it.
     */
    public void setBorderVisibility(boolean borderVisible) {
        this.borderVisible = borderVisible;
        if (!borderVisible) {
            borderView.setVisibility(View.GONE);
            scaleButton.setVisibility(View.GONE);
            rotateButton.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            // Resource 0 clears the selector background.
            setBackgroundResource(0);
            return;
        }

        if (this.editStickerMode) {
            borderView.setVisibility(View.GONE);
            scaleButton.setVisibility(View.GONE);
            rotateButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);

            setBackgroundResource(0);
            return;
        }

        if (borderView.getVisibility() != View.VISIBLE) {
            borderView.setVisibility(View.VISIBLE);
            scaleButton.setVisibility(View.VISIBLE);
            rotateButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            copyButton.setVisibility(View.VISIBLE);

            setBackgroundResource(R.drawable.selector_border2);

            meshView.startAnimation(scaleAnimation);
        }

    }

    public void setChangeBrushSize(int brushSize) {
        this.changeBrushSize = brushSize;
        meshView.setBrushSize(brushSize);
    }

    /**
     * As with setAlphaProg, the field keeps the new value even if the mesh call fails.
     */
    public void setColor(int color) {
        try {
            this.color = color;
            meshView.setImageColor(color);
        } catch (Exception e) {

        }
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public void setCropeUserImageBitmap(Bitmap bitmap) {
        meshView.setCropeUserImageBitmap(bitmap);
    }

    public void setEditStickerMode(boolean editStickerMode) {
        this.editStickerMode = editStickerMode;
    }

    /**
     * Passing true enters edit-sticker mode and hides the frame and buttons; false shows them
     * again, without the animation that setBorderVisibility plays.
     */
    public void setEnableButtons(boolean enable) {
        this.editStickerMode = enable;
        if (enable) {
            borderView.setVisibility(View.GONE);
            scaleButton.setVisibility(View.GONE);
            rotateButton.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);

            setBackgroundResource(0);
        } else {
            borderView.setVisibility(View.VISIBLE);
            scaleButton.setVisibility(View.VISIBLE);
            rotateButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            copyButton.setVisibility(View.VISIBLE);

            setBackgroundResource(R.drawable.selector_border2);
        }
    }

    public void setHueProg(int hueProg) {
        this.hueProg = hueProg;
        meshView.setImageHueColor(hueProg);
    }

    public void setMainImageBitmap(Bitmap bitmap) {
        this.mainBitmap = bitmap;
        meshView.setImageBitmap(bitmap);
    }

    public void setMainImageUri(Uri uri) {
        this.mainImageUri = uri;
        meshView.setImageURI(uri);
    }

    public void setMode(boolean editMode) {
        meshView.setEditMode(editMode);
    }

    public void setParentScale(float parentScale) {
        this.parentScale = parentScale;
    }

    /**
     * The rotate listener reports onRotateDown, onRotateMove and onRotateUp, and
     * DuplicateClickListener reports onDuplicate, each with the sticker itself.
     */
    public interface StickerListener {
        void onDuplicate(View v);

        void onRotateDown(View v);

        void onRotateMove(View v);

        void onRotateUp(View v);

        void onTouchDown(View v);

        void onTouchMove(View v);

        void onTouchUp(View v);
    }

    /**
     * State of one rotate gesture: set on ACTION_DOWN and read on each move.
     */
    public double startRotation = 0;
    public double startAngle = 0;
    public double rotationOffset = 0;

    /**
     * Sticker centre in screen coordinates, so it matches the raw touch coordinates passed to
     * atan2.
     */
    public float centerX = 0;
    public float centerY = 0;
    public double currentAngle = 0;

    /**
     * Turns the sticker about its on-screen centre by the change in the finger's angle, then snaps
     * it near 0, ±90 and ±180 degrees.
     */
    public OnTouchListener rotateTouchListener = new OnTouchListener() {
        @SuppressLint({"ClickableViewAccessibility"})
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // The rotate button's parent is this sticker, so parent and each view.getParent()
            // below refer to it.
            ViewGroup parent = (StickerView) view.getParent();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (parent != null) {
                        // Stops any ancestor from taking over the gesture mid-drag.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (listener != null) {
                        listener.onRotateDown(StickerView.this);
                    }
                    // The global visible rect gives on-screen bounds after rotation and scale; its
                    // centre is the pivot for the angle math.
                    Rect rect = new Rect();
                    ((View) view.getParent()).getGlobalVisibleRect(rect);
                    centerX = rect.exactCenterX();
                    centerY = rect.exactCenterY();
                    startRotation = ((View) view.getParent()).getRotation();
                    // Angle in degrees from the touch point to the centre, between −180 and 180.
                    startAngle = Math.atan2(centerY - event.getRawY(), centerX - event.getRawX()) * 180 / Math.PI;
                    // The offset keeps the rotation the sticker had at touch-down, so it does not
                    // jump; e.g. rotation 30 and start angle 45 give offset −15, and a finger
                    // moved to angle 60 then yields 45.
                    rotationOffset = startRotation - startAngle;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (listener != null) {
                        listener.onRotateMove(StickerView.this);
                    }

                    currentAngle = Math.atan2(centerY - event.getRawY(), centerX - event.getRawX()) * 180 / Math.PI;

                    // The unsnapped angle is applied first; the snapped value set at the end
                    // replaces it.
                    float rotationFinal = (float) (currentAngle + rotationOffset);
                    ((View) view.getParent()).setRotation(rotationFinal);
                    ((View) view.getParent()).invalidate();
                    ((View) view.getParent()).requestLayout();

                    // snap to 90, 0 and 180 degrees within 5 degrees
                    float diff = 90.0f - Math.abs(rotationFinal);
                    // Within 5 degrees of ±90, snaps to the value with the same sign; e.g. 87
                    // becomes 90 and −93 becomes −90.
                    if (Math.abs(diff) <= 5.0f) {
                        if (rotationFinal > 0) {
                            rotationFinal = 90.0f;
                        } else {
                            rotationFinal = -90.0f;
                        }
                    }

                    diff = 0.0f - Math.abs(rotationFinal);
                    // Within 5 degrees of zero, snaps to 0 on the positive side and to −0.0
                    // otherwise.
                    if (Math.abs(diff) <= 5.0f) {
                        if (rotationFinal > -0) {
                            rotationFinal = -360.0f + 360.0f;
                        } else {
                            rotationFinal = -0.0f;
                        }
                    }

                    diff = 180.0f - Math.abs(rotationFinal);
                    // Checked last, so a value already snapped to ±90 or 0 lies outside this
                    // window; e.g. −177 becomes −180.
                    if (Math.abs(diff) <= 5.0f) {
                        if (rotationFinal > 0) {
                            rotationFinal = 180.0f;
                        } else {
                            rotationFinal = -180.0f;
                        }
                    }

                    ((View) view.getParent()).setRotation(rotationFinal);
                    break;
                case MotionEvent.ACTION_UP:
                    if (listener != null) {
                        listener.onRotateUp(StickerView.this);
                    }
            }
            // Every action, handled or not, returns true so the button keeps the whole gesture.
            return true;
        }
    };

    public void setShaderView(MagnifierView magnifierView) {
        meshView.setShaderView(magnifierView);
    }

    /**
     * Sets the four buttons (children from index 2) to their base size and margin divided by zoom,
     * so after the sticker's scale they appear at base size; e.g. buttonSize 90 at zoom 2 becomes
     * 45. Indices 0 and 1, the frame and the mesh, are left alone.
     */
    public void resizeChildren(float zoom) {
        for (int pos = 0; pos < getChildCount(); pos++) {
            if (pos > 1) {
                View child = getChildAt(pos);
                RelativeLayout.LayoutParams vllp = (RelativeLayout.LayoutParams) child.getLayoutParams();
                vllp.height = vllp.width = (int) (buttonSize / zoom);
                int sz = (int) (buttonMargin / zoom);
                vllp.setMargins(sz, sz, sz, sz);
                child.setLayoutParams(vllp);
                child.invalidate();
            }
        }
    }

    /**
     * Refits the mesh to a new zoom: removes the old margin offset, sets a new margin of
     * margin40/scaleFactor, stretches each x and y, then adds the new margin back.
     */
    public void scaleMeshPoints(JallaTiaView mesh, float spd, float scaleFactor, Context context) {
        // Does nothing when scaleFactor is outside the open range (0, maxScale); the clamp can
        // leave it at either end.
        if (!(scaleFactor > 0 && scaleFactor < maxScale)) {
            return;
        }
        float margin = context.getResources().getDimension(R.dimen.margin40);
        mesh.meshtranslate(-mesh.getMeshMargin(), -mesh.getMeshMargin());

        mesh.setAnchorRadius(context.getResources().getDimension(R.dimen.radius1) / scaleFactor);
        mesh.setMeshMargin(margin / scaleFactor);

        float w = getWidth() * scaleFactor;
        float h = getHeight() * scaleFactor;

        float wma = margin * 2;

        float spax = spd * wma;

        // Ratio of the content span before and after the margin grew by spd; e.g. width 300,
        // scaleFactor 1.21 and margin40 40 give w 363, wma 80 and spax 96.8, so fw = 283/266.2 ≈
        // 1.063.
        float fw = (w - wma) / (w - spax);
        float fh = (h - wma) / (h - spax);

        float mmx = mesh.getMeshMargin();
        float mmy = mesh.getMeshMargin();
        // meshPoints holds interleaved x,y pairs, so the loop steps by 2.
        for (int i = 0; i < mesh.meshPoints.length; i = i + 2) {
            mesh.meshPoints[i] = mesh.meshPoints[i] * fw + mmx;
            mesh.meshPoints[i + 1] = mesh.meshPoints[i + 1] * fh + mmy;
        }

        mesh.invalidate();
    }

    /**
     * Restores saved state onto this view; when restoreOnlyMesh is true or the saved scaleFactor
     * is 1, the final scale step is skipped and the view keeps its current scale.
     */
    public void applyComponentInfo(ComponentInfo ci, boolean restoreOnlyMesh) {
        componentWidth = ci.width;
        componentHeight = ci.height;

        resId = ci.resId;
        mainImageUri = ci.mainImageUri;
        rotation = ci.rotation;
        color = ci.color;
        rotationY = ci.rotationY;

        alphaProg = ci.alphaProg;
        extraData = ci.extraData;
        colorType = ci.colorType;
        hueProg = ci.hueProg;

        coordinates = ci.coordinates;
        lockUnlockStatus = ci.lockUnlockStatus;
        mainBitmap = ci.mainBitmap;
        label = ci.label;

        // Writes into the existing layout params, so setLayoutParams must already have run, as it
        // does in the constructor.
        getLayoutParams().width = componentWidth;
        getLayoutParams().height = componentHeight;

        setX(ci.positionX);
        setY(ci.positionY);

        // Mesh arrays are restored before setupMesh, which builds a default grid only while
        // meshPoints is still null.
        meshView.setMeshArray(ci.meshArray);
        meshView.setAnchorIndexArray(ci.anchorIndexArray);

        // An empty resId means the sticker came from a bitmap; otherwise the image is reloaded by
        // resource name through setBgDrawable.
        if (resId.equals("")) {
            setupMesh(mainBitmap);
        } else {
            setBgDrawable(resId);
        }
        setRotation(rotation);
        setAlphaProg(alphaProg);

        touchEnabled = setLockState(!"LOCKED".equals(lockUnlockStatus));
        meshView.setRotationY(rotationY);

        if (ci.scaleFactor != 1.0f && !restoreOnlyMesh) {
            scaleFactor = ci.scaleFactor;
            setScaleX(scaleFactor);
            setScaleY(scaleFactor);

            invalidate();

            meshView.setScaleFactor(scaleFactor);
            meshView.setAnchorRadius(context.getResources().getDimension(R.dimen.radius1) / scaleFactor);

            // The mesh margin comes from the saved value instead of being recomputed from
            // scaleFactor.
            meshView.setMeshMargin(ci.meshMargin);
            resizeChildren(scaleFactor);
            meshView.invalidate();
        }
    }

    /**
     * Snapshots the view into a new ComponentInfo; width and height are layout sizes, unaffected
     * by scaleX and scaleY, and the scale factor is read from the mesh rather than from this
     * view's field.
     */
    public ComponentInfo getComponentInfo() {
        ComponentInfo ci = new ComponentInfo();

        ci.positionX = getX();
        ci.positionY = getY();

        ci.width = getWidth();
        ci.height = getHeight();

        ci.resId = resId;
        ci.mainBitmap = mainBitmap;
        ci.color = color;

        ci.mainImageUri = mainImageUri;
        ci.alphaProg = alphaProg;
        ci.colorType = colorType;
        ci.rotation = getRotation();
        ci.rotationY = meshView.getRotationY();

        // Unused slots are written as 0.
        ci.reserved1 = 0;
        ci.reserved2 = 0;
        ci.reserved3 = 0;

        ci.extraData = extraData;
        ci.hueProg = hueProg;

        ci.meshArray = meshView.getMeshArray();
        ci.anchorIndexArray = meshView.getAnchorIndexArray();
        ci.scaleFactor = meshView.getScaleFactor();
        ci.meshMargin = meshView.getMeshMargin();

        ci.reserved4 = 0;
        ci.coordinates = coordinates;
        ci.lockUnlockStatus = lockUnlockStatus;
        ci.label = label;

        return ci;
    }

    /**
     * Attaches bitmap to the mesh and resets color to white. Only when the mesh has no points yet
     * does it build a grid over the component inset by the mesh margin, along with the anchor
     * index. It ends by playing the zoom-out animation. bitmap must not be null.
     */
    public void setupMesh(Bitmap bitmap) {
        int transparentAreas = 0, imageBackgroundIs = 1;
        int[] pixelIntArray = new int[bitmap.getWidth() * bitmap.getHeight()];

        bitmap.getPixels(pixelIntArray, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        // stops at the first pixel brighter than mid-grey in any channel
        for (int i = transparentAreas; i < pixelIntArray.length
                && (imageBackgroundIs == 1); i++) {
            int pixel = pixelIntArray[i];
            int r = Color.red(pixel);
            int g = Color.green(pixel);
            int b = Color.blue(pixel);
            transparentAreas = Color.alpha(pixel);
            if (r > 128 || g > 128 || b > 128)
                imageBackgroundIs = 0;

        }

        color = Color.WHITE;

        JallaTiaView mesh = meshView;
        int w = componentWidth;
        int h = componentHeight;

        mesh.resetColorFilter = false;
        mesh.imagebitmap = bitmap;
        // The margin is truncated to whole pixels; e.g. 40.6 gives an inset of 40 on each side, so
        // a 300-wide component gets a 220-wide grid starting at x 40.
        int count = (int) mesh.meshMargin;
        if (mesh.meshPoints == null) {
            mesh.meshPoints = mesh.buildMesh(mesh.meshColumns, mesh.meshRows, w - 2 * count, h - 2 * count, count, count);
            // A second grid uses anchorStyle and meshmode as column and row counts. Each of its
            // points found at identical coordinates in the main mesh records that vertex's x and y
            // indices.
            float meshPoints2[] = mesh.buildMesh(mesh.anchorStyle, mesh.meshmode, w - 2 * count, h - 2 * count, count, count);
            // index grows by 2 for each match, and each inner search stops at the first match;
            // entries with no match stay 0.
            int index = 0;
            mesh.anchorindexArray = new int[meshPoints2.length];
            for (int j = 0; j < mesh.meshPoints.length; j = j + 2) {
                for (int k = 0; k < meshPoints2.length; k = k + 2) {
                    if (mesh.meshPoints[j] == meshPoints2[k] && mesh.meshPoints[j + 1] == meshPoints2[k + 1]) {
                        mesh.anchorindexArray[index] = j;
                        mesh.anchorindexArray[index + 1] = j + 1;
                        index = index + 2;
                        break;
                    }
                }
            }
        }
        meshView.invalidate();

        meshView.startAnimation(zoomOutAnimation);
    }

    /**
     * Loads the named resource as a bitmap and sets it up as the mesh image, but only while a
     * listener is set. resId is stored even without a listener, but not when decoding throws
     * IllegalArgumentException or runs out of memory.
     */
    public void setBgDrawable(String s) {
        try {
            if (listener != null) {
                Objects.requireNonNull((Act_Main) listener);
                byte[] bytes = ResourceLoader.readBytes(context, s);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inMutable asks the decoder for a bitmap whose pixels can be modified.
                options.inMutable = true;
                setupMesh(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options));
            }
            resId = s;
        } catch (IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
