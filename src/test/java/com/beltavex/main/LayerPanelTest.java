/*
 * Opens the editor, adds stickers and opens the layer panel with btnUnlockAll, then checks the
 * panel's listing, locking, reordering and empty state against the stickers on the canvas. Rows
 * are read from the panel's RecyclerView, with row 0 holding the top-most sticker. lockMode reads
 * Lock_All with no locks, Lock_Mixed with some and UnLock_All with all, and closing the panel is
 * animated, so a wait follows it.
 */
package com.beltavex.main;

import static com.talsarix.operate.barber.shop.hair.beard.mustache.Fixtures.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import app.jallatia.StickerView;

import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screen.StickerFragment;

/**
 * The layer panel that btnUnlockAll opens, through Act_Main.
 */
@RunWith(RobolectricTestRunner.class)
public class LayerPanelTest {
    Act_Main activity;
    StickerFragment panel;

    @Before
    public void setUp() throws Exception {
        activity = openEditor(photo(400, 300, Color.LTGRAY));
        panel = activity.stickerFragment;
    }

    /**
     * Adds the tab 0 and tab 1 stickers in that order, so stickers[1] lies on top, then opens the
     * panel.
     */
    StickerView[] openWithTwoStickers() {
        StickerView[] stickers = {addSticker(activity, 0, 0), addSticker(activity, 1, 0)};
        activity.findViewById(R.id.btnUnlockAll).performClick();
        idle();
        return stickers;
    }

    CheckBox lockOfRow(int row) {
        // Row indexes count the list's visible children, top-most sticker first.
        return panel.dragList.getRecyclerView().getChildAt(row).findViewById(R.id.chkLock);
    }

    @Test
    public void itListsTheLayersTopMostFirstAndClosesAgain() {
        StickerView[] stickers = openWithTwoStickers();
        assertEquals(View.VISIBLE, activity.panelContainer.getVisibility());
        assertEquals(View.VISIBLE, panel.listContainer.getVisibility());
        assertEquals(2, panel.dragList.getRecyclerView().getChildCount());
        // The list order is the reverse of the canvas order.
        assertSame(stickers[1], panel.itemList.get(0).view);
        assertSame(stickers[0], panel.itemList.get(1).view);
        assertEquals("Lock_All", panel.lockMode);

        activity.findViewById(R.id.btnClose).performClick();
        // Waits out the close animation before checking visibility.
        idleFor(300);
        assertEquals(View.GONE, activity.panelContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.unlockAllButton.getVisibility());
    }

    @Test
    public void lockingOneKeepsItStillAndMarksTheLocksMixed() {
        StickerView[] stickers = openWithTwoStickers();
        // Row 0 is stickers[1], the top sticker.
        lockOfRow(0).performClick();
        assertEquals("Lock_Mixed", panel.lockMode);
        float x = stickers[1].getX();
        drag(stickers[1], 50, 50, 90, 50);
        // A locked sticker ignores the 40 px drag.
        assertEquals(x, stickers[1].getX(), 0f);
        lockOfRow(0).performClick();
        drag(stickers[1], 50, 50, 90, 50);
        // Once unlocked, the same drag moves it by 40.
        assertEquals(x + 40, stickers[1].getX(), 0f);
    }

    @Test
    public void lockAllAndUnlockAllFlipEveryRow() {
        StickerView[] stickers = openWithTwoStickers();
        // checkIcon locks every row when none are locked; a second press unlocks them all.
        panel.checkIcon.performClick();
        idle();
        assertEquals("UnLock_All", panel.lockMode);
        for (int row = 0; row < 2; row++) {
            assertTrue(lockOfRow(row).isChecked());
            // Each lock shows both on the row's checkbox and in the sticker's status.
            assertEquals("LOCKED", stickers[row].getLockUnlockStatus());
        }
        panel.checkIcon.performClick();
        idle();
        assertEquals("Lock_All", panel.lockMode);
        for (int row = 0; row < 2; row++) {
            assertFalse(lockOfRow(row).isChecked());
            assertEquals("UNLOCKED", stickers[row].getLockUnlockStatus());
        }
    }

    @Test
    public void draggingTheSecondRowAboveTheFirstSwapsTheStickers() {
        StickerView[] stickers = openWithTwoStickers();
        // The picture of a row is its drag handle; the list takes the whole gesture.
        float y = panel.dragList.getRecyclerView().getChildAt(1).getTop() + 20;
        // The gesture starts 20 px into row 1.
        touch(panel.dragList, MotionEvent.ACTION_DOWN, 20, y);
        idle();
        // Moving 10 px at a time and idling after each step lets the list follow the finger past
        // the top of row 0.
        for (float to = y; to > 0; to -= 10) {
            touch(panel.dragList, MotionEvent.ACTION_MOVE, 20, to);
            idle();
        }
        touch(panel.dragList, MotionEvent.ACTION_UP, 20, 5);
        // The long wait lets the drop and the canvas reorder finish.
        idleFor(1000);
        // Row 1 dropped above row 0 restacks the canvas: stickers[0] is now on top, at index 1.
        assertSame(stickers[0], activity.frameMain.getChildAt(1));
        assertSame(stickers[1], activity.frameMain.getChildAt(0));
    }

    @Test
    public void anEmptyCanvasShowsTheEmptyView() {
        activity.findViewById(R.id.btnUnlockAll).performClick();
        idle();
        // With no stickers the empty view replaces the list, which is hidden but keeps its space.
        assertEquals(View.VISIBLE, panel.emptyView.getVisibility());
        assertEquals(View.INVISIBLE, panel.listContainer.getVisibility());
    }
}
