/*
 * Checks the exit screen's rate, skip and close buttons, its app list loaded from a JSON file, and
 * the install-referrer receiver. The list test writes the JSON to a temporary folder and points
 * the screen's basePath at it. It then waits for the background task to fill the recycler and the
 * static AppListStore lists. The referrer test calls the receiver directly and watches both the
 * default preferences and a local broadcast.
 */
package com.talsarix.operate.barber.shop.hair.beard.mustache;

import static com.talsarix.operate.barber.shop.hair.beard.mustache.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import shared.AppListStore;

/**
 * The exit screen shown on leaving Act_Start, and the install-referrer receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitAndReferrerTest {

    @Test
    public void closeSkipAndRate() {
        ExitAds exit = Robolectric.buildActivity(ExitAds.class).setup().get();
        // Rate shows an alert dialog whose positive button opens the market URI for this app's own
        // package.
        exit.rateMe.performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals(exit.getString(R.string.rate_title), shadowOf(rate).getTitle().toString());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + exit.getPackageName(), shadowOf(exit).getNextStartedActivity().getDataString());

        exit.textSkip.performClick();
        Intent skip = shadowOf(exit).getNextStartedActivity();
        assertEquals(Act_Start.class.getName(), skip.getComponent().getClassName());
        // assertEquals on the whole flag set means no other flags are added.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, skip.getFlags());
        assertTrue(exit.isFinishing());

        // A fresh exit screen, since the first one is already finishing.
        ExitAds other = Robolectric.buildActivity(ExitAds.class).setup().get();
        other.textClose.performClick();
        assertTrue(other.isFinishing());
        // Close finishes without starting any screen.
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void aJsonOfThreeAppsListsThreeRows() throws Exception {
        File base = Files.createTempDirectory("apps").toFile();
        new File(base, "ads").mkdir();
        // Three entries, each with Name1, Icon1 and PkgName1 keys, under an Applications array;
        // the file sits at ads/adsfile.json below the folder.
        Files.writeString(new File(base, "ads/adsfile.json").toPath(), "{\"Applications\":["
                + "{\"Name1\":\"One\",\"Icon1\":\"file:///1.png\",\"PkgName1\":\"a.one\"},"
                + "{\"Name1\":\"Two\",\"Icon1\":\"file:///2.png\",\"PkgName1\":\"a.two\"},"
                + "{\"Name1\":\"Three\",\"Icon1\":\"file:///3.png\",\"PkgName1\":\"a.three\"}]}");
        ExitAds exit = Robolectric.buildActivity(ExitAds.class).setup().get();
        // The address the app decrypts can't be read here, so the list comes from this machine.
        exit.basePath = base.toURI().toString();
        // An inner-class task, so it needs the screen as its outer instance; it finishes off the
        // main thread, hence the wait below.
        exit.new LoadAdsTask().execute();
        waitFor(() -> exit.adsRecyclerView.getAdapter() != null && exit.adsRecyclerView.getAdapter().getItemCount() == 3);
        // AppListStore holds static lists filled in the JSON's order.
        assertEquals(List.of("One", "Two"), AppListStore.names.subList(0, 2));
        assertEquals(3, AppListStore.packages.size());
        idle();
        // After the idle, the recycler has laid out one child per entry.
        assertEquals(3, exit.adsRecyclerView.getChildCount());
        exit.adsRecyclerView.getChildAt(0).performClick();
        // A row tap opens the market page of that row's package.
        assertEquals("market://details?id=a.one", shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void theReferrerIsStoredOnceAndBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<>();
        // Records the action of each local broadcast matching ACTION_UPDATE_DATA.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("ACTION_UPDATE_DATA"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        PackageStatusReceiver receiver = new PackageStatusReceiver();

        // A wrong action with a referrer, then the right action with none: neither stores anything
        // nor broadcasts.
        receiver.onReceive(context, new Intent("com.android.vending.WRONG").putExtra("referrer", "x"));
        receiver.onReceive(context, new Intent("com.android.vending.INSTALL_REFERRER"));
        idle();
        assertFalse(prefs.contains("REFERRER_DATA") || prefs.contains("REFERRER_DATE"));
        assertTrue(heard.isEmpty());

        // The first valid referrer stores data and date and broadcasts once.
        receiver.onReceive(context, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=first"));
        idle();
        long date = prefs.getLong("REFERRER_DATE", 0);
        assertTrue(date > 0);
        assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
        assertEquals(List.of("ACTION_UPDATE_DATA"), heard);

        // A second referrer keeps the stored date and data but still broadcasts, so two broadcasts
        // have been heard in all.
        receiver.onReceive(context, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=second"));
        idle();
        assertEquals(date, prefs.getLong("REFERRER_DATE", 0));
        assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
        assertEquals(2, heard.size());
    }
}
