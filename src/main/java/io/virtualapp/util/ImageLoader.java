/*
 * Singleton that opens a URL stream on a thread pool, decodes it to a Bitmap and posts success or
 * failure to the main looper.
 */
package io.virtualapp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from http, https and file urls off the main thread and answers on the main thread.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * A cached pool may run loads in parallel, so callbacks of different loads can arrive in any
     * order.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(final String url, final ImageCallback<Bitmap> callback) {
        final Uri uri = Uri.parse(url);
        final Handler handler = new Handler(Looper.getMainLooper());
        // Runs on the caller's thread before the worker starts.
        callback.onStart(uri);
        executor.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null for bytes it cannot decode; turning that into an
                // IOException sends it down the single failure path.
                if(bitmap == null)
                {
                    throw new IOException("cannot decode " + url);
                }
                handler.post(() -> callback.onSuccess(uri, bitmap));
            } catch (IOException e) {
                LogUtil.debug("hhh---,load image failed:" + e);
                handler.post(() -> callback.onFailure(uri, e));
            }
        });
    }
}
