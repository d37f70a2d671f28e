/*
 * Process-wide static state shared by the ad code: the server ad config the displays read, the
 * last clicked self ad, and report settings.
 */
package io.virtualapp;

import io.virtualapp.bean.AdConfigRet;

/**
 * 应用运行时状态
 */
public class AppState {

    /** The ad config from the server; the ad displays read their entries from it. */
    public static AdConfigRet.DataBean adConfig;

    /** The self ad that was clicked last. */
    public static AdConfigRet.DataBean.ResultBean.AdBean lastAd;

    public static class Config {
        public static String channelSuffix = "";
        /** The stat server that AdStatReporter sends its GET requests to. */
        public static String statUrl = "http://localhost:8080/stat";
    }

    public enum AdLocation
    {
        /**
         * Each name() goes into platform reports as the location value, e.g. location=SPLASH.
         */
        SPLASH, REWARD_VIDEO
    }
}
