/*
 * Requests a platform splash ad from the ad SDK and, when one arrives, puts its view into the
 * given container in place of whatever it held. Load errors go to the callback's onError, and the
 * SDK calls onTimeout when no result comes within the 3000 ms passed as the last argument. A
 * loaded ad goes to onAdLoaded, and both skipping and running out the ad's time end in
 * onAdFinished. Clicks, shows and installs of a downloaded app are sent to the stats reporter. The
 * callback may be null, in which case events are only logged and reported.
 */
package io.virtualapp.ad.platform;

import android.support.annotation.MainThread;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import io.virtualapp.AppState;
import io.virtualapp.ad.AdManager;
import io.virtualapp.ad.callback.SplashAdCallback;
import io.virtualapp.ad.util.AdStatReporter;
import io.virtualapp.base.ui.HostActivity;
import io.virtualapp.util.LogUtil;
import io.virtualapp.util.ScreenUtil;

/**
 * 加载广告
 */
public class SplashAdLoader {

    private HostActivity activity;

    public SplashAdLoader(HostActivity activity)
    {
        this.activity = activity;
    }

    //loadSplash
    public void loadSplash(String codeId, SplashAdCallback callback, FrameLayout container)
    {
        // A new SDK client is created on each call; if AdManager cannot supply one, the method
        // returns without calling the callback, so the caller gets neither an error nor a timeout.
        TTAdNative adNative = AdManager.get().createAdNative(activity);
        if(adNative == null)
        {
            return;
        }
        //创建开屏广告请求参数AdSlot,具体参数含义参考文档
        int width = ScreenUtil.of(activity).getScreenWidth();
        int height = ScreenUtil.of(activity).getScreenHeight();

        // The accepted image size is the full screen width by the screen height minus 100 dp in
        // pixels, e.g. 1080 x (1920 - 300) = 1080 x 1620 at a density of 3.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height - ScreenUtil.of(activity).dpToPx(100))
                .build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                LogUtil.debug("hhh---,onError code:" + code);
                LogUtil.debug("hhh---,onError message:" + message);
                if(callback != null)
                {
                    callback.onError();
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                // A timeout arrives only through onTimeout, not onError, so a caller waiting for a
                // result has to handle both.
                LogUtil.debug("hhh---,onTimeout");
                if(callback != null)
                {
                    callback.onTimeout();
                }
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd splashAd) {
                LogUtil.debug("hhh---,onSplashAdLoad");
                if(callback != null)
                {
                    // The callback is told before the null check, so onAdLoaded can receive null;
                    // in that case nothing is added to the container.
                    callback.onAdLoaded(splashAd);
                }
                if(splashAd == null){
                    return;
                }
                //获取SplashView
                View view = splashAd.getSplashView();
                //把SplashView添加到ViewGroup中
                container.removeAllViews();
                container.addView(view);
                //setSplashInteractionListener-设置开屏广告互动监听回调
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AdStatReporter.reportPlatformAd(AppState.AdLocation.SPLASH, "Splash", "Click");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdStatReporter.reportPlatformAd(AppState.AdLocation.SPLASH, "Splash", "Show");
                    }

                    // Skip and natural end both map to onAdFinished, so callers cannot tell them
                    // apart.
                    @Override
                    public void onAdSkip() {
                        if(callback != null)
                        {
                            callback.onAdFinished();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if(callback != null)
                        {
                            callback.onAdFinished();
                        }
                    }
                });

                //设置下载监听
                if (splashAd.getInteractionType() == 4) {
                    splashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow=false;
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow){
                                hasShow=true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            AdStatReporter.reportPlatformAd(AppState.AdLocation.SPLASH, "Splash", "Install");
                        }
                    });
                }
            }
        }, 3000);
    }
}
