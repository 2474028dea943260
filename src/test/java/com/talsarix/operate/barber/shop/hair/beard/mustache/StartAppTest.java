/*
 * Asks the package manager which activity in this package answers a MAIN intent with the LAUNCHER
 * category, then has Robolectric build and show that activity and checks that it is Act_Start. The
 * activity's window is then drawn into a bitmap at its laid-out size and saved as a PNG.
 */
package com.talsarix.operate.barber.shop.hair.beard.mustache;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the app as Android does, from the manifest (the Application, then the
 * launcher activity), and writes the screen it shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void startsTheLauncherFromTheManifest() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken; if the manifest declares no launcher activity, the list is
        // empty and get(0) fails with an index exception.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // and laid out before it is measured below.
        Activity shown = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        assertEquals(Act_Start.class, shown.getClass());

        View screen = shown.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, which is what an unlaid-out view would
        // give.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The quality value is ignored for PNG, because PNG is lossless.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(RuntimeEnvironment.getApplication().getClass().getSimpleName() + " started " + shown.getClass().getSimpleName() + "; its screen is in target/start.png");
    }
}
