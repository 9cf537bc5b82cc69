/*
 * Checks when the time and bandwidth extension managers allow an ad and the message each refusal
 * leaves, plus the factory's mapping from AdsType to manager. Each test reads and writes the
 * ObtavoStore singleton, fetched after TestSupport.freshApp; the managers judge the store's values
 * at the moment canShowAds is called, and getLastMessage reports the latest refusal.
 */
package com.zennora.obtavo.core.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AdsUnitManagerTest {

    private ObtavoStore store;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        store = ObtavoStore.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Times half a minute off the whole minutes, so the texts do not depend on the milliseconds a test takes. */
    private static Date secondsAgo(int seconds) {
        // seconds * 1000L multiplies in long, so large second counts cannot overflow int.
        return new Date(System.currentTimeMillis() - seconds * 1000L);
    }

    /** More time: allowed with at most 10 minutes left or 10 minutes after the last extension; else the shorter wait. */
    @Test
    public void extTimeRule() {
        // 25.5 minutes left with the last extension 30 s ago: reaching 10 minutes left takes 15.5
        // minutes, the 10-minute gap ends in 9.5, so the shorter wait, 9.5, shows rounded up as
        // 10.
        store.setRemainingTime(25 * 60_000 + 30_000);
        store.setLastTimeExt(secondsAgo(30));
        AdsUnitManager manager = new AdsUnitManagerExtTime();
        assertFalse(manager.canShowAds(store));
        assertEquals("Please try again after 10 minute(s)", manager.getLastMessage());

        // 15.5 minutes left: 5.5 minutes to reach 10 left beats 9.5, and 5.5 rounds up and pads to
        // "06".
        store.setRemainingTime(15 * 60_000 + 30_000);
        manager = new AdsUnitManagerExtTime();
        assertFalse(manager.canShowAds(store));
        assertEquals("Please try again after 06 minute(s)", manager.getLastMessage());

        // 11 minutes since the last extension passes the 10-minute gap, even with 25 minutes left.
        store.setRemainingTime(25 * 60_000);
        store.setLastTimeExt(secondsAgo(11 * 60));
        assertTrue(new AdsUnitManagerExtTime().canShowAds(store));

        store.setLastTimeExt(secondsAgo(30));
        // 9.5 minutes left is within 10, so it is allowed although the last extension was only 30
        // s ago.
        store.setRemainingTime(9 * 60_000 + 30_000);
        assertTrue(new AdsUnitManagerExtTime().canShowAds(store));
    }

    /** A later refusal on the same manager reports its own wait, also when it is the longer one. */
    @Test
    public void extTimeMessageFollowsEachRefusal() {
        store.setRemainingTime(15 * 60_000 + 30_000);
        store.setLastTimeExt(secondsAgo(30));
        AdsUnitManager manager = new AdsUnitManagerExtTime();
        assertFalse(manager.canShowAds(store));
        assertEquals("Please try again after 06 minute(s)", manager.getLastMessage());

        // Same manager, with 25.5 minutes left the shorter wait becomes 9.5 (shown as 10),
        // replacing the earlier "06".
        store.setRemainingTime(25 * 60_000 + 30_000);
        assertFalse(manager.canShowAds(store));
        assertEquals("Please try again after 10 minute(s)", manager.getLastMessage());
    }

    /** More speed: refused at max speed; the first ad always allowed; then 10 minutes apart. */
    @Test
    public void extBandwidthRule() {
        // Current speed equal to the maximum is refused before any timing is looked at.
        store.setMaxSpeed(5);
        store.setCurrentSpeed(5);
        AdsUnitManager manager = new AdsUnitManagerExtBandwidth();
        assertFalse(manager.canShowAds(store));
        assertEquals("You have got the maximum speed", manager.getLastMessage());

        store.setCurrentSpeed(1);
        // Below the maximum and with no bandwidth ads counted yet, it is allowed with no
        // last-extension time set.
        assertTrue(new AdsUnitManagerExtBandwidth().canShowAds(store));

        // One ad counted and the last one 30 s ago leaves 9.5 minutes of the 10-minute gap, shown
        // as 10.
        store.addBandwidthExtAdsCount();
        store.setLastBandwidthExt(secondsAgo(30));
        manager = new AdsUnitManagerExtBandwidth();
        assertFalse(manager.canShowAds(store));
        assertEquals("Please try again after 10 minute(s)", manager.getLastMessage());

        store.setLastBandwidthExt(secondsAgo(11 * 60));
        assertTrue(new AdsUnitManagerExtBandwidth().canShowAds(store));
    }

    @Test
    public void factoryHasNoManagerForInitialVideo() throws Exception {
        assertTrue(AdsUnitManagerFactory.getAdManager(AdsType.ADS_TIME_EXT_VIDEO) instanceof AdsUnitManagerExtTime);
        assertTrue(AdsUnitManagerFactory.getAdManager(AdsType.ADS_BANDWIDTH_EXT_VIDEO) instanceof AdsUnitManagerExtBandwidth);
        try {
            // ADS_INITIAL_VIDEO has no manager, and the factory throws with the message checked
            // below.
            AdsUnitManagerFactory.getAdManager(AdsType.ADS_INITIAL_VIDEO);
            fail("ADS_INITIAL_VIDEO has no manager");
        } catch (Exception expected) {
            assertEquals("No default AdsManager implementation found", expected.getMessage());
        }
    }
}
