/*
 * Gives the editor tests their shared steps: launch an editor with its help page turned off or on,
 * pump the main looper until a condition holds, send touches and popup clicks, write temporary
 * PNGs and answer image-pick requests. Tests chain these helpers; pickPhoto taps the photo, clicks
 * the popup's choose entry, answers the pick and waits for the new bitmap. They share
 * Robolectric's global state, such as the latest popup window, the next started-for-result intent
 * and the paused Choreographer.
 */
package com.oblenia.picturestudio.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.oblenia.picturestudio.jiekou.ImageUtils.ColorFilters;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the editors and drives them as a user would; the image loader works on its own threads,
 * so checks wait for it.
 */
abstract class EditorTestBase {

    @Before
    public void pauseFrames() {
        // The help page's hint loops for ever; frames run only as the clock is moved on.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Same as launch, but hands back the activity rather than its controller.
     */
    static <A extends BaseStickerActivity> A start(Class<A> type, String helpKey) {
        return launch(type, helpKey).get();
    }

    /**
     * Returns the controller so a test can drive later lifecycle steps, such as destroying the
     * activity during a save.
     */
    static <A extends BaseStickerActivity> ActivityController<A> launch(Class<A> type, String helpKey) {
        if (helpKey != null) {
            // Stores 1 under helpKey before the activity is built. The help-page test passes null
            // so the key stays unset and its page shows.
            RuntimeEnvironment.getApplication().getSharedPreferences("com.alerbasit.picture.studio", 0).edit().putInt(helpKey, 1).commit();
        }
        ActivityController<A> controller = Robolectric.buildActivity(type).setup();
        // A condition that is already true still runs one round and the final idle, so work queued
        // during setup gets to run.
        settle(() -> true);
        return controller;
    }

    /**
     * Each round moves the main looper's clock on 100 ms, then sleeps 10 ms of real time so
     * background threads can post results. It repeats until done is true and fails once 10 real
     * seconds have passed. A last 300 ms idle then runs whatever those results queued.
     */
    static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!done.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; x and y are in the view's own
        // coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tap(View view) {
        // A down then an up at (5, 5), inside any view larger than 5 pixels, reads as a tap.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
        settle(() -> true);
    }

    /**
     * Robolectric keeps only the most recent popup shown in the application, so call this straight
     * after the step that opens one.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void click(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        settle(() -> true);
    }

    /**
     * Writes a solid-colour PNG of the given size into the app's cache directory and returns a
     * file Uri for it.
     */
    static Uri png(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("pic", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Takes the next intent started for a result, fails unless it is ACTION_PICK with the given
     * request code, then returns RESULT_OK with the uri as data.
     */
    static void answerPick(Activity activity, int requestCode, Uri uri) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals(requestCode, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Taps the photo, picks the image from its popup and waits until the photo shows it. */
    static Bitmap pickPhoto(Activity activity, ImageView photo, Uri uri) {
        // The bitmap object is kept so the wait below can compare by identity; any new bitmap
        // object ends it, even one with the same pixels.
        Bitmap before = ColorFilters.getBitmap(photo);
        tap(photo);
        click(popup(), com.alerbasit.picture.studio.R.id.choose_image);
        answerPick(activity, 1, uri);
        settle(() -> ColorFilters.getBitmap(photo) != before);
        return ColorFilters.getBitmap(photo);
    }
}
