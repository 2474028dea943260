/*
 * Walks a user from app start to the editor: the application's first-launch record, the launcher's
 * picture request, the crop screen with a chosen ratio, and the picture the editor finally shows.
 * startAndCrop chains the activities by hand, building each one from the intent its predecessor
 * started and feeding each result back to Act_Start. The photos carry red, green and blue vertical
 * bands so assertBands can tell whether a crop kept both sides and the middle.
 */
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
        // Robolectric already ran the application's onCreate when it created it, so FIRST_LAUNCH
        // is set before this line.
        UniLoaders application = (UniLoaders) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application);
        long first = prefs.getLong("FIRST_LAUNCH", 0);
        assertTrue(first > 0);
        // Lets time pass, so a second write would store a different value and fail the equality
        // below.
        SystemClock.sleep(5);
        application.onCreate();
        assertEquals(first, prefs.getLong("FIRST_LAUNCH", 0));
    }

    /**
     * Start, pick the picture, press the ratio button and Done on the crop screen, and return
     * the picture the editor then shows.
     */
    Bitmap startAndCrop(Uri picture, int ratioButton) {
        Act_Start start = Robolectric.buildActivity(Act_Start.class).setup().get();
        start.findViewById(R.id.btnStart).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The picked picture arrives as the result's data URI; Act_Start passes it on to the crop
        // screen as the imagePath string.
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));

        ShadowActivity.IntentForResult crop = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(picture.toString(), crop.intent.getStringExtra("imagePath"));
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        idle();
        cropScreen.findViewById(ratioButton).performClick();
        idle();
        cropScreen.findViewById(R.id.btnDone).performClick();
        assertTrue(cropScreen.isFinishing());
        // The crop result goes back to Act_Start, which then starts the editor with a plain start,
        // not for result.
        shadowOf(start).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());

        Intent edit = shadowOf(start).getNextStartedActivity();
        assertEquals(Act_Main.class.getName(), edit.getComponent().getClassName());
        // The path is the picture URI followed by colon-separated fields, the same form openEditor
        // builds with 0.0:0.0:1.0:1.0 for the whole photo.
        assertTrue(edit.getStringExtra("imagePath").startsWith(picture + ":"));
        Act_Main editor = Robolectric.buildActivity(Act_Main.class, edit).setup().get();
        // The latest dialog is the editor's loading dialog; the picture is ready once it closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
    }

    /**
     * The picture's left and right quarters are red and blue, its middle half green; a crop of
     * the whole height or width keeps a part of each.
     */
    static void assertBands(Bitmap shown) {
        int middle = shown.getHeight() / 2;
        // For 400 wide and four colours, x × 4 / 400 puts x 0–99 red, 100–299 green and 300–399
        // blue; the probes sit one and two pixels in from the edges.
        assertEquals(Color.RED, shown.getPixel(1, middle));
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, middle));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() - 2, middle));
    }

    @Test
    public void startCropsALandscapePictureToSixteenByNineIntoTheEditor() throws Exception {
        Bitmap shown = startAndCrop(Uri.fromFile(photo(400, 200, Color.RED, Color.GREEN, Color.GREEN, Color.BLUE)), R.id.btnCrop169);
        // The tolerance allows for whole pixels: a height of 200 gives 355.6 as the ideal width,
        // so 355 or 356 yield 1.775 or 1.78 against 1.778.
        assertEquals(16 / 9f, shown.getWidth() / (float) shown.getHeight(), 0.02f);
        assertBands(shown);
    }

    @Test
    public void startCropsAPortraitPictureToASquareIntoTheEditor() throws Exception {
        Bitmap shown = startAndCrop(Uri.fromFile(photo(300, 500, Color.RED, Color.GREEN, Color.GREEN, Color.BLUE)), R.id.btnCropSquare);
        // From 300 × 500, a square keeps the full width, so all three bands survive.
        assertEquals(shown.getWidth(), shown.getHeight());
        assertBands(shown);
    }

    @Test
    public void theLauncherAsksForPicturesAndOpensMyCreationAndTheExitScreen() {
        Act_Start start = Robolectric.buildActivity(Act_Start.class).setup().get();
        // Exactly one permission is asked for when the launcher opens.
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, shadowOf(start).getLastRequestedPermission().requestedPermissions);
        start.findViewById(R.id.btnMyCreation).performClick();
        assertEquals(MyCreation.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.btnStartBack).performClick();
        assertEquals(ExitAds.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // Back opens the exit screen and also finishes the launcher.
        assertTrue(start.isFinishing());
    }

    @Test
    public void cropWithoutAReadablePictureCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("imagePath", "file:///no/such/picture.png");
        // An unreadable imagePath makes the crop screen finish during setup.
        assertTrue(Robolectric.buildActivity(CropActivity.class, intent).setup().get().isFinishing());
    }
}
