/*
 * Shows the splash ad from the shared configuration as a self-drawn view added to the caller's
 * FrameLayout. It returns false when the splash entry is missing, outside its time window, or its
 * package is already installed. Otherwise it inflates the view, binds the ad with a wrapper
 * callback and returns true. The wrapper passes each event to the caller; for show and click it
 * also reports the event, and a click records the ad in AppState.lastAd.
 */
package io.virtualapp.ad.platform;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import io.virtualapp.AppState;
import io.virtualapp.R;
import io.virtualapp.ad.callback.SelfAdCallback;
import io.virtualapp.ad.util.AdInstalledChecker;
import io.virtualapp.ad.util.AdStatReporter;
import io.virtualapp.ad.util.AdTimeChecker;
import io.virtualapp.ad.view.SelfSplashView;
import io.virtualapp.base.ui.HostActivity;
import io.virtualapp.bean.AdConfigRet;
import io.virtualapp.util.LogUtil;

/**
 * 展示开机广告
 */
public class SplashAd {

    private HostActivity activity;

    public SplashAd(HostActivity activity)
    {
        this.activity = activity;
    }

    public boolean showSplashView(SelfAdCallback callback, FrameLayout frameLayout)
    {
        if(AppState.adConfig == null || AppState.adConfig.getResult() == null || AppState.adConfig.getResult().getSplash() == null)
        {
            LogUtil.debug("hhh---,SelfSplashAd is null");
            return false;
        }
        final AdConfigRet.DataBean.ResultBean.AdBean adBean = AppState.adConfig.getResult().getSplash();
        //判断时间
        if(!AdTimeChecker.isInTime(adBean.getTimeType(), adBean.getTime()))
        {
            LogUtil.debug("hhh---,SelfSplashAd is out time");
            return false;
        }
        //判断应用是否已经安装
        if(AdInstalledChecker.isInstalled(activity, adBean.getParent().getPackageName()))
        {
            LogUtil.debug("hhh---,SelfSplashAd is exist");
            return false;
        }

        // Inflated with no parent, so the root layout params from the XML are dropped and the view
        // gets the frame's default params when it is added below.
        SelfSplashView splashView = (SelfSplashView) LayoutInflater.from(activity).inflate(R.layout.view_self_splash, null);
        splashView.bind(adBean, new SelfAdCallback() {
            @Override
            public void onShow() {
                callback.onShow();
                AdStatReporter.reportSelfAd(adBean.getAdvId(), adBean.getId(), "Show");
            }

            @Override
            public void onClick() {
                // Here the caller is told first and the stats and lastAd are updated afterward;
                // close and skip only forward, leaving removal of the view to the caller.
                callback.onClick();
                AppState.lastAd = adBean;
                AdStatReporter.reportSelfAd(adBean.getAdvId(), adBean.getId(), "Click");
            }

            @Override
            public void onClose() {
                callback.onClose();
            }

            @Override
            public void onSkip() {
                callback.onSkip();
            }
        });
        frameLayout.addView(splashView);

        return true;
    }

}
