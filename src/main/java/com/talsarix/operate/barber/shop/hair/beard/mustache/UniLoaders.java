/*
 * Application subclass that installs MultiDex when the base context is attached and, on creation,
 * records the first launch time in default shared preferences.
 */
package com.talsarix.operate.barber.shop.hair.beard.mustache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import java.util.Date;

public class UniLoaders extends MultiDexApplication {

    public static boolean enabled = true;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex.install runs right after super.attachBaseContext and before onCreate, so
        // secondary dex classes can be loaded by the time the application starts.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Written only when absent, so FIRST_LAUNCH keeps the epoch-milliseconds time of the first
        // launch and later launches leave it unchanged.
        if (!prefs.contains("FIRST_LAUNCH")) {
            prefs.edit().putLong("FIRST_LAUNCH", new Date().getTime()).apply();
        }
    }
}
