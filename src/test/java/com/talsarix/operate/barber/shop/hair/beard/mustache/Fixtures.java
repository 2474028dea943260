package com.talsarix.operate.barber.shop.hair.beard.mustache;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import app.jallatia.StickerView;
import app.sticker.GroomingFragment;

import com.beltavex.main.Act_Main;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the tests: a photo of the test's own, the editor opened on it as Act_Start
 * opens it, stickers added from the grids, touches and waits.
 */
public final class Fixtures {

    /**
     * A PNG of w x h whose vertical bands, left to right, take the given colours.
     */
    public static File photo(int width, int height, int... bands) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, bands[x * bands.length / width]);
            }
        }
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The editor on the whole photo, loaded and laid out.
     */
    public static Act_Main openEditor(File photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_Main.class)
                .putExtra("imagePath", Uri.fromFile(photo) + ":0.0:0.0:1.0:1.0");
        Act_Main activity = Robolectric.buildActivity(Act_Main.class, intent).setup().get();
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        idle();
        return activity;
    }

    /**
     * Opens the sticker overlay, shows the page of the tab and taps the item.
     */
    public static StickerView addSticker(Act_Main activity, int tab, int item) {
        activity.findViewById(R.id.relControls).performClick();
        activity.itemPager.setCurrentItem(tab);
        idle();
        GridView grid = ((GroomingFragment) activity.itemAdapter.fragments.get(tab)).gridView;
        grid.performItemClick(null, item, 0);
        idle();
        return (StickerView) activity.frameMain.getChildAt(activity.frameMain.getChildCount() - 1);
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
        idle();
    }

    public static void idle() {
        idleFor(50);
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds, for work that other threads finish.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
