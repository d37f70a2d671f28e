/*
 * Started service that registers a screen-off receiver for as long as it lives and opens a new
 * LockerActivity on every screen-off broadcast; it offers no binding.
 */
package io.virtualapp.ad.locker;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * 锁屏服务: opens LockerActivity each time the screen goes off
 */
public class LockerService extends Service {

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // FLAG_ACTIVITY_NEW_TASK is needed because a Service is not an Activity context.
            startActivity(new Intent(LockerService.this, LockerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    public static void start(Context context)
    {
        context.startService(new Intent(context, LockerService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_SCREEN_OFF reaches only receivers registered at runtime, so it is registered here
        // and undone in onDestroy.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
