/*
 * Tests ObtavoStore's persistence and its time formatting under Robolectric, each test starting
 * from TestSupport.freshApp. The restart test writes counters, dates, the ad rotator's used state
 * and an interstitial rotator, then calls TestSupport.restartApp to drop the singletons and reads
 * everything back through a new ObtavoStore instance. The formatting test checks getTimeInHuman
 * and getRemainingTimeHuman with worked millisecond inputs.
 */
package com.zennora.obtavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.zennora.obtavo.core.ads.AdNetworkType;
import com.zennora.obtavo.core.ads.AdRotator;
import com.zennora.obtavo.core.ads.InterstitialRotator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ObtavoStoreTest {

    private Application app;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
    }

    /** Counters, last-extension times and the rotators are back after a restart (new singletons). */
    @Test
    public void stateSurvivesRestart() {
        ObtavoStore store = ObtavoStore.getInstance(app);
        // A fresh app holds no interstitial rotator, so the non-null read after the restart can
        // only come from what was stored.
        assertNull(store.getInterstitialRotatorInstance());
        store.addTimeExtAdsCount();
        store.addTimeExtAdsCount();
        store.addBandwidthExtAdsCount();
        store.setBonusAdsCount(3);
        Date timeExt = new Date(1_600_000_000_000L);
        Date bandwidthExt = new Date(1_600_000_600_000L);
        store.setLastTimeExt(timeExt);
        store.setLastBandwidthExt(bandwidthExt);
        List<AdNetworkType> google = List.of(AdNetworkType.GOOGLE);
        assertEquals(AdNetworkType.GOOGLE, AdRotator.GetNext(app, google));
        // GOOGLE is served and then marked used; after the restart GetNext with only GOOGLE
        // offered returns EZEADS, which shows the used mark was kept.
        AdRotator.SetUsed(app);
        store.setInterstitialRotatorInstance(new InterstitialRotator());

        TestSupport.restartApp();
        store = ObtavoStore.getInstance(app);
        assertEquals(2, store.getTimeExtAdsCount());
        assertEquals(1, store.getBandwidthExtAdsCount());
        assertEquals(3, store.getBonusAdsCount());
        assertEquals(timeExt, store.getLastTimeExt());
        assertEquals(bandwidthExt, store.getLastBandwidthExt());
        assertEquals(AdNetworkType.EZEADS, AdRotator.GetNext(app, google));
        assertNotNull(store.getInterstitialRotatorInstance());
    }

    /** Minutes round up (but not past 59), hours show when present; no time left reads "00 minute". */
    @Test
    public void timeTexts() {
        ObtavoStore store = ObtavoStore.getInstance(app);
        // 30 000 ms is half a minute and rounds up to 01; 3 725 000 ms is 1 h 2 min 5 s, read as
        // 01 hour and 03 minutes; 59 min 30 s stays at 59 instead of becoming an hour.
        assertEquals("01 minute(s)", store.getTimeInHuman(30_000));
        assertEquals("01 hour(s) and 03 minute(s)", store.getTimeInHuman(3_725_000));
        assertEquals("59 minute(s)", store.getTimeInHuman(59 * 60_000 + 30_000));

        assertEquals("00 minute", store.getRemainingTimeHuman(0));
        // 29.5 minutes remaining rounds up to 30; the argument is taken off it, so 10 minutes
        // leaves 20 and 31 minutes, past what remains, reads as none left.
        store.setRemainingTime(29 * 60_000 + 30_000);
        assertEquals("30 minute(s)", store.getRemainingTimeHuman(0));
        assertEquals("20 minute(s)", store.getRemainingTimeHuman(10 * 60_000));
        assertEquals("00 minute", store.getRemainingTimeHuman(31 * 60_000));
    }
}
