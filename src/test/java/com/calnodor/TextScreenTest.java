/*
 * Drives the editor's text button into the add-text screen, sets text, font and colours there, and
 * checks the extras its result carries and the sticker the editor builds from them. Setup opens
 * the editor on a grey photo, taps the text button, and starts Act_Text from the exact intent the
 * editor launched. backToEditor later hands the screen's result back against that same intent. The
 * static Act_Main.cachedBitmap is read by both the editor and this test, so setup clears it first.
 */
package com.calnodor;

import static com.talsarix.operate.barber.shop.hair.beard.mustache.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.barber.BarberAssets;
import app.jallatia.StickerView;

import com.beltavex.main.Act_Main;
import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The add-text screen as the editor's text button opens it, and the sticker its result becomes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextScreenTest {
    Act_Main editor;
    Intent opened;
    Act_Text screen;

    @Before
    public void openTextScreen() throws Exception {
        // Static, so a bitmap left by an earlier test in the same run could otherwise satisfy the
        // assertSame check below.
        Act_Main.cachedBitmap = null;
        editor = openEditor(photo(400, 300, Color.LTGRAY));
        editor.findViewById(R.id.relText).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The editor launches the screen for result with code 908; backToEditor relies on that
        // recorded request when it hands the result back.
        assertEquals(908, started.requestCode);
        assertEquals(Act_Text.class.getName(), started.intent.getComponent().getClassName());
        opened = started.intent;
        screen = Robolectric.buildActivity(Act_Text.class, opened).setup().get();
        idle();
    }

    /**
     * Opens the tab and taps a row of the list beside the button, at its place on the screen and
     * through the window, as a finger does. The list's rows are 44dp wide and start at the
     * button's right edge.
     */
    void tapRow(int tab, int button, int row) {
        screen.findViewById(tab).performClick();
        idle();
        View beside = screen.findViewById(button);
        int[] at = new int[2];
        beside.getLocationInWindow(at);
        // Row centre is the button's right edge plus (row + 0.5) rows of 44dp in pixels; at
        // density 1 and row 4 that is 4.5 × 44 = 198 px past the edge.
        float x = at[0] + beside.getWidth() + (row + 0.5f) * 44 * screen.getResources().getDisplayMetrics().density;
        float y = at[1] + beside.getHeight() / 2f;
        // Both events go to the window's root view, so normal hit-testing picks the row as it
        // would for a finger, instead of calling the row's click directly.
        View window = screen.getWindow().getDecorView();
        touch(window, MotionEvent.ACTION_DOWN, x, y);
        touch(window, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    void backToEditor(int resultCode) {
        shadowOf(editor).receiveResult(opened, resultCode, shadowOf(screen).getResultIntent());
        idle();
    }

    @Test
    public void styledTextComesBackAsASticker() {
        screen.editText.setText("Hi");
        // Position 1 of the font grid, so the fontName extra must be entry 1 of font_names.
        screen.fontGrid.performItemClick(null, 1, 0);
        // Text colour row 4, shadow row 2 and the first row beside imgNo in the background tab;
        // the result extras below are checked against these palette indexes.
        tapRow(R.id.relColorTxt, R.id.imgBtnCOlor, 4);
        tapRow(R.id.relShadow, R.id.imgColorPicker, 2);
        tapRow(R.id.relTxtBg, R.id.imgNo, 0);
        assertEquals(View.VISIBLE, screen.backgroundImage.getVisibility());

        screen.findViewById(R.id.btnDone1).performClick();
        // Done finishes the screen only after work off the main thread, so the looper runs until
        // it is finishing.
        waitFor(() -> screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bundle result = shadowOf(screen).getResultIntent().getExtras();
        assertEquals("Hi", result.getString("text"));
        assertEquals(screen.getResources().getStringArray(R.array.font_names)[1], result.getString("fontName"));
        int textColor = Color.parseColor(BarberAssets.colorPalette[4]);
        assertEquals(textColor, result.getInt("tColor"));
        assertEquals(Color.parseColor(BarberAssets.colorPalette[2]), result.getInt("shadowColor"));
        assertEquals("btn_overlay1234", result.getString("bgDrawable"));
        // No alignment was tapped, so this is the screen's starting gravity value.
        assertEquals("C", result.getString("txtGravity"));

        backToEditor(Activity.RESULT_OK);
        assertEquals(1, editor.frameMain.getChildCount());
        StickerView sticker = (StickerView) editor.frameMain.getChildAt(0);
        Bitmap text = sticker.getMainImageBitmap();
        // The sticker holds the very bitmap object kept in the static field.
        assertSame(Act_Main.cachedBitmap, text);
        boolean textDrawn = false;
        // Searches for one pixel exactly equal to the text colour; the !textDrawn guard ends both
        // loops at the first hit.
        for (int x = 0; x < text.getWidth() && !textDrawn; x++) {
            for (int y = 0; y < text.getHeight() && !textDrawn; y++) {
                textDrawn = text.getPixel(x, y) == textColor;
            }
        }
        assertTrue(textDrawn);
        assertEquals("colored", sticker.getColorType());
    }

    @Test
    public void aTextColourTappedAfterABackgroundColourColoursTheText() {
        // The text-colour tab is shown once before the background tab, so the order is text,
        // background, then text again.
        screen.findViewById(R.id.relColorTxt).performClick();
        idle();
        tapRow(R.id.relTxtBg, R.id.imgColorLine, 3);
        tapRow(R.id.relColorTxt, R.id.imgBtnCOlor, 2);
        assertEquals(Color.parseColor(BarberAssets.colorPalette[2]), screen.editText.getCurrentTextColor());
        // The alpha seek bar reads 100 after this sequence.
        assertEquals(100, screen.alphaSeekBar.getProgress());
    }

    @Test
    public void doneWithEmptyTextStaysWithItsMessage() {
        // Text of only spaces counts as no text.
        screen.editText.setText("   ");
        screen.findViewById(R.id.btnDone1).performClick();
        // Checked right after the click with no waiting: the screen rejects the text at once and
        // stays open.
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.enter_some_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsWithoutASticker() {
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // A cancelled result leaves the editor's frame without any sticker.
        backToEditor(Activity.RESULT_CANCELED);
        assertEquals(0, editor.frameMain.getChildCount());
    }
}
