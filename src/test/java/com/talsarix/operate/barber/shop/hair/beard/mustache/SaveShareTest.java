/*
 * Tests saving the edited photo into a folder under the shared Pictures directory, then the share
 * screen and the My Creation gallery that read it back. save() taps Save, confirms the question,
 * waits on the saving dialog and returns whatever screen the editor then starts. With
 * UniLoaders.enabled false that is ShareImage at once; with it true, the start comes only after a
 * 2-second wait. UniLoaders.enabled is static, so restoreAdGate sets it back to true after each
 * test.
 */
package com.talsarix.operate.barber.shop.hair.beard.mustache;

import static com.talsarix.operate.barber.shop.hair.beard.mustache.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.jallatia.StickerView;

import com.beltavex.main.Act_Main;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Saving the edited photo, sharing it, and finding it again in My Creation; the ads stand-ins
 * answer that they have no ad.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {
    /**
     * The save_location folder inside Pictures, where each save must land.
     */
    File saved;

    @Before
    public void setUp() {
        // As on a device, the shared Pictures folder lies in external storage.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Roots external storage at the Pictures folder's parent, so the app resolves the same
        // Pictures path.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        saved = new File(pictures, RuntimeEnvironment.getApplication().getString(R.string.save_location));
    }

    @After
    public void restoreAdGate() {
        // A test that turns the gate off, or a creation that was opened, leaves it false; this
        // restores it for the next test.
        UniLoaders.enabled = true;
    }

    Intent save(Act_Main editor) {
        editor.findViewById(R.id.relSave).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The saving dialog, shown right after the question, closes once the task has ended.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        final Dialog saving = shown.get(shown.indexOf(ask) + 1);
        waitFor(() -> !saving.isShowing());
        // Exactly one file, so the folder must hold no earlier save.
        assertEquals(1, saved.list().length);
        idle();
        // Null when the editor delays the share screen until after the ad wait.
        return shadowOf(editor).getNextStartedActivity();
    }

    @Test
    public void saveWritesThePhotoWithItsStickersAndShareSendsIt() throws Exception {
        UniLoaders.enabled = false;
        Act_Main editor = openEditor(photo(400, 300, Color.LTGRAY));
        // The first item of tab 0 is moved to the photo's left edge; tab 2's first item stays
        // where it is placed.
        StickerView beard = addSticker(editor, 0, 0);
        beard.setX(0);
        addSticker(editor, 2, 0);

        Intent share = save(editor);
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        assertEquals("PeircingImage", share.getStringExtra("from"));
        String path = share.getStringExtra("path");
        Bitmap picture = BitmapFactory.decodeFile(path);
        // The saved picture takes the sticker canvas's width, not necessarily the photo's 400.
        assertEquals(editor.stickerCanvas.getWidth(), picture.getWidth());
        // A point near the top-right corner, away from both stickers, keeps the background grey.
        assertEquals(Color.LTGRAY, picture.getPixel(picture.getWidth() - 2, 2));
        // The beard's brown is at its centre, the mustache's red at the middle of the photo, and
        // no selection frame is drawn at the beard's corner.
        assertEquals(Color.rgb(121, 85, 61), picture.getPixel(100, 150));
        assertEquals(Color.rgb(170, 60, 40), picture.getPixel(picture.getWidth() / 2 + 40, picture.getHeight() / 2));
        // One pixel in from the left, just below the beard's top, is still grey.
        assertEquals(Color.LTGRAY, picture.getPixel(1, (int) beard.getY() + 1));

        ShareImage shareScreen = Robolectric.buildActivity(ShareImage.class, share).setup().get();
        shareScreen.findViewById(R.id.btnShare).performClick();
        // The share screen starts a chooser whose wrapped intent is the ACTION_SEND.
        Intent send = shadowOf(shareScreen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI, and reading it yields the saved file byte for byte.
        assertEquals("content", stream.getScheme());
        try (InputStream sent = shareScreen.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(new File(path).toPath()), sent.readAllBytes());
        }
    }

    @Test
    public void savingWithAdsAllowedReachesShareImageAfterTheWait() throws Exception {
        Act_Main editor = openEditor(photo(400, 300, Color.LTGRAY));
        addSticker(editor, 1, 0);
        // No interstitial is loaded, yet nothing starts at once; the dialog stays up until 2
        // seconds of looper time pass.
        assertNull(editor.interstitialAd);
        assertNull(save(editor));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advances the main looper's clock by 2000 ms, running what was posted for that delay.
        idleFor(2000);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("path")).exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFolderThatCantBeMadeIsToldAndNothingOpens() throws Exception {
        // The folder's name leads under a plain file, so it can't be made.
        File photo = photo(400, 300, Color.LTGRAY);
        Files.createSymbolicLink(saved.toPath(), new File(photo, "folder").toPath());
        Act_Main editor = openEditor(photo);
        editor.findViewById(R.id.relSave).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The failure is reported by a toast from the saving work, so the loop waits until one
        // appears.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(editor.getString(R.string.save_error), ShadowToast.getTextOfLatestToast());
        idleFor(2000);
        // Even after the 2-second wait, no screen is started.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void myCreationListsEachSavedPictureAndOpensItAfterTheAdWait() throws Exception {
        saved.mkdirs();
        File first = photo(40, 40, Color.RED);
        File second = photo(40, 40, Color.BLUE);
        Files.copy(first.toPath(), new File(saved, "Photo_1.png").toPath());
        Files.copy(second.toPath(), new File(saved, "Photo_2.png").toPath());
        MyCreation creation = Robolectric.buildActivity(MyCreation.class).setup().get();
        // One tile per PNG in the folder.
        assertEquals(2, creation.gridView.getAdapter().getCount());
        assertNull(creation.interstitialAd);
        // Without an ad, the banner stays hidden.
        assertEquals(View.GONE, creation.bannerView.getVisibility());

        // Builds tile 1 from the adapter directly rather than from the laid-out grid.
        View tile = creation.gridAdapter.getView(1, null, creation.gridView);
        tile.findViewById(R.id.itemImgCreation).performClick();
        idleFor(2000);
        Intent share = shadowOf(creation).getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        // The share screen gets the path at the tapped index of imagePaths.
        assertEquals(creation.gridAdapter.imagePaths.get(1), share.getStringExtra("path"));
        // Opening a creation leaves the ad gate off.
        assertFalse(UniLoaders.enabled);
    }

    @Test
    public void myCreationWithNothingSavedIsEmpty() {
        MyCreation creation = Robolectric.buildActivity(MyCreation.class).setup().get();
        // setUp makes no folder, so this test runs without the save folder having been created.
        assertEquals(0, creation.gridView.getAdapter().getCount());
    }
}
