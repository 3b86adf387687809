/*
 * Checks the ad config builder and the remote config readers. Before each test the prefs singleton
 * is cleared, and the test opens the shared-preferences file that the readers use, so values it
 * commits are the ones they return. One test stores a value under each key, and another stores
 * nothing and expects each default.
 */
package com.u58f.ads;

import static com.u58f.ads.AdFormat.*;
import static com.u58f.ads.AdProvider.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private static final String P = "com.alerbasit.picture.studio", TIER = P + "_i3lgDPOF7HhKcErYGg3Dpw";
    /**
     * One singleton serves every test, and the readers are expected to reflect values committed
     * after it was obtained.
     */
    private final RemoteConfig c = RemoteConfig.getInstance();
    /**
     * Opened in freshStore on the file named by the prefix plus _pref, in private mode (0).
     */
    private SharedPreferences prefs;

    @Before
    public void freshStore() {
        // bind the PrefsStore singleton to this test's application
        ReflectionHelpers.setStaticField(PrefsStore.class, "instance", null);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(P + "_pref", 0);
    }

    @Test
    public void builderKeepsAllInOrderAndUnitsPickOneOfTheirIds() {
        AdFallback fb = new AdFallback();
        String[] ids = {"a", "b"};
        // Units keep their order: index 0 has two ids and weight 3, index 1 an empty id array, and
        // index 2 a null one.
        AdConfig2 a = new AdConfig2.Builder().providers(MOPUB, ADMOB).formats(NATIVE, BANNER).fallback(fb)
                .addUnit(ADMOB, BANNER, fb, 3, ids).addUnit(MOPUB, NATIVE, null, 1, new String[0])
                .addUnit(FACEBOOK, NATIVE, null, 1, null).build();
        assertEquals(Arrays.asList(MOPUB, ADMOB), a.getProviders());
        assertEquals(Arrays.asList(NATIVE, BANNER), a.getFormats());
        assertSame(fb, a.getFallback());
        AdConfig2.AdUnitEntry u = a.getUnits().get(0);
        assertEquals(Arrays.asList(ADMOB, BANNER, fb, 3), Arrays.asList(u.provider, u.format, u.cap, u.weight));
        // pickId returns one of the unit's ids; which one is not fixed, so only membership is
        // checked.
        assertTrue(Arrays.asList(ids).contains(u.pickId()));
        // An empty or a null id array gives null rather than an error.
        assertNull(a.getUnits().get(1).pickId());
        assertNull(a.getUnits().get(2).pickId());
    }

    @Test
    public void remoteReadersReturnWhatIsStoredUnderTheirKeys() {
        // Tier values are stored as a bracketed list and read by index, so [5,6] at index 1 gives
        // 6. The provider limit key ends with the provider's name.
        prefs.edit().putString(TIER, "[5,6]").putLong(P + "_J/PpW4DREzTzEWMpZaki8w_MOPUB", 3)
                .putBoolean(P + "_aSWWxneOGjKWKsgkHOs48g", true).putLong(P + "_/eaPQ+donN56DCHOeB/6ew", 60)
                .putLong(P + "_J/PpW4DREzTzEWMpZaki8w", 40).putLong(P + "1_WmLRCvJn2tj1/xNNiM2bdQ", 9)
                .putLong(P + "US_ItNzMEVeKrBgF6hWP5HKpw", 33).putBoolean("GNeSvJoVf4CDbfyItkhRkg", true)
                .putLong(P + "1_i3lgDPOF7HhKcErYGg3Dpw", 50).commit();
        assertEquals(6, c.getTierValue(1));
        assertEquals(3, c.getProviderLimit(MOPUB));
        assertTrue(c.isEnabled());
        assertEquals(60, c.getCacheTtl());
        assertEquals(40, c.getLimit());
        assertEquals(9, c.getRandomOffset());
        assertEquals(33, c.getJitter());
        // This flag's key lacks the package prefix that the other keys have.
        assertTrue(c.isGlobalFlag());
        assertEquals(50, c.getBatchSize());
    }

    @Test
    public void remoteReadersGiveDefaultsWhenNothingValidIsStored() {
        // With nothing stored, each reader returns its default, such as 100 for tier index 0 and
        // 10 for a provider limit.
        assertEquals(100, c.getTierValue(0));
        assertEquals(10, c.getProviderLimit(ADMOB));
        assertFalse(c.isEnabled());
        assertEquals(7200, c.getCacheTtl());
        assertEquals(30, c.getLimit());
        long offset = c.getRandomOffset(), jitter = c.getJitter();
        // Offset and jitter are only checked to lie in 0 to 7 and 1 to 20, since the test accepts
        // any value in those ranges.
        assertTrue(offset >= 0 && offset <= 7 && jitter >= 1 && jitter <= 20);
        assertFalse(c.isGlobalFlag());
        assertEquals(25, c.getBatchSize());
        // A list without brackets is not read as a list, so the tier falls back to 100.
        prefs.edit().putString(TIER, "5,6").commit();
        assertEquals(100, c.getTierValue(0));
    }
}
