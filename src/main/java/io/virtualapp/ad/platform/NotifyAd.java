/*
 * Turns the notice-bar ad from the shared configuration into the content of a foreground
 * notification owned by the passed service. It first makes the same null, time-window and
 * installed-package checks as the other self ads, then loads the ad image asynchronously. Only
 * when the bitmap arrives does it build the notification with the image in a custom layout, put
 * the service in the foreground with it and report a show. The method returns true as soon as the
 * load is requested, so true means the load started, not that the notification appeared.
 */
package io.virtualapp.ad.platform;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import io.virtualapp.AppState;
import io.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.ad.NotifyBlankActivity;
import io.virtualapp.ad.callback.SelfAdCallback;
import io.virtualapp.ad.util.AdInstalledChecker;
import io.virtualapp.ad.util.AdStatReporter;
import io.virtualapp.ad.util.AdTimeChecker;
import io.virtualapp.base.ui.HostActivity;
import io.virtualapp.bean.AdConfigRet;
import io.virtualapp.util.ImageCallback;
import io.virtualapp.util.ImageLoader;
import io.virtualapp.util.LogUtil;

/**
 * 展示小图消息通知栏广告
 */
public class NotifyAd {

    private HostActivity activity;

    public NotifyAd(HostActivity activity)
    {
        this.activity = activity;
    }

    public boolean showNotifyAd(SelfAdCallback callback, final Service service)
    {
        if(AppState.adConfig == null || AppState.adConfig.getResult() == null || AppState.adConfig.getResult().getNoticebar() == null)
        {
            LogUtil.debug("hhh---,SelfNotifyAd is null");
            return false;
        }
        final AdConfigRet.DataBean.ResultBean.AdBean adBean = AppState.adConfig.getResult().getNoticebar();
        //判断时间
        if(!AdTimeChecker.isInTime(adBean.getTimeType(), adBean.getTime()))
        {
            LogUtil.debug("hhh---,SelfNotifyAd is out time");
            return false;
        }
        //判断应用是否已经安装
        if(AdInstalledChecker.isInstalled(activity, adBean.getParent().getPackageName()))
        {
            LogUtil.debug("hhh---,SelfNotifyAd is exist");
            return false;
        }

        // A failed load leaves the service's foreground state unchanged, because onFailure does
        // nothing and stopForeground is only called on success.
        ImageLoader.getInstance().load(adBean.getImgUrl(), new ImageCallback<Bitmap>() {
            @Override
            public void onStart(Uri uri) {

            }

            @Override
            public void onSuccess(Uri uri, Bitmap data) {
                LogUtil.debug("hhh---,sendNotify:222");
                // Leaves the foreground state and removes the current notification (the true
                // argument) before startForeground below posts the ad notification under id 111.
                service.stopForeground(true);
                NotificationCompat.Builder builder;
                // Android O and later need a notification channel; its id is "qqxx" plus the
                // configured channel suffix, and it has vibration, lights and sound turned off.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = "qqxx" + AppState.Config.channelSuffix;
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId + "Channel", NotificationManager
                            .IMPORTANCE_DEFAULT);
                    notificationChannel.enableVibration(false);
                    notificationChannel.enableLights(false);
                    notificationChannel.setSound(null, null);
                    NotificationManager manager = (NotificationManager) VApp.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.createNotificationChannel(notificationChannel);
                    builder = new NotificationCompat.Builder(VApp.getApp(), channelId);
                    builder.setDefaults(Notification.DEFAULT_ALL);
                } else {
                    // Before O the alert settings are set on the builder instead; setOnlyAlertOnce
                    // stops later updates of this notification from alerting again.
                    builder = new NotificationCompat.Builder(VApp.getApp());
                    builder.setVibrate(null);
                    builder.setSound(null);
                    builder.setLights(0, 0, 0);
                    builder.setOnlyAlertOnce(true);
                }
                Intent intent = new Intent(VApp.getApp(), NotifyBlankActivity.class);
                RemoteViews remoteViews = new RemoteViews(VApp.getApp().getPackageName(), R.layout.layout_keep_live_notify_no_login);
                remoteViews.setImageViewBitmap(R.id.iv_notify, data);
                // One RemoteViews serves as both the collapsed and the expanded content. A tap
                // opens NotifyBlankActivity through a PendingIntent with request code 0 and
                // FLAG_UPDATE_CURRENT, so repeated calls reuse one PendingIntent.
                builder.setContent(remoteViews).setCustomBigContentView(remoteViews).setContentIntent(PendingIntent.getActivity(VApp.getApp(), 0, intent, PendingIntent
                        .FLAG_UPDATE_CURRENT)).setSmallIcon(R.mipmap.ic_launcher);
                Notification notification = builder.build();
                service.startForeground(111, notification);
                AdStatReporter.reportSelfAd(adBean.getAdvId(), adBean.getId(), "Show");
            }

            @Override
            public void onFailure(Uri uri, Throwable throwable) {

            }
        });

        return true;
    }
}
