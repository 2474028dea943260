/*
 * Handles install-referrer broadcasts. It checks the intent, stores the time and the referrer
 * string in default shared preferences, then notifies in-process listeners with a local
 * ACTION_UPDATE_DATA broadcast. Both preference keys are written only when absent, so later
 * broadcasts keep the first stored values but still send the local broadcast. The static decrypt
 * helper is separate from onReceive and is not called by it.
 */
package com.talsarix.operate.barber.shop.hair.beard.mustache;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.os.BaseBundle;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class PackageStatusReceiver extends BroadcastReceiver {

    /**
     * Builds a DES key from the UTF-8 bytes of the key string, Base64-decodes the payload,
     * decrypts it with the provider's default DES mode and padding, and returns the bytes as a
     * String in the platform charset. Any of the listed checked exceptions is printed and leads to
     * an empty-string return.
     */
    @SuppressLint("TrulyRandom")
    public static String decrypt() {
        try {
            byte[] Data = "".getBytes("UTF8");
            DESKeySpec ks = new DESKeySpec(Data);
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            SecretKey key = skf.generateSecret(ks);
            byte[] encodedData = Base64.decode("", Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decodedData = cipher.doFinal(encodedData);
            return new String(decodedData);
        } catch (InvalidKeyException | UnsupportedEncodingException | InvalidKeySpecException | NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent, a different action or missing extras each log under the ReferrerReceiver
        // tag and return before any preference is touched.
        if (intent == null) {
            Log.e("ReferrerReceiver", "Intent is null");
            return;
        }
        if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            StringBuilder message = new StringBuilder("Wrong action! Expected: " + "com.android.vending.INSTALL_REFERRER" + " but was: ");
            message.append(intent.getAction());
            Log.e("ReferrerReceiver", message.toString());
            return;
        }
        BaseBundle bundle = intent.getExtras();
        if (intent.getExtras() == null) {
            Log.e("ReferrerReceiver", "No data in intent");
            return;
        }
        Context appContext = context.getApplicationContext();
        long time = new Date().getTime();
        SharedPreferences datePrefs = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
        // Only the first broadcast's timestamp is kept. For example, broadcasts at times 1000 and
        // 2000 leave REFERRER_DATE at 1000.
        if (!datePrefs.contains("REFERRER_DATE")) {
            datePrefs.edit().putLong("REFERRER_DATE", time).apply();
        }
        // A non-String referrer extra would throw ClassCastException here, while a missing key
        // yields null.
        String referrer = (String) bundle.get("referrer");
        SharedPreferences dataPrefs = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
        // SharedPreferences.Editor treats a null value as a removal, so a null referrer leaves the
        // key absent and a later broadcast can still fill it.
        if (!dataPrefs.contains("REFERRER_DATA")) {
            dataPrefs.edit().putString("REFERRER_DATA", referrer).apply();
        }
        // Local broadcast of ACTION_UPDATE_DATA to the registered receivers
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_UPDATE_DATA"));
    }
}
