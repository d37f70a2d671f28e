/*
 * Turns self ad and platform ad events into query strings on the stat url and sends each as a GET
 * from one background thread, logging the response code or the failure.
 */
package io.virtualapp.ad.util;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.virtualapp.AppState;
import io.virtualapp.util.LogUtil;

/**
 * 广告统计: one HTTP GET to AppState.Config.statUrl a report, sent off the main thread
 */
public class AdStatReporter {

    /**
     * One thread runs the reports one by one in call order, so a Click reported before an Install
     * is also sent first.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void reportSelfAd(int advId, int id, String action)
    {
        // E.g. advId 7, id 3 and Click give ?advId=7&id=3&action=Click; the builder
        // percent-encodes the values.
        send(Uri.parse(AppState.Config.statUrl).buildUpon()
                .appendQueryParameter("advId", String.valueOf(advId))
                .appendQueryParameter("id", String.valueOf(id))
                .appendQueryParameter("action", action));
    }

    public static void reportPlatformAd(AppState.AdLocation location, String type, String action)
    {
        send(Uri.parse(AppState.Config.statUrl).buildUpon()
                .appendQueryParameter("location", location.name())
                .appendQueryParameter("type", type)
                .appendQueryParameter("action", action));
    }

    private static void send(Uri.Builder builder)
    {
        final String url = builder.build().toString();
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Reading the code is what sends the request; the body is never read, and a
                // failure is only logged, not retried.
                int code = connection.getResponseCode();
                connection.disconnect();
                LogUtil.debug("hhh---,report " + url + " answered " + code);
            } catch (IOException e) {
                LogUtil.debug("hhh---,report " + url + " failed:" + e);
            }
        });
    }
}
