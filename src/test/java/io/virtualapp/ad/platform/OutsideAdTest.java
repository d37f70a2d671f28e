/*
 * Tests the ads shown outside the app: the lock screen ad brought up by LockerService on
 * screen-off, the notification ad and its tap trampoline, and the gates that refuse either one.
 */
package io.virtualapp.ad.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

import io.virtualapp.AppState;
import io.virtualapp.R;
import io.virtualapp.ad.NotifyBlankActivity;
import io.virtualapp.ad.callback.SelfAdCallback;
import io.virtualapp.ad.locker.LockerActivity;
import io.virtualapp.ad.locker.LockerService;

public class OutsideAdTest extends AdTestBase {

    @Test
    public void lockScreenServiceOpensTheAdWhenTheScreenGoesOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(new LockerAd(activity).showLockScreen(record(SelfAdCallback.class)));
        // Robolectric records startService instead of running it, so the service is created by
        // hand from the recorded intent.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(LockerService.class.getName(), serviceIntent.getComponent().getClassName());
        Robolectric.buildService(LockerService.class, serviceIntent).create();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Delivers the broadcast to the receiver registered in onCreate.
        shadowOf(Looper.getMainLooper()).idle();
        Intent lockerIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(LockerActivity.class.getName(), lockerIntent.getComponent().getClassName());
        LockerActivity locker = Robolectric.buildActivity(LockerActivity.class, lockerIntent).setup().get();
        // Show is reported only after the image loads, so nextReport waits for it.
        assertEquals("advId=7&id=3&action=Show", nextReport());

        // The click opens jumpUrl, records lastAd, reports Click and finishes the activity.
        locker.findViewById(R.id.iv_ad).performClick();
        assertOpened(JUMP);
        assertSame(AppState.adConfig.getResult().getLockscreen(), AppState.lastAd);
        assertEquals("advId=7&id=3&action=Click", nextReport());
        assertTrue(locker.isFinishing());
    }

    @Test
    public void notificationShowsTheImageAndItsTapOpensTheJumpUrl() throws Exception {
        LockerService service = Robolectric.buildService(LockerService.class).create().get();
        assertTrue(new NotifyAd(activity).showNotifyAd(record(SelfAdCallback.class), service));
        ShadowService shadowService = shadowOf(service);
        // Polled because the notification appears asynchronously.
        await(() -> shadowService.getLastForegroundNotification() != null);
        assertEquals(111, shadowService.getLastForegroundNotificationId());
        Notification notification = shadowService.getLastForegroundNotification();
        // Applies the notification's RemoteViews to inflate them; the root is expected to be an
        // ImageView holding the 6 pixel wide test image.
        ImageView image = (ImageView) notification.contentView.apply(activity, new FrameLayout(activity));
        assertEquals(6, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals("advId=7&id=3&action=Show", nextReport());

        // The saved intent of the contentIntent is what a tap would start, NotifyBlankActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Only create is needed, since that activity does all its work in onCreate.
        NotifyBlankActivity blank = Robolectric.buildActivity(NotifyBlankActivity.class, tap).create().get();
        assertOpened(JUMP);
        assertSame(AppState.adConfig.getResult().getNoticebar(), AppState.lastAd);
        assertEquals("advId=7&id=3&action=Click", nextReport());
        assertTrue(blank.isFinishing());
    }

    @Test
    public void gatesRefuseLockScreenWithoutEntryAndNotifyWithInstalledPackage() {
        // Config with only a noticebar entry, so lockscreen is null.
        setConfig("\"noticebar\":" + ad(""));
        assertFalse(new LockerAd(activity).showLockScreen(record(SelfAdCallback.class)));
        // The refusal must come before LockerService is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        PackageInfo installed = new PackageInfo();
        installed.packageName = PACKAGE;
        shadowOf(activity.getPackageManager()).installPackage(installed);
        // The installed parent package blocks the notify ad; a null service is passed because the
        // refusal is expected first.
        assertFalse(new NotifyAd(activity).showNotifyAd(record(SelfAdCallback.class), null));
    }
}
