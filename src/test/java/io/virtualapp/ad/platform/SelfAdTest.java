/*
 * Tests the self ad displays: splash timing, click and skip, the interstitial and update dialogs,
 * the gates for a missing entry, a time window and an installed package, local time windows across
 * midnight, and an unreadable image.
 */
package io.virtualapp.ad.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

import io.virtualapp.AppState;
import io.virtualapp.R;
import io.virtualapp.ad.callback.SelfAdCallback;
import io.virtualapp.ad.util.AdTimeChecker;

public class SelfAdTest extends AdTestBase {

    @Test
    public void splashShowsAndItsClickOpensTheJumpUrl() throws Exception {
        FrameLayout frame = frame();
        assertTrue(new SplashAd(activity).showSplashView(record(SelfAdCallback.class), frame));
        // onShow fires after the image loads on a pool thread, so the test waits for it.
        awaitEvent("onShow");
        assertEquals("advId=7&id=3&action=Show", nextReport());
        ImageView image = frame.getChildAt(0).findViewById(R.id.iv_ad);
        assertNotNull(image.getDrawable());

        image.performClick();
        assertOpened(JUMP);
        // The same AdBean instance from the config must be kept as lastAd.
        assertSame(AppState.adConfig.getResult().getSplash(), AppState.lastAd);
        assertEquals("advId=7&id=3&action=Click", nextReport());
        // Six seconds pass the five second close, yet no onClose appears because the click
        // cancelled it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of("onShow", "onClick"), events);
    }

    @Test
    public void splashClosesAfterFiveSecondsOrOnSkip() throws Exception {
        new SplashAd(activity).showSplashView(record(SelfAdCallback.class), frame());
        awaitEvent("onShow");
        // Just before the five seconds nothing has closed; the next 100 ms brings onClose.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(List.of("onShow"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("onShow", "onClose"), events);

        events.clear();
        FrameLayout frame = frame();
        new SplashAd(activity).showSplashView(record(SelfAdCallback.class), frame);
        awaitEvent("onShow");
        // The close text of the splash layout counts as a skip and cancels the pending onClose.
        frame.getChildAt(0).findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of("onShow", "onSkip"), events);
    }

    @Test
    public void interstitialDialogEndsOnClickAndOnClose() throws Exception {
        new InterstitialAd(activity).showInterstitial(record(SelfAdCallback.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The interstitial dialog is expected to be non-cancelable.
        assertFalse(shadowOf(dialog).isCancelable());
        awaitEvent("onShow");
        assertEquals("advId=7&id=3&action=Show", nextReport());

        dialog.findViewById(R.id.iv_ad).performClick();
        assertFalse(dialog.isShowing());
        assertOpened(JUMP);
        assertSame(AppState.adConfig.getResult().getInterstitial(), AppState.lastAd);
        assertEquals("advId=7&id=3&action=Click", nextReport());

        new InterstitialAd(activity).showInterstitial(record(SelfAdCallback.class));
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.tv_close).performClick();
        assertFalse(second.isShowing());
        // The second dialog is closed without idling the looper, so only one onShow is expected.
        assertEquals(List.of("onShow", "onClick", "onClose"), events);
    }

    @Test
    public void updatePopupShowsAndItsClickOpensTheJumpUrl() throws Exception {
        assertTrue(new UpdateAd(activity).showUpdatePopup(record(SelfAdCallback.class)));
        // The update dialog is created only once its image has loaded, hence the wait.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("advId=7&id=3&action=Show", nextReport());

        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The first child of the content is the ImageView set as the dialog content.
        content.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        assertOpened(JUMP);
        assertSame(AppState.adConfig.getResult().getUpdatepop(), AppState.lastAd);
        assertEquals("advId=7&id=3&action=Click", nextReport());
    }

    @Test
    public void gatesRefuseMissingEntryTimeOutsideWindowAndInstalledPackage() {
        FrameLayout frame = frame();
        SelfAdCallback callback = record(SelfAdCallback.class);
        setConfig("\"interstitial\":" + ad(""));
        // Only an interstitial entry, so the splash entry is null and refused.
        assertFalse(new SplashAd(activity).showSplashView(callback, frame));

        // 00:00-00:00 gives start equal to end, a window that no minute falls in.
        setConfig("\"splash\":" + ad(",\"timeType\":1,\"time\":\"00:00-00:00\""));
        assertFalse(new SplashAd(activity).showSplashView(callback, frame));

        setConfig("\"splash\":" + ad(""));
        PackageInfo installed = new PackageInfo();
        installed.packageName = PACKAGE;
        shadowOf(activity.getPackageManager()).installPackage(installed);
        // Time and entry pass, but the installed parent package refuses; no view was ever added.
        assertFalse(new SplashAd(activity).showSplashView(callback, frame));
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void timeWindowsFollowLocalTimeAndMayPassMidnight() {
        // Calendar.getInstance uses the default time zone, which is restored in finally so other
        // tests keep their zone.
        TimeZone saved = TimeZone.getDefault();
        try {
            // 23:30 lies in the overnight window and outside the day window.
            setLocalTime(23 * 60 + 30);
            assertTrue(AdTimeChecker.isInTime(1, "22:00-06:00"));
            assertFalse(AdTimeChecker.isInTime(1, "08:00-20:00"));
            setLocalTime(3 * 60);
            assertTrue(AdTimeChecker.isInTime(1, "22:00-06:00"));
            setLocalTime(12 * 60);
            assertTrue(AdTimeChecker.isInTime(1, "08:00-20:00"));
            assertFalse(AdTimeChecker.isInTime(1, "22:00-06:00"));
            // Type 0 has no limit, so the time string is ignored.
            assertTrue(AdTimeChecker.isInTime(0, "22:00-06:00"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /** Makes the local time now about minuteOfDay by choosing the default time zone's offset. */
    private static void setLocalTime(int minuteOfDay) {
        // Current UTC minute of the day, e.g. 600 at 10:00.
        int utc = (int) (System.currentTimeMillis() / 60000 % 1440);
        // Offset kept in -720..719 minutes: target 1410 with utc 600 gives floorMod(1530, 1440) -
        // 720 = -630, that is GMT-10:30, and 10:00 minus 10:30 is 23:30.
        int offset = Math.floorMod(minuteOfDay - utc + 720, 1440) - 720;
        // Formats e.g. GMT-10:30; a clock minute passing before isInTime runs can shift the result
        // by one.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    @Test
    public void imageThatCannotBeReadSkipsTheAd() throws Exception {
        // file:/no/such/ad.png cannot be opened, so ImageLoader reports failure and the view calls
        // onSkip.
        setConfig("\"splash\":" + ad(",\"imgUrl\":\"file:/no/such/ad.png\""));
        // The gates still pass, so showSplashView returns true before the load fails.
        assertTrue(new SplashAd(activity).showSplashView(record(SelfAdCallback.class), frame()));
        awaitEvent("onSkip");
        assertEquals(List.of("onSkip"), events);
    }
}
