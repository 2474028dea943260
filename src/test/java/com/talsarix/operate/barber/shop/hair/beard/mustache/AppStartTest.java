package com.talsarix.operate.barber.shop.hair.beard.mustache;

import static com.talsarix.operate.barber.shop.hair.beard.mustache.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.beltavex.main.Act_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The application, the launcher and the crop screen, as a user goes from one to the next.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void theApplicationStoresFirstLaunchOnce() {
        UniLoaders application = (UniLoaders) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application);
        long first = prefs.getLong("FIRST_LAUNCH", 0);
        assertTrue(first > 0);
        SystemClock.sleep(5);
        application.onCreate();
        assertEquals(first, prefs.getLong("FIRST_LAUNCH", 0));
    }

    @Test
    public void startCropsThePictureIntoTheEditor() throws Exception {
        Act_Start start = Robolectric.buildActivity(Act_Start.class).setup().get();
        start.findViewById(R.id.btnStart).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Left and right quarters red and blue, the middle half green.
        Uri picture = Uri.fromFile(photo(400, 200, Color.RED, Color.GREEN, Color.GREEN, Color.BLUE));
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));

        ShadowActivity.IntentForResult crop = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(picture.toString(), crop.intent.getStringExtra("imagePath"));
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        // The crop view resizes itself while it is laid out and asks for a second pass, which a
        // device runs on the next frame; Robolectric drops it, so it is asked for again here.
        cropScreen.cropImageView.requestLayout();
        idle();
        cropScreen.findViewById(R.id.btnCropSquare).performClick();
        idle();
        cropScreen.findViewById(R.id.btnDone).performClick();
        assertTrue(cropScreen.isFinishing());
        shadowOf(start).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());

        Intent edit = shadowOf(start).getNextStartedActivity();
        assertEquals(Act_Main.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("imagePath").startsWith(picture + ":"));
        Act_Main editor = Robolectric.buildActivity(Act_Main.class, edit).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Bitmap shown = ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
        assertEquals(shown.getWidth(), shown.getHeight());
        for (int[] corner : new int[][]{{1, 1}, {shown.getWidth() - 2, 1}, {1, shown.getHeight() - 2}, {shown.getWidth() - 2, shown.getHeight() - 2}}) {
            assertEquals(Color.GREEN, shown.getPixel(corner[0], corner[1]));
        }
    }

    @Test
    public void theLauncherAsksForPicturesAndOpensMyCreationAndTheExitScreen() {
        Act_Start start = Robolectric.buildActivity(Act_Start.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, shadowOf(start).getLastRequestedPermission().requestedPermissions);
        start.findViewById(R.id.btnMyCreation).performClick();
        assertEquals(MyCreation.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.btnStartBack).performClick();
        assertEquals(ExitAds.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void cropWithoutAReadablePictureCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("imagePath", "file:///no/such/picture.png");
        assertTrue(Robolectric.buildActivity(CropActivity.class, intent).setup().get().isFinishing());
    }
}
