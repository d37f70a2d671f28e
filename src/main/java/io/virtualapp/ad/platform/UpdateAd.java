/*
 * Shows the update-popup ad from the shared configuration through an UpdatePopupView built on the
 * host activity. It first makes the same missing-config, time-window and installed-package checks
 * as the other self ads. The popup gets the ad's image and jump URLs. Its show and click events
 * are reported and passed to the caller, and a click also records the ad in AppState.lastAd. True
 * means the popup was asked to show.
 */
package io.virtualapp.ad.platform;

import io.virtualapp.AppState;
import io.virtualapp.ad.callback.SelfAdCallback;
import io.virtualapp.ad.util.AdInstalledChecker;
import io.virtualapp.ad.util.AdStatReporter;
import io.virtualapp.ad.util.AdTimeChecker;
import io.virtualapp.base.ui.HostActivity;
import io.virtualapp.bean.AdConfigRet;
import io.virtualapp.util.LogUtil;
import io.virtualapp.util.UpdatePopupView;

/**
 * 展示更新弹窗广告
 */
public class UpdateAd {

    private HostActivity activity;

    public UpdateAd(HostActivity activity)
    {
        this.activity = activity;
    }

    public boolean showUpdatePopup(SelfAdCallback callback)
    {
        // The checks short-circuit left to right, so getResult is only called once adConfig is
        // known to be non-null.
        if(AppState.adConfig == null || AppState.adConfig.getResult() == null || AppState.adConfig.getResult().getUpdatepop() == null)
        {
            LogUtil.debug("hhh---,SelfUpdateAd is null");
            return false;
        }
        final AdConfigRet.DataBean.ResultBean.AdBean adBean = AppState.adConfig.getResult().getUpdatepop();
        //判断时间
        if(!AdTimeChecker.isInTime(adBean.getTimeType(), adBean.getTime()))
        {
            LogUtil.debug("hhh---,SelfUpdateAd is out time");
            return false;
        }
        //判断应用是否已经安装
        if(AdInstalledChecker.isInstalled(activity, adBean.getParent().getPackageName()))
        {
            LogUtil.debug("hhh---,SelfUpdateAd is exist");
            return false;
        }

        UpdatePopupView updatePopupView = new UpdatePopupView(activity);
        updatePopupView.show(adBean.getImgUrl(), adBean.getJumpUrl(), new UpdatePopupView.UpdatePopupListener() {
            @Override
            public void onShow() {
                AdStatReporter.reportSelfAd(adBean.getAdvId(), adBean.getId(), "Show");
                callback.onShow();
            }

            @Override
            public void onClick() {
                // Stored before reporting and forwarding, so the caller's onClick already sees it
                // as lastAd.
                AppState.lastAd = adBean;
                LogUtil.debug("hhh---,onClick lastAd:" + AppState.lastAd);
                AdStatReporter.reportSelfAd(adBean.getAdvId(), adBean.getId(), "Click");
                callback.onClick();
            }
        });

        return true;
    }

}
