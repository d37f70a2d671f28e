/*
 * Eager singleton that passes a context to the TTAdSdk ad manager and returns the TTAdNative it
 * creates for loading platform ads.
 */
package io.virtualapp.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 平台广告入口
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager get() {
        return INSTANCE;
    }

    public TTAdNative createAdNative(Context context) {
        return TTAdSdk.getAdManager().createAdNative(context);
    }
}
