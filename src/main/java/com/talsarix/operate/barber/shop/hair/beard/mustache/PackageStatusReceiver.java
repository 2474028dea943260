package com.talsarix.operate.barber.shop.hair.beard.mustache;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class PackageStatusReceiver extends BroadcastReceiver {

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
        if (intent == null) {
            Log.e("ReferrerReceiver", "Intent is null");
            return;
        }
        if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            StringBuilder message = androidx.activity.result.a_2.b("Wrong action! Expected: " + "com.android.vending.INSTALL_REFERRER" + " but was: ");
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
        boolean enabled = UniLoaders.enabled;
        SharedPreferences datePrefs = f1.a_2.a(appContext.getApplicationContext());
        if (!datePrefs.contains("REFERRER_DATE")) {
            datePrefs.edit().putLong("REFERRER_DATE", time).apply();
        }
        Context appContext2 = context.getApplicationContext();
        String referrer = (String) bundle.get("referrer");
        SharedPreferences dataPrefs = f1.a_2.a(appContext2.getApplicationContext());
        if (!dataPrefs.contains("REFERRER_DATA")) {
            dataPrefs.edit().putString("REFERRER_DATA", referrer).apply();
        }
        // Local broadcast of ACTION_UPDATE_DATA to the registered receivers
        d1.a_2 broadcastManager = d1.a_2.a(context);
        Intent updateIntent = new Intent("ACTION_UPDATE_DATA");
        synchronized (broadcastManager.b) {
            String action = updateIntent.getAction();
            String resolveTypeIfNeeded = updateIntent.resolveTypeIfNeeded(broadcastManager.a.getContentResolver());
            Uri uri = updateIntent.getData();
            String scheme = updateIntent.getScheme();
            Set<String> collection = updateIntent.getCategories();
            boolean debug = (updateIntent.getFlags() & 8) != 0;
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type " + resolveTypeIfNeeded + " scheme " + scheme + " of intent " + updateIntent);
            }
            ArrayList arrayList = broadcastManager.c.get(updateIntent.getAction());
            if (arrayList != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: " + arrayList);
                }
                ArrayList<d1.a_2.c_2> receivers = null;
                for (int i = 0; i < arrayList.size(); i++) {
                    d1.a_2.c_2 mreceiver = (d1.a_2.c_2) arrayList.get(i);
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + mreceiver.a);
                    }
                    if (mreceiver.c) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                    } else {
                        int match = mreceiver.a.match(action, resolveTypeIfNeeded, scheme, uri, collection, "LocalBroadcastManager");
                        if (match >= 0) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                            }
                            if (receivers == null) {
                                receivers = new ArrayList<d1.a_2.c_2>();
                            }
                            receivers.add(mreceiver);
                            mreceiver.c = true;
                        } else if (debug) {
                            String reason;
                            switch (match) {
                                case -4:
                                    reason = "category";
                                    break;
                                case -3:
                                    reason = "action";
                                    break;
                                case -2:
                                    reason = "data";
                                    break;
                                case -1:
                                    reason = "type";
                                    break;
                                default:
                                    reason = "unknown reason";
                                    break;
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }
                if (receivers != null) {
                    for (int i = 0; i < receivers.size(); i++) {
                        receivers.get(i).c = false;
                    }
                    broadcastManager.d.add(new d1.a_2.b_2(updateIntent, receivers));
                    if (!broadcastManager.e.hasMessages(1)) {
                        broadcastManager.e.sendEmptyMessage(1);
                    }
                }
            }
        }
    }
}
