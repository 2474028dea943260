/*
 * Adds stickers through the category grids and checks how they are placed, moved, scaled, rotated,
 * copied, deleted and selected on the canvas of a fresh Act_Main. addSticker takes a tab and a
 * grid index; the sticker lands centred in stickerCanvas and becomes the only selected one, shown
 * by its border. Positions are compared as view coordinates, so the canvas zoom in edit mode
 * scales finger travel down.
 */
package com.beltavex.main;

import static com.talsarix.operate.barber.shop.hair.beard.mustache.Fixtures.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import app.barber.BarberAssets;
import app.jallatia.StickerView;

import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing stickers in the grids and handling them on the photo, through Act_Main.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    Act_Main activity;

    @Before
    public void setUp() throws Exception {
        activity = openEditor(photo(400, 300, Color.LTGRAY));
    }

    @Test
    public void aTapInEachTabAddsThatStickerCentredAndSelected() {
        // Tabs 0, 1 and 2 map to the beard, hair and mustache style lists.
        String[][] tabs = {BarberAssets.beardStyles, BarberAssets.hairStyles, BarberAssets.mustacheStyles};
        StickerView previous = null;
        for (int tab = 0; tab < 3; tab++) {
            StickerView sticker = addSticker(activity, tab, 2);
            // Grid index 2 picks entry 2 of the tab's list as the sticker's resource id.
            assertEquals(tabs[tab][2], sticker.getResId());
            // Centred means equal gaps on both sides, within half a pixel for rounding.
            assertEquals((activity.stickerCanvas.getWidth() - sticker.getWidth()) / 2f, sticker.getX(), 0.5f);
            assertEquals((activity.stickerCanvas.getHeight() - sticker.getHeight()) / 2f, sticker.getY(), 0.5f);
            assertTrue(sticker.getBorderVisbilty());
            assertNotNull(sticker.meshView.imagebitmap);
            // Adding a sticker clears the previous one's border.
            if (previous != null) {
                assertFalse(previous.getBorderVisbilty());
            }
            previous = sticker;
        }
        // Stickers stack as children of frameMain, one per add.
        assertEquals(3, activity.frameMain.getChildCount());
    }

    @Test
    public void aDragMovesItAllowingForTheCanvasZoom() {
        StickerView sticker = addSticker(activity, 0, 0);
        float x = sticker.getX();
        float y = sticker.getY();
        drag(sticker, 100, 100, 130, 120);
        // Outside edit mode the sticker follows the finger one to one.
        assertEquals(x + 30, sticker.getX(), 0.01f);
        assertEquals(y + 20, sticker.getY(), 0.01f);
        // In edit mode the canvas is zoomed, so the same finger travel moves it less.
        activity.findViewById(R.id.relEdit).performClick();
        idle();
        float zoom = activity.stickerCanvas.getScaleX();
        assertTrue(zoom > 1f);
        // Off the warp handles, which would take the touch.
        drag(sticker, 50, 150, 80, 150);
        // At zoom z a 30 px drag moves it 30 / z; at z = 2 that is 15 px.
        assertEquals(x + 30 + 30 / zoom, sticker.getX(), 0.01f);
    }

    @Test
    public void theScaleAndRotateHandlesChangeIt() {
        StickerView sticker = addSticker(activity, 1, 0);
        // A 30 px outward drag of the scale handle enlarges the sticker, and the mesh view's scale
        // factor follows the view's scale.
        drag(sticker.scaleButton, 10, 10, 40, 40);
        assertTrue(sticker.getScaleX() > 1f);
        assertEquals(sticker.getScaleX(), sticker.meshView.getScaleFactor(), 0.001f);
        // Dragging the rotate handle straight up by 70 px turns the sticker.
        drag(sticker.rotateButton, 10, 10, 10, -60);
        assertNotEquals(0f, sticker.getRotation(), 0.01f);
    }

    @Test
    public void copyAddsAnEqualStickerOnTopAndDeleteRemovesIt() {
        StickerView sticker = addSticker(activity, 2, 5);
        sticker.copyButton.performClick();
        idle();
        assertEquals(2, activity.frameMain.getChildCount());
        // The copy goes on top, at index 1, with the same resource, position and size.
        StickerView copy = (StickerView) activity.frameMain.getChildAt(1);
        assertEquals(sticker.getResId(), copy.getResId());
        assertEquals(sticker.getX(), copy.getX(), 0f);
        assertEquals(sticker.getY(), copy.getY(), 0f);
        assertEquals(sticker.getWidth(), copy.getWidth());
        assertTrue(copy.getBorderVisbilty());
        // Selection moves to the copy.
        assertFalse(sticker.getBorderVisbilty());
        copy.deleteButton.performClick();
        assertEquals(1, activity.frameMain.getChildCount());
        // Deleting the copy leaves the original where it was.
        assertSame(sticker, activity.frameMain.getChildAt(0));
    }

    @Test
    public void aStickerGivenANewImageCopiesWithThatImage() {
        // cachedBitmap is set before result 908 is delivered, which adds a sticker at index 0.
        Act_Main.cachedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        activity.onActivityResult(908, Activity.RESULT_OK, new Intent().putExtra("text", "Hi"));
        StickerView sticker = (StickerView) activity.frameMain.getChildAt(0);
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        sticker.setMainImageBitmap(image);
        sticker.copyButton.performClick();
        idle();
        // The copy holds the very bitmap given to setMainImageBitmap.
        assertSame(image, ((StickerView) activity.frameMain.getChildAt(1)).meshView.imagebitmap);
    }

    @Test
    public void aTapOnAnotherStickerMovesTheSelection() {
        StickerView first = addSticker(activity, 0, 0);
        StickerView second = addSticker(activity, 2, 0);
        first.setX(0);
        touch(first, MotionEvent.ACTION_DOWN, 20, 20);
        touch(first, MotionEvent.ACTION_UP, 20, 20);
        // Tapping the first sticker selects it, clears the second's border and shows the
        // sub-controls.
        assertTrue(first.getBorderVisbilty());
        assertFalse(second.getBorderVisbilty());
        assertEquals(android.view.View.VISIBLE, activity.subControlLayout.getVisibility());
    }
}
