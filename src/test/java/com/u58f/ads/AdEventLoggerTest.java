/*
 * Calls each ad event logger and reads the Android log lines written under the tag Analytics. It
 * checks that each event carries its unit, provider, format and whole hours since first install.
 * Impressions and clicks also log a weighted line whose number depends on the provider and format
 * pair, and the second test checks that table.
 */
package com.u58f.ads;

import static com.u58f.ads.AdFormat.*;
import static com.u58f.ads.AdProvider.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdEventLoggerTest {
    private static final String IMP = "TFY48lDH6D3kndYC5//bgw ", CLICK = "smD6Ey7vK+88bKNVEIP8Rw ";

    // The line Analytics logged starting with start holds each value.
    private static void assertLogged(String start, String... values) {
        // If nothing matches, the line stays as this text, so the failing assertion names the line
        // that is missing.
        String line = start + " not logged";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // When several lines start alike, the last one wins.
            if (item.msg.startsWith(start)) {
                line = item.msg;
            }
        }
        for (String v : values) {
            assertTrue(line, line.contains(v));
        }
    }

    @Test
    public void eachEventReachesAnalyticsWithUnitProviderFormatHours() {
        // installed 7,500,000 ms ago: 2 whole hours
        PrefsStore.getInstance().putLong("azmbu097aNgLTn0jSWOPF1ZZK7hTQAa6rsYAQiKZYW0", System.currentTimeMillis() - 7_500_000L);
        AdEventLogger.logImpression("u1", ADMOB, INTERSTITIAL);
        AdEventLogger.logAdClick("u2", MOPUB, NATIVE);
        AdEventLogger.logRetention("u3", FACEBOOK);
        AdEventLogger.logDailyImpression("u4", ADMOB, BANNER);
        AdEventLogger.logDailyClick("u5", MOPUB, BANNER);
        // Daily events are logged under the same event names, with this prefix in front.
        String daily = "com.alerbasit.picture.studio_", h = "retentionH=2";
        // Event lines are the event name, a space and the parameter map, whose text starts with {.
        // Weighted lines put the provider there instead.
        assertLogged(IMP + "{", "=u1", "=ADMOB", "=INTERSTITIAL", h);
        assertLogged(CLICK + "{", "=u2", "=MOPUB", "=NATIVE", h);
        assertLogged("wK6l9DWWm+Wq9ytU+nmVww {", "=u3", "=FACEBOOK", h);
        assertLogged(daily + IMP + "{", "=u4", "=ADMOB", "=BANNER", h);
        assertLogged(daily + CLICK + "{", "=u5", "=MOPUB", "=BANNER", h);
        // An impression goes through trackValue named unit_format, so u1's interstitial is worth
        // 1.0; u2's click goes through trackCount at 0.24.
        assertLogged(IMP + "ADMOB ", "u1_INTERSTITIAL value=1.0");
        assertLogged(CLICK + "MOPUB ", "u2_NATIVE count=0.24");
    }

    @Test
    public void facebookNamesShareOneWeightTableOtherPairsWeighZero() {
        AdEventLogger.logImpression("w1", FACEBOOK, INTERSTITIAL);
        AdEventLogger.logImpression("w2", FACEBOOK_ALT1, NATIVE);
        AdEventLogger.logAdClick("w3", FACEBOOK_ALT2, BANNER);
        AdEventLogger.logAdClick("w4", ADMOB, NATIVE);
        // The three provider names that share a prefix draw from one table, while a pair missing
        // from it, like w4's native click, weighs 0.0.
        assertLogged(IMP + "FACEBOOK ", "w1_INTERSTITIAL value=0.69");
        assertLogged(IMP + "FACEBOOK_ALT1 ", "w2_NATIVE value=0.63");
        assertLogged(CLICK + "FACEBOOK_ALT2 ", "w3_BANNER count=0.35");
        assertLogged(CLICK + "ADMOB ", "w4_NATIVE count=0.0");
    }
}
