/*
 * Wraps the ad SDK's reward video. loadVideoAd requests an ad for a slot id and keeps the loaded
 * ad in rewardVideoAd, and showVideoAd plays it later on the host activity. Load and playback
 * events are passed to the optional RewardAdCallback given to setCallback, which is read each time
 * an event fires, so a callback set after loading still gets later events. Bar clicks and
 * completed views go to the stats reporter. A show can only happen after onRewardVideoAdLoad has
 * stored an ad, and a load error clears any ad already held.
 */
package io.virtualapp.ad.platform;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import io.virtualapp.AppState;
import io.virtualapp.ad.AdManager;
import io.virtualapp.ad.callback.RewardAdCallback;
import io.virtualapp.ad.util.AdStatReporter;
import io.virtualapp.base.ui.HostActivity;
import io.virtualapp.util.LogUtil;
import io.virtualapp.util.ScreenUtil;

/**
 * 激励广告
 */
public class RewardVideoAd {

    private HostActivity activity;
    public String codeId = "";

    /**
     * Created once in the constructor from AdManager for this activity and reused for every load.
     */
    private TTAdNative adNative;

    /**
     * Null until a load succeeds and reset to null on a load error; showVideoAd checks it before
     * playing.
     */
    private TTRewardVideoAd rewardVideoAd;

    private RewardAdCallback callback;

    public RewardVideoAd(HostActivity activity)
    {
        this.activity = activity;
        adNative = AdManager.get().createAdNative(activity);
    }

    //通过AdSlot设置AdSlot参数
    private AdSlot buildAdSlot(String codeId){
        return new AdSlot.Builder()
                .setCodeId(codeId)//广告位ID
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ScreenUtil.of(activity).getScreenWidth(), ScreenUtil.of(activity).getScreenHeight())
                .setRewardName("奖励") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                //用户id
                .setUserID("0")
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //视频播放方向
                .build();
    }

    public void setCallback(RewardAdCallback callback)
    {
        this.callback = callback;
    }


    public void loadVideoAd(String codeId) {
        LogUtil.debug("hhh---,loadVideoAd:" + codeId);
        adNative.loadRewardVideoAd(buildAdSlot(codeId), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.debug("hhh---,onError code:" + code);
                LogUtil.debug("hhh---,onError message:" + message);
                // Clearing the held ad makes a later showVideoAd return false instead of playing
                // an older ad.
                rewardVideoAd = null;
                if(callback != null)
                {
                    callback.onLoadError();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtil.debug("hhh---,onRewardVideoAdLoad");
                rewardVideoAd = ad;
                // The interaction listener is attached as soon as the ad arrives, before any show,
                // so playback events are caught from the start.
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtil.debug("hhh---,onAdShow");
                        if(callback != null)
                        {
                            callback.onAdShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.debug("hhh---,onAdVideoBarClick");
                        AdStatReporter.reportPlatformAd(AppState.AdLocation.REWARD_VIDEO, "Video", "Click");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.debug("hhh---,onAdClose");
                        if(callback != null)
                        {
                            callback.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.debug("hhh---,onVideoComplete");
                        if(callback != null)
                        {
                            callback.onVideoComplete();
                        }
                        // The watch is reported on completion, after the caller is told;
                        // onRewardVerify below only logs.
                        AdStatReporter.reportPlatformAd(AppState.AdLocation.REWARD_VIDEO, "Video", "Watch");
                    }

                    @Override
                    public void onVideoError() {
                        LogUtil.debug("hhh---,onVideoError");
                        if(callback != null)
                        {
                            callback.onVideoError();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        LogUtil.debug("hhh---,onRewardVerify");
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.debug("hhh---,onSkippedVideo");
                        if(callback != null)
                        {
                            callback.onSkippedVideo();
                        }
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.debug("hhh---,onRewardVideoCached");
                // Forwarded as onVideoCached, separately from the load itself, which has already
                // stored the ad.
                if(callback != null)
                {
                    callback.onVideoCached();
                }
            }
        });
    }

    public boolean showVideoAd() {
        // A finishing activity cannot host the player, so nothing is shown and false is returned;
        // otherwise true means playback was requested with a custom scene and a fixed scene name.
        if(activity.isFinishing())
        {
            return false;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            return true;
        }
        return false;
    }

}
