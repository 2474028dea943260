/*
 * Wraps a consent-information object taken from the activity at construction and starts an
 * asynchronous form load that reports back through a LoadCallback. canRequestAds answers from that
 * same object, so both public methods share one instance for the manager's whole life.
 */
package com.talsarix.operate.barber.shop.hair.beard.mustache;

import android.app.Activity;

import j5.f1_2;
import j5.j1_2;
import j5.k1_2;

import java.util.Objects;

import r0.b_2;

import u6.e_2;
import u6.f_2;

import z6.g_2;

public final class ConsentManager {

    public final f1_2 consentInfo;
    public final Activity activity;

    public interface LoadCallback {
        void onFormLoaded(f_2 form);
    }

    public ConsentManager(Activity activity) {
        this.activity = activity;
        this.consentInfo = j5.a_2.m(activity).s();
    }

    public final void loadConsentForm(final LoadCallback callbacks){
        u6.a_2.a_3 settingsBuilder = new u6.a_2.a_3(this.activity);
        // Adds the literal device identifier string to the settings builder's list before the
        // settings are built, so it becomes part of the request parameters.
        settingsBuilder.a.add("TEST-DEVICE-HASHED-ID");
        u6.a_2 debugSettings = settingsBuilder.a();
        e_2.a_2 paramsBuilder = new e_2.a_2();
        paramsBuilder.a = debugSettings;
        e_2 params = new e_2(paramsBuilder);
        g_2 successListener = new g_2(this, callbacks);
        b_2 failureListener = new b_2(callbacks);
        // The flag is set while synchronizing on consentInfo.c, so threads that lock the same
        // object see the change before the task is queued.
        synchronized (this.consentInfo.c) {
            this.consentInfo.d = true;
        }
        k1_2 loader = this.consentInfo.b;
        Objects.requireNonNull(loader);
        j1_2 task = new j1_2(loader, this.activity, params, successListener, failureListener);
        // The task runs on the loader's executor, so this method returns before either listener is
        // invoked.
        loader.c.execute(task);
    }

    public final boolean canRequestAds(){
        return consentInfo.a();
    }
}
