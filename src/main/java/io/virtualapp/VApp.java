/*
 * Keeps the running Application in a static field; getApp returns null until onCreate has run.
 */
package io.virtualapp;

import android.app.Application;

public class VApp extends Application {

    private static VApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static VApp getApp() {
        return app;
    }
}
