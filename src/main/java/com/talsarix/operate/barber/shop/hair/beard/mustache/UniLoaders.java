package com.talsarix.operate.barber.shop.hair.beard.mustache;

import android.content.Context;
import android.content.SharedPreferences;

import e1.b_2;

import java.util.Date;

public class UniLoaders extends b_2 {

    public static boolean enabled = true;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        e1.a_2.e(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        SharedPreferences prefs = f1.a_2.a(getApplicationContext());
        if (!prefs.contains("FIRST_LAUNCH")) {
            prefs.edit().putLong("FIRST_LAUNCH", new Date().getTime()).apply();
        }
    }
}
