/*
 * Checks the editor's controls on a fresh Act_Main holding a 400 x 300 grey photo: the sticker
 * overlay and its pager, the palette and colour dialog, the opacity and colour bars, the nudge
 * arrows, the tab sub-panels, a pixel-pick result, and the back button's layered closing. Stickers
 * are added with Fixtures.addSticker, and idle runs queued looper work after actions that post it.
 */
package com.beltavex.main;

import static com.talsarix.operate.barber.shop.hair.beard.mustache.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.barber.BarberAssets;
import app.jallatia.StickerView;

import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The editor's own controls, through Act_Main as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    Act_Main activity;

    @Before
    public void setUp() throws Exception {
        activity = openEditor(photo(400, 300, Color.LTGRAY));
    }

    @Test
    public void theStickerOverlayOpensOnItsThreeCategoryPages() {
        activity.findViewById(R.id.relControls).performClick();
        assertEquals(View.VISIBLE, activity.tattooLayout.getVisibility());
        idle();
        // The pager has one page per sticker category, with page 2 titled Mustache.
        assertEquals(3, activity.itemPager.getAdapter().getCount());
        assertEquals("Mustache", activity.itemPager.getAdapter().getPageTitle(2));
        activity.itemPager.setCurrentItem(2);
        idle();
        // Selecting page 2 and idling leaves its fragment attached.
        assertTrue(activity.itemAdapter.fragments.get(2).isAdded());
    }

    @Test
    public void thePaletteAndTheDialogRecolourTheStickerAndResetUndoesIt() {
        StickerView sticker = addSticker(activity, 0, 0);
        activity.findViewById(R.id.relColor).performClick();
        idle();
        View palette = activity.colorPicker;
        // The palette is split into 26 equal cells across its width, so x = 9.5 cells is the
        // centre of cell 9.
        float cell = palette.getWidth() / 26f;
        touch(palette, MotionEvent.ACTION_DOWN, cell * 9.5f, 5);
        touch(palette, MotionEvent.ACTION_UP, cell * 9.5f, 5);
        assertEquals(Color.parseColor(BarberAssets.colorPalette[9]), sticker.getColor());
        // A palette pick marks the sticker's colour type as white.
        assertEquals("white", sticker.getColorType());

        // The dialog's positive button applies stickerColor, so it is set first.
        activity.stickerColor = Color.GREEN;
        activity.findViewById(R.id.ibColor).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.GREEN, sticker.getColor());

        // ibCancel undoes the recolouring: the colour type returns to colored and the hue progress
        // to 1.
        activity.findViewById(R.id.ibCancel).performClick();
        assertEquals("colored", sticker.getColorType());
        assertEquals(1, sticker.getHueProg());
    }

    @Test
    public void theOpacityAndColourBarsChangeTheSticker() {
        StickerView sticker = addSticker(activity, 1, 0);
        // The opacity bar's progress goes both to the sticker's alpha progress and to the mesh
        // paint's alpha.
        activity.opacitySeekBar.setProgress(120);
        assertEquals(120, sticker.getAlphaProg());
        assertEquals(120, sticker.meshView.meshpaint.getAlpha());
        // Moving the colour bar sets the hue progress and gives the mesh paint a colour filter.
        activity.colorSeekBar.setProgress(200);
        assertEquals(200, sticker.getHueProg());
        assertNotNull(sticker.meshView.meshpaint.getColorFilter());
    }

    @Test
    public void theArrowsMoveTheStickerAPixelAtATime() {
        StickerView sticker = addSticker(activity, 2, 0);
        float x = sticker.getX();
        float y = sticker.getY();
        // Net travel: right 2 and left 1 give x + 1; down 1 and up 2 give y - 1.
        int[] arrows = {R.id.ibRight, R.id.ibRight, R.id.ibDown, R.id.ibLeft, R.id.ibUp, R.id.ibUp};
        for (int arrow : arrows) {
            // The arrows are driven by a press and a release, not by performClick.
            touch(activity.findViewById(arrow), MotionEvent.ACTION_DOWN, 1, 1);
            touch(activity.findViewById(arrow), MotionEvent.ACTION_UP, 1, 1);
        }
        assertEquals(x + 1, sticker.getX(), 0f);
        assertEquals(y - 1, sticker.getY(), 0f);
    }

    @Test
    public void eachTabShowsOneSubPanel() {
        addSticker(activity, 0, 0);
        // Each pair is a tab and the sub-panel it should show.
        int[][] tabs = {{R.id.relColor, R.id.linSubColor}, {R.id.relOpacity, R.id.linSubControl}, {R.id.relControl, R.id.linSubContols}};
        for (int[] tab : tabs) {
            activity.findViewById(tab[0]).performClick();
            for (int[] other : tabs) {
                // Rows are compared by reference, so only the clicked tab's panel is expected
                // visible and the other two gone.
                assertEquals(other == tab ? View.VISIBLE : View.GONE, activity.findViewById(other[1]).getVisibility());
            }
        }
    }

    @Test
    public void aPixelPickResultRecoloursThatSticker() {
        StickerView first = addSticker(activity, 0, 0);
        addSticker(activity, 1, 0);
        // Result 1019 carries the picked colour and the index of the sticker it is for; index 0 is
        // the first sticker added.
        activity.onActivityResult(1019, Activity.RESULT_OK, new Intent().putExtra("pixel", Color.BLUE).putExtra("visiblePosition", 0));
        assertEquals(Color.BLUE, first.getColor());
        assertEquals("white", first.getColorType());
    }

    @Test
    public void backClosesLayerByLayerThenAsksBeforeLeaving() {
        activity.findViewById(R.id.relControls).performClick();
        // The first back press only closes the open sticker overlay.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.tattooLayout.getVisibility());

        addSticker(activity, 0, 0);
        // With a sticker selected, back next hides its sub-controls.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.subControlLayout.getVisibility());

        activity.findViewById(R.id.btnUnlockAll).performClick();
        idle();
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.onBackPressed();
        // The layer panel's close is animated, hence the 300 ms wait; no dialog may open on this
        // press.
        idleFor(300);
        assertEquals(View.GONE, activity.panelContainer.getVisibility());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // Only once nothing is open does back ask before leaving.
        activity.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The negative answer keeps the activity open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive answer finishes it.
        assertTrue(activity.isFinishing());
    }
}
