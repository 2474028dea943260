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

import androidx.recyclerview.widget.RecyclerView;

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
        Act_Main.cachedBitmap = null;
        editor = openEditor(photo(400, 300, Color.LTGRAY));
        editor.findViewById(R.id.relText).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(908, started.requestCode);
        assertEquals(Act_Text.class.getName(), started.intent.getComponent().getClassName());
        opened = started.intent;
        screen = Robolectric.buildActivity(Act_Text.class, opened).setup().get();
        idle();
    }

    /**
     * Taps a row the way a finger does, so the list's item-touch listener sees it.
     */
    void tapRow(int tab, int list, int row) {
        // Found before the tab shows it: the adapters give their list a new id once rows exist.
        RecyclerView recycler = screen.findViewById(list);
        screen.findViewById(tab).performClick();
        idle();
        View child = recycler.getChildAt(row);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        touch(recycler, MotionEvent.ACTION_DOWN, x, y);
        touch(recycler, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    void backToEditor(int resultCode) {
        shadowOf(editor).receiveResult(opened, resultCode, shadowOf(screen).getResultIntent());
        idle();
    }

    @Test
    public void styledTextComesBackAsASticker() {
        screen.editText.setText("Hi");
        screen.fontGrid.performItemClick(null, 1, 0);
        tapRow(R.id.relColorTxt, R.id.recycleColor, 4);
        tapRow(R.id.relShadow, R.id.recycleColorView, 2);
        tapRow(R.id.relTxtBg, R.id.recycleList, 0);
        assertEquals(View.VISIBLE, screen.backgroundImage.getVisibility());

        screen.findViewById(R.id.btnDone1).performClick();
        waitFor(() -> screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bundle result = shadowOf(screen).getResultIntent().getExtras();
        assertEquals("Hi", result.getString("text"));
        assertEquals(screen.getResources().getStringArray(R.array.font_names)[1], result.getString("fontName"));
        int textColor = Color.parseColor(BarberAssets.colorPalette[4]);
        assertEquals(textColor, result.getInt("tColor"));
        assertEquals(Color.parseColor(BarberAssets.colorPalette[2]), result.getInt("shadowColor"));
        assertEquals("btn_overlay1234", result.getString("bgDrawable"));
        assertEquals("C", result.getString("txtGravity"));

        backToEditor(Activity.RESULT_OK);
        assertEquals(1, editor.frameMain.getChildCount());
        StickerView sticker = (StickerView) editor.frameMain.getChildAt(0);
        Bitmap text = sticker.getMainImageBitmap();
        assertSame(Act_Main.cachedBitmap, text);
        boolean textDrawn = false;
        for (int x = 0; x < text.getWidth() && !textDrawn; x++) {
            for (int y = 0; y < text.getHeight() && !textDrawn; y++) {
                textDrawn = text.getPixel(x, y) == textColor;
            }
        }
        assertTrue(textDrawn);
        assertEquals("colored", sticker.getColorType());
    }

    @Test
    public void doneWithEmptyTextStaysWithItsMessage() {
        screen.editText.setText("   ");
        screen.findViewById(R.id.btnDone1).performClick();
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.enter_some_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsWithoutASticker() {
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        backToEditor(Activity.RESULT_CANCELED);
        assertEquals(0, editor.frameMain.getChildCount());
    }
}
