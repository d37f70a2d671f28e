/*
 * Events of a platform splash load: error, timeout, loaded ad, then finished.
 */
package io.virtualapp.ad.callback;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public interface SplashAdCallback {

    void onError();

    void onTimeout();

    void onAdLoaded(TTSplashAd splashAd);

    void onAdFinished();
}
