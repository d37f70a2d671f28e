/*
 * Tests platform ad loaders through callback order, views added to the container and the reports
 * they send, for a splash success, a splash error and a reward video.
 */
package io.virtualapp.ad.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import io.virtualapp.ad.callback.RewardAdCallback;
import io.virtualapp.ad.callback.SplashAdCallback;

public class PlatformAdTest extends AdTestBase {

    @Test
    public void splashLoaderShowsTheAdReportsItAndFinishes() throws Exception {
        FrameLayout container = frame();
        new SplashAdLoader(activity).loadSplash("887", record(SplashAdCallback.class), container);
        shadowOf(Looper.getMainLooper()).idle();
        // Only onAdLoaded may have arrived; the splash has not finished yet.
        assertEquals(List.of("onAdLoaded"), events);
        assertEquals(1, container.getChildCount());
        // Platform reports carry location, type and action, e.g.
        // location=SPLASH&type=Splash&action=Show.
        assertEquals("location=SPLASH&type=Splash&action=Show", nextReport());

        // One click gives a Click report and then an Install report, in that order.
        container.getChildAt(0).performClick();
        assertEquals("location=SPLASH&type=Splash&action=Click", nextReport());
        assertEquals("location=SPLASH&type=Splash&action=Install", nextReport());
        // Three seconds of looper time are enough for onAdFinished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("onAdLoaded", "onAdFinished"), events);
    }

    @Test
    public void splashLoaderWithEmptyCodeIdEndsInError() {
        FrameLayout container = frame();
        new SplashAdLoader(activity).loadSplash("", record(SplashAdCallback.class), container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onError"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoLoadsThenPlaysToTheEnd() throws Exception {
        RewardVideoAd rewardVideoAd = new RewardVideoAd(activity);
        // Nothing is loaded yet, so showing must fail.
        assertFalse(rewardVideoAd.showVideoAd());
        rewardVideoAd.setCallback(record(RewardAdCallback.class));
        rewardVideoAd.loadVideoAd("945");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onVideoCached"), events);

        assertTrue(rewardVideoAd.showVideoAd());
        shadowOf(Looper.getMainLooper()).idle();
        // Playing runs through show, complete and close, and then a Watch report is sent.
        assertEquals(List.of("onVideoCached", "onAdShow", "onVideoComplete", "onAdClose"), events);
        assertEquals("location=REWARD_VIDEO&type=Video&action=Watch", nextReport());
    }
}
