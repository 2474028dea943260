/*
 * Opens the editor on a 400 x 300 grey photo, adds one sticker and enters edit mode before each
 * test, then checks the sticker's warp mesh. Results are read by drawing the mesh view into a
 * bitmap, so warps and erasing are compared by pixels rather than by internal state. The undo and
 * redo buttons step through the erase history.
 */
package com.beltavex.main;

import static com.talsarix.operate.barber.shop.hair.beard.mustache.Fixtures.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import app.jallatia.JallaTiaView;
import app.jallatia.StickerView;
import magnifier.MagnifierView;

import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Edit mode through Act_Main: the warp mesh, the erase brush with undo and redo, the loupe, and
 * leaving edit mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditModeTest {
    Act_Main activity;
    StickerView sticker;
    JallaTiaView mesh;

    @Before
    public void openStickerInEditMode() throws Exception {
        activity = openEditor(photo(400, 300, Color.LTGRAY));
        // Each test starts from a fresh editor holding the first sticker of the first tab;
        // clicking relEdit then zooms onto it.
        sticker = addSticker(activity, 0, 0);
        mesh = sticker.meshView;
        activity.findViewById(R.id.relEdit).performClick();
        // Lets the edit-mode switch finish before tests read the zoom.
        idle();
    }

    /**
     * Renders the view at its laid-out size into a fresh bitmap.
     */
    static Bitmap draw(JallaTiaView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void editModeZoomsOntoTheStickerAndAnAnchorDragWarpsIt() {
        assertTrue(activity.stickerCanvas.getScaleX() > 1f);
        // Mode 1 is the warp mode that entering edit mode selects.
        assertEquals(1, mesh.EditMODE);
        Bitmap before = draw(mesh);
        // The centre anchor of the 3 x 3 handle grid.
        float x = mesh.meshPoints[mesh.anchorindexArray[8]];
        float y = mesh.meshPoints[mesh.anchorindexArray[9]];
        // A 30 px drag of the centre anchor should both flag the move and change the rendering.
        drag(mesh, x, y, x + 30, y);
        assertTrue(mesh.anchorMoved);
        assertFalse(before.sameAs(draw(mesh)));
    }

    @Test
    public void eraseClearsUnderTheStrokeAndUndoRedoStepIt() {
        activity.findViewById(R.id.btn_opation).performClick();
        // btn_opation switches the mesh to mode 2, the erase brush.
        assertEquals(2, mesh.EditMODE);
        draw(mesh);
        MagnifierView loupe = activity.findViewById(R.id.magnifier);
        // The stroke runs along y = 120 from x 80 to x 120.
        touch(mesh, MotionEvent.ACTION_DOWN, 80, 120);
        touch(mesh, MotionEvent.ACTION_MOVE, 100, 120);
        // While the finger moves the loupe is shown in erase mode; lifting the finger turns erase
        // mode off.
        assertTrue(loupe.isErase && !loupe.isHidden);
        touch(mesh, MotionEvent.ACTION_UP, 120, 120);
        assertFalse(loupe.isErase);
        // The brush is 10 dp wide, so 3 px off the line is cleared and 8 px off is not.
        Bitmap erased = draw(mesh);
        assertEquals(0, Color.alpha(erased.getPixel(100, 123)));
        assertEquals(255, Color.alpha(erased.getPixel(100, 128)));

        activity.findViewById(R.id.undo).performClick();
        // Undo brings the erased pixel back to full alpha.
        assertEquals(255, Color.alpha(draw(mesh).getPixel(100, 123)));
        activity.findViewById(R.id.redo).performClick();
        assertEquals(0, Color.alpha(draw(mesh).getPixel(100, 123)));
        // A second redo has nothing left to redo, so the pixel stays cleared.
        activity.findViewById(R.id.redo).performClick();
        assertEquals(0, Color.alpha(draw(mesh).getPixel(100, 123)));
    }

    @Test
    public void doneLeavesEditModeAndTheZoom() {
        activity.findViewById(R.id.btn_done).performClick();
        // Done resets the canvas zoom to exactly 1, puts the mesh in mode 4 and turns sticker edit
        // mode off.
        assertEquals(1f, activity.stickerCanvas.getScaleX(), 0f);
        assertEquals(4, mesh.EditMODE);
        assertFalse(sticker.getEditStickerMode());
    }
}
