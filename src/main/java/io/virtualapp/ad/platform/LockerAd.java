/*
 * Decides whether the lock-screen ad from the shared configuration may run and, if it may, starts
 * the lock-screen service. It returns false and starts nothing when the config or its lockscreen
 * entry is missing, when the ad fails its time-window check, or when the advertised package is
 * already installed.
 */
package io.virtualapp.ad.platform;

import io.virtualapp.AppState;
import io.virtualapp.ad.callback.SelfAdCallback;
import io.virtualapp.ad.locker.LockerService;
import io.virtualapp.ad.util.AdInstalledChecker;
import io.virtualapp.ad.util.AdTimeChecker;
import io.virtualapp.base.ui.HostActivity;
import io.virtualapp.bean.AdConfigRet;
import io.virtualapp.util.LogUtil;

/**
 * 展示锁屏广告
 */
public class LockerAd {

    private HostActivity activity;

    public LockerAd(HostActivity activity)
    {
        this.activity = activity;
    }

    public boolean showLockScreen(SelfAdCallback callback)
    {
        if(AppState.adConfig == null || AppState.adConfig.getResult() == null || AppState.adConfig.getResult().getLockscreen() == null)
        {
            LogUtil.debug("hhh---,SelfLockerAd is null");
            return false;
        }
        AdConfigRet.DataBean.ResultBean.AdBean adBean = AppState.adConfig.getResult().getLockscreen();
        //判断时间
        if(!AdTimeChecker.isInTime(adBean.getTimeType(), adBean.getTime()))
        {
            LogUtil.debug("hhh---,SelfLockerAd is out time");
            return false;
        }
        //判断应用是否已经安装
        if(AdInstalledChecker.isInstalled(activity, adBean.getParent().getPackageName()))
        {
            LogUtil.debug("hhh---,SelfLockerAd is exist");
            return false;
        }

        // Reached only after all three checks pass; true tells the caller the service was started.
        LockerService.start(activity);

        return true;
    }
}
