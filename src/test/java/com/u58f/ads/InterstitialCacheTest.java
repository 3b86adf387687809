/*
 * Checks the interstitial cache against an ad class whose loads are posted to the main looper, so
 * nothing is loaded until idle() runs them. The cache is one shared instance: a preload queues one
 * load per unit, and take hands out a loaded ad and tells the callback. A take that finds nothing
 * preloads the unit asked for.
 */
package com.u58f.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.android.gms.ads.InterstitialAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

@RunWith(RobolectricTestRunner.class)
public class InterstitialCacheTest {
    private final InterstitialCache cache = InterstitialCache.getInstance();

    /**
     * Runs every task posted to the main looper, which is where loads finish.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void preloadThenTakeGivesTheLoadedAdAndTellsTheCallback() {
        final Object[] told = new Object[3];
        cache.preload("ic-a");
        idle();
        InterstitialAd ad = cache.take("ic-a", new AdCallback() {
            @Override
            public void onAdLoaded(AdProvider p, AdFormat f, Object loaded, Object... ext) {
                told[0] = p;
                told[1] = f;
                told[2] = loaded;
            }
        });
        assertEquals("ic-a", ad.getAdUnitId());
        // The loaded ad was served, so take queued no new load.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertArrayEquals(new Object[] {AdProvider.ADMOB, AdFormat.INTERSTITIAL, ad}, told);
    }

    @Test
    public void takeFromEmptyCacheLoadsAndAUnitWithNoneGetsAnother() {
        // Loads left queued by earlier tests finish here, so the loop below sees them.
        idle();
        while (cache.take("ic-b", null) != null) {
            // empty the shared cache: the last take finds nothing and preloads ic-b
        }
        idle();
        // Unit ic-c has no ad of its own, so it gets the one loaded for ic-b. That take queues a
        // load for ic-c, which the next idle completes.
        assertEquals("ic-b", cache.take("ic-c", null).getAdUnitId());
        idle();
        assertEquals("ic-c", cache.take("ic-c", null).getAdUnitId());
    }

    @Test
    public void preloadWhilePendingOrLoadedDoesNothing() {
        ShadowPausedMessageQueue queue = Shadow.extract(Looper.getMainLooper().getQueue());
        int before = queue.internalGetSize();
        cache.preload("ic-e");
        cache.preload("ic-e");
        // A second preload while the first load is pending adds nothing, so there is one message
        // in all.
        assertEquals(before + 1, queue.internalGetSize());
        idle();
        cache.preload("ic-e");
        // Once the ad is loaded, another preload queues nothing.
        assertTrue(queue.isIdle());
        assertNotNull(cache.take("ic-e", null));
    }
}
