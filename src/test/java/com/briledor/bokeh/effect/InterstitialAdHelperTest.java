/*
 * Checks that loadInterstitial leaves the helper's interstitial loaded and that two
 * showInterstitial calls show it only once. After the first show, isLoaded is false and no second
 * show is logged. The count comes from StubAds log lines that begin with InterstitialAd.show.
 */
package com.briledor.bokeh.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdHelperTest {

	@Test
	public void aLoadedInterstitialIsShownOnceOnly() {
		InterstitialAdHelper.loadInterstitial(RuntimeEnvironment.getApplication());
		assertTrue(InterstitialAdHelper.isLoaded());

		InterstitialAdHelper.showInterstitial();
		InterstitialAdHelper.showInterstitial();
		assertFalse(InterstitialAdHelper.isLoaded());
		assertEquals(1, ShadowLog.getLogsForTag("StubAds").stream()
				.filter(log -> log.msg.startsWith("InterstitialAd.show")).count());
	}
}
