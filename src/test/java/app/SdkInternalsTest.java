/*
 * Drives SDK-internal helpers directly under Robolectric and checks their observable results with
 * worked values. The binder proxies are checked against RecordingBinder, which logs each
 * transaction's code and arguments in arrival order, so one list assertion covers both call order
 * and encoding. TaskAdapter is built through several constructors, each paired with an int, and
 * each variant is tested with the objects its calls read or write. Tests that click call
 * Fixtures.idle so queued main-looper work runs before the assertions.
 */
package app;

import static com.talsarix.operate.barber.shop.hair.beard.mustache.Fixtures.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.AlertDialogTask;
import app.ads.KeyMapHolder;
import app.ads.MultiWindowChecker;
import app.ads.PreferenceChangeListener;
import app.ads.TaskAdapter;
import app.ads.j1_2;
import app.ads.w0_2;
import app.animation.ChildrenAlphaProperty;
import app.animation.GammaArgbEvaluator;
import app.animation.Interpolators;
import app.loader.CipherHolder;
import app.loader.DynamiteLoaderProxy;
import app.loader.DynamiteLoaderV2Proxy;
import app.timeout.TimeoutClient;
import app.timeout.TimeoutThread;

import dynamic.ObjectWrapper;

import e5.b40;
import e5.e5_2;
import e5.fz1;
import e5.g80;
import e5.j01;
import e5.lv1;
import e5.m4_2;
import e5.o1_2;
import e5.of0;
import e5.s81;
import e5.yd1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The calls that the SDK-internal files under app/ads, app/loader, app/timeout and app/animation
 * offer, through the real classes.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkInternalsTest {

    @Test
    public void gammaArgbEvaluatorMixesInLinearLight() {
        // Halfway from black to white gives 0xBA (186) per channel rather than 0x80, which matches
        // taking the halfway point in linear light and converting back with a gamma near 2.2.
        assertEquals(0xFFBABABA, GammaArgbEvaluator.instance.evaluate(0.5f, 0xFF000000, 0xFFFFFFFF));
        // Alpha is mixed straight: half of 0xFF rounds to 0x80, while the colour channels stay at
        // zero.
        assertEquals(0x80000000, GammaArgbEvaluator.instance.evaluate(0.5f, 0x00000000, 0xFF000000));
        // A fraction of 1 must give back the end colour exactly.
        assertEquals(0xFF123456, GammaArgbEvaluator.instance.evaluate(1f, 0xFF000000, 0xFF123456));
    }

    @Test
    public void childrenAlphaIsKeptOnTheGroupAndGivenToItsChildren() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(group.getContext());
        group.addView(child);
        // Before any set, the property reads 1.
        assertEquals(1f, ChildrenAlphaProperty.instance.get(group));
        ChildrenAlphaProperty.instance.set(group, 0.3f);
        assertEquals(0.3f, ChildrenAlphaProperty.instance.get(group));
        assertEquals(0.3f, child.getAlpha(), 0f);
        // The value is pushed to the child while the group's own alpha stays 1.
        assertEquals(1f, group.getAlpha(), 0f);
    }

    @Test
    public void clampedLerpHoldsOutsideItsWindow() {
        // t = 0.1 lies below the 0.2 to 0.6 window, so the start value 2 is held.
        assertEquals(2f, Interpolators.clampedLerp(2, 4, 0.2f, 0.6f, 0.1f), 0f);
        // t = 0.4 is halfway through the window: 2 + 0.5 * (4 - 2) = 3, within float rounding.
        assertEquals(3f, Interpolators.clampedLerp(2, 4, 0.2f, 0.6f, 0.4f), 1e-6f);
        // t = 0.8 lies above the window, so the end value 4 is held.
        assertEquals(4f, Interpolators.clampedLerp(2, 4, 0.2f, 0.6f, 0.8f), 0f);
    }

    @Test
    public void cipherHolderGivesEachThreadItsOwnValue() throws Exception {
        // Kind 0 yields the Long 0 instead of a cipher.
        assertEquals(0L, new CipherHolder(0).get());
        final CipherHolder holder = new CipherHolder(1);
        Cipher cipher = (Cipher) holder.get();
        assertEquals("AES/CTR/NoPadding", cipher.getAlgorithm());
        // Repeated gets on one thread return the same instance.
        assertSame(cipher, holder.get());
        final AtomicReference<Object> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(holder.get()));
        thread.start();
        thread.join();
        // Another thread gets a cipher of its own.
        assertNotSame(cipher, other.get());
    }

    @Test
    public void timeoutThreadCallsBackOnlyWhenNotCountedDown() throws Exception {
        final CountDownLatch timedOut = new CountDownLatch(1);
        TimeoutClient client = timedOut::countDown;
        // No start call is made here, so the constructor starts the thread; after 50 ms without a
        // count-down it calls the client.
        TimeoutThread late = new TimeoutThread(client, 50);
        assertTrue(timedOut.await(5, TimeUnit.SECONDS));
        late.join();
        // finished is set once the timeout path has run.
        assertTrue(late.finished);

        final AtomicInteger calls = new AtomicInteger();
        TimeoutClient quiet = calls::incrementAndGet;
        TimeoutThread inTime = new TimeoutThread(quiet, 5000);
        // Counting the latch down before the 5000 ms elapse means the client is never called and
        // finished stays false.
        inTime.latch.countDown();
        inTime.join(5000);
        assertEquals(0, calls.get());
        assertFalse(inTime.finished);
    }

    /**
     * A loader binder of the test's own: it records each call and answers with a wrapper.
     */
    static final class RecordingBinder extends Binder {
        /**
         * Per transaction: the code, the context binder, the module name, then the int argument
         * (or an "int:long" string for code 7), then a trailing binder where one is expected.
         */
        final List<Object> calls = new ArrayList<>();
        final String descriptor;
        final ObjectWrapper answer = new ObjectWrapper("module");

        RecordingBinder(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Checking the interface token fails the transaction if a proxy wrote another
            // descriptor.
            data.enforceInterface(descriptor);
            calls.add(code);
            calls.add(data.readStrongBinder());
            calls.add(data.readString());
            calls.add(code == 7 ? (Object) data.readInt() + ":" + data.readLong() : (Object) data.readInt());
            // && binds tighter than ||, so the trailing binder is read for code 8, for code 3, and
            // for code 2 only on the V2 descriptor.
            if (code == 8 || code == 2 && descriptor.endsWith("V2") || code == 3) {
                calls.add(data.readStrongBinder());
            }
            reply.writeNoException();
            // Every call is answered with the same wrapper, so each proxy method's return can be
            // compared by identity.
            reply.writeStrongBinder(answer);
            return true;
        }
    }

    @Test
    public void dynamiteLoaderProxiesSendEachCallInOrderWithItsCode() throws Exception {
        ObjectWrapper context = new ObjectWrapper("context");
        ObjectWrapper fallback = new ObjectWrapper("fallback");
        RecordingBinder loader = new RecordingBinder("com.google.android.gms.dynamite.IDynamiteLoader");
        DynamiteLoaderProxy proxy = new DynamiteLoaderProxy(loader);
        // loadModule returns the binder the loader replied with.
        assertSame(loader.answer, proxy.loadModule(context, "m", 3));
        proxy.getModuleContext(context, "m", 4);
        proxy.loadModuleWithVersion(context, "m", true, 9L);
        proxy.loadModuleWithFallback(context, "m", 5, fallback);
        // Expected codes: loadModule 2, getModuleContext 4, loadModuleWithVersion 7 with true sent
        // as int 1 before the long 9, and loadModuleWithFallback 8 with the fallback binder last.
        assertEquals(List.of(2, context, "m", 3, 4, context, "m", 4, 7, context, "m", "1:9", 8, context, "m", 5, fallback), loader.calls);

        RecordingBinder loaderV2 = new RecordingBinder("com.google.android.gms.dynamite.IDynamiteLoaderV2");
        DynamiteLoaderV2Proxy proxyV2 = new DynamiteLoaderV2Proxy(loaderV2);
        assertSame(loaderV2.answer, proxyV2.loadModuleV2(context, "v", 1, fallback));
        proxyV2.loadModuleWithFallback(context, "v", 2, null);
        // On V2 the codes are 2 for loadModuleV2 and 3 for loadModuleWithFallback, each followed
        // by its fallback binder.
        assertEquals(List.of(2, context, "v", 1, fallback, 3, context, "v", 2), loaderV2.calls.subList(0, 9));
        // A null fallback is written as a null binder and read back as null.
        assertNull(loaderV2.calls.get(9));
    }

    @Test
    public void alertDialogTaskShowsErrorAndInfoDialogs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both flags true selects the error form of the dialog.
        new AlertDialogTask(activity, "Went wrong", true, true).run();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(error).getTitle().toString());
        assertEquals("Went wrong", shadowOf(error).getMessage().toString());
        assertEquals("Dismiss", error.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals(View.GONE, error.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());

        // Both flags false selects the info form, whose positive button starts a view intent for a
        // help page.
        new AlertDialogTask(activity, "Read this", false, false).run();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Info", shadowOf(info).getTitle().toString());
        assertEquals("Dismiss", info.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets work queued by the click run before the started intent is read.
        idle();
        Intent learnMore = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, learnMore.getAction());
        assertEquals("https://support.google.com/dfp_premium/answer/7160685#push", learnMore.getDataString());
    }

    @Test
    public void preferenceChangeListenerReactsOnlyToATrackedKey() {
        // The settings object comes from a static chain; current is set to true first so that a
        // change to false can be seen.
        j1_2 settings = (j1_2) z3.r_2.C.g.d();
        settings.current = true;
        w0_2 holders = new w0_2();
        // Tracks a single key, IABTCF_TCString, under gad, the group this listener is built for.
        holders.b.add(new KeyMapHolder(Map.of("gad", Set.of("IABTCF_TCString"))));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        PreferenceChangeListener listener = new PreferenceChangeListener(holders, "gad");
        prefs.registerOnSharedPreferenceChangeListener(listener);
        // An untracked key leaves current untouched.
        prefs.edit().putString("other", "1").commit();
        assertTrue(settings.current);
        // Writing the tracked key clears current.
        prefs.edit().putString("IABTCF_TCString", "1").commit();
        assertFalse(settings.current);
    }

    @Test
    public void multiWindowCheckerComparesTheWindowWithTheDisplay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        // The window handed to the checker is the whole display minus the status bar, converted to
        // dp with rounding.
        int statusBar = activity.getResources().getDimensionPixelSize(activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        Configuration window = new Configuration(activity.getResources().getConfiguration());
        window.screenWidthDp = Math.round(display.widthPixels / display.density);
        window.screenHeightDp = Math.round((display.heightPixels - statusBar) / display.density);
        // A window that fills the display is not reported as multi-window.
        assertFalse(new MultiWindowChecker().a(activity, window));
        // Halving the height makes the window clearly smaller than the display, which the checker
        // reports as multi-window.
        window.screenHeightDp /= 2;
        assertTrue(new MultiWindowChecker().a(activity, window));
    }

    @Test
    public void taskAdapterStoresAndReadsItsValue() {
        // Kind 0 keeps whatever f stores and returns it from a_9.
        TaskAdapter stored = new TaskAdapter(0);
        stored.f("result");
        assertEquals("result", stored.a_9());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        TaskAdapter settings = new TaskAdapter(prefs, 1);
        // Kind 1 reads app_settings_json from the preferences, giving {} while it is unset, and
        // reads afresh on each call.
        assertEquals("{}", settings.a_9());
        prefs.edit().putString("app_settings_json", "{\"a\":1}").commit();
        assertEquals("{\"a\":1}", settings.a_9());
    }

    @Test
    public void taskAdapterStartsALoaderOnceAndOnlyFromAnAcceptingState() {
        j01 loader = new j01();
        TaskAdapter adapter = new TaskAdapter(loader, 9);
        b40 first = new b40();
        // From the default state, the first call stores its argument in e, moves h to 2, starts
        // the loader once and returns loader.a.
        assertSame(loader.a, adapter.g(first));
        assertEquals(2, loader.h);
        assertSame(first, loader.e);
        // A second call returns the same loader.a but neither replaces e nor starts the loader
        // again.
        assertSame(loader.a, adapter.g(new b40()));
        assertSame(first, loader.e);
        assertEquals(1, loader.f.starts);

        j01 closed = new j01();
        // State 3 is one that the adapter refuses.
        closed.h = 3;
        v6.a_2 refused = new TaskAdapter(closed, 9).g(new b40());
        // The refusal comes back as an fz1 carrying failure code 2, with the loader left
        // untouched.
        assertEquals(2, ((fz1) refused).failure.code);
        assertNull(closed.e);
        assertEquals(0, closed.f.starts);
    }

    /**
     * A version 3 tag holding a TIT2 and a TPE1 text frame, then the given bytes.
     */
    static byte[] tagThen(byte[] after) {
        // The array is 37 bytes long, so a reader that consumes the whole tag leaves its peek
        // position at 37.
        byte[] tag = {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 27,
                'T', 'I', 'T', '2', 0, 0, 0, 4, 0, 0, 0, 'A', 'b', 'c',
                'T', 'P', 'E', '1', 0, 0, 0, 3, 0, 0, 0, 'X', 'y'};
        // Appends the trailing bytes after the tag.
        byte[] input = Arrays.copyOf(tag, tag.length + after.length);
        System.arraycopy(after, 0, input, tag.length, after.length);
        return input;
    }

    /**
     * Lists, in order, the id of each frame the metadata holds.
     */
    static List<String> frameIds(g80 metadata) {
        List<String> ids = new ArrayList<>();
        for (Object frame : metadata.entries) {
            ids.add(((e5_2) frame).id);
        }
        return ids;
    }

    @Test
    public void peekId3DataReadsTheFramesOfTheTagAndPeeksPastIt() {
        o1_2 followed = new o1_2(tagThen("not a tag at all".getBytes()));
        assertEquals(List.of("TIT2", "TPE1"), frameIds(new TaskAdapter(2).peekId3Data(followed, null)));
        // The peek stops right after the tag, at 37, even though other bytes follow.
        assertEquals(37, followed.peekPosition);

        o1_2 tagOnly = new o1_2(tagThen(new byte[0]));
        assertEquals(List.of("TIT2", "TPE1"), frameIds(new TaskAdapter(2).peekId3Data(tagOnly, null)));
        // With nothing after the tag, the peek also ends at 37.
        assertEquals(37, tagOnly.peekPosition);

        o1_2 other = new o1_2("RIFF....WAVEfmt ".getBytes());
        // Input that does not begin with a tag gives null and leaves the peek position at 0.
        assertNull(new TaskAdapter(2).peekId3Data(other, null));
        assertEquals(0, other.peekPosition);
    }

    @Test
    public void theSignalFutureHoldsTheGatheredSignals() throws Exception {
        yd1 source = new yd1();
        source.c = new s81() {
            @Override
            public Map a(String requestId, String adUnitId) {
                // The signal source answers every request with a map holding one key.
                return new lv1(Map.of("signal", List.of()));
            }
        };
        v6.a_2 future = new TaskAdapter(source, 4).a_8();
        // The future completes with the keys of the gathered map.
        assertEquals(List.of("signal"), ((Future<?>) future).get(5, TimeUnit.SECONDS));
        final CountDownLatch listened = new CountDownLatch(1);
        // A listener added after completion runs at once on the direct executor.
        future.e(listened::countDown, Runnable::run);
        assertEquals(0, listened.getCount());
    }

    @Test
    public void theIntListBuilderAddsWhatItIsGiven() {
        // addInt with false skips its value, and addAll appends the other builder's values in
        // order, so 1, 3 and 4 remain.
        of0 built = new TaskAdapter(6).addInt(1, true).addInt(2, false).addAll(new of0(new m4_2(new int[]{3, 4}))).toResult();
        assertArrayEquals(new int[]{1, 3, 4}, built.a.values);
    }
}
