/*
 * Shows the interstitial ad from the shared ad configuration in a dialog that cannot be cancelled,
 * and passes the bound view's show, click, close and skip events on to the caller's callback. Show
 * and click are sent to the stats reporter, and a click also records the ad in AppState.lastAd.
 */
package io.virtualapp.ad.platform;

import android.app.Dialog;

import io.virtualapp.AppState;
import io.virtualapp.R;
import io.virtualapp.ad.callback.SelfAdCallback;
import io.virtualapp.ad.util.AdStatReporter;
import io.virtualapp.ad.view.SelfInteractionView;
import io.virtualapp.base.ui.HostActivity;
import io.virtualapp.bean.AdConfigRet;

/**
 * 插屏广告
 */
public class InterstitialAd {

    private HostActivity activity;

    public InterstitialAd(HostActivity activity)
    {
        this.activity = activity;
    }

    public void showInterstitial(SelfAdCallback callback)
    {
        AdConfigRet.DataBean.ResultBean.AdBean adBean = AppState.adConfig.getResult().getInterstitial();
        Dialog dialog = new Dialog(activity, R.style.CustomConfirmDialog);
        // Back presses and outside taps cannot close the dialog, so it only goes away through the
        // view's click, close or skip events.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.view_self_interaction);

        SelfInteractionView interactionView = dialog.findViewById(R.id.self_interaction_view);
        interactionView.bind(adBean, new SelfAdCallback() {
            @Override
            public void onShow() {
                AdStatReporter.reportSelfAd(adBean.getAdvId(), adBean.getId(), "Show");
                callback.onShow();
            }

            @Override
            public void onClick() {
                AdStatReporter.reportSelfAd(adBean.getAdvId(), adBean.getId(), "Click");
                // Stored before the dialog is dismissed and before the caller is notified, so the
                // caller's onClick already sees this ad as lastAd.
                AppState.lastAd = adBean;
                dialog.dismiss();
                callback.onClick();
            }

            @Override
            public void onClose() {
                dialog.dismiss();
                callback.onClose();
            }

            @Override
            public void onSkip() {
                dialog.dismiss();
                callback.onSkip();
            }
        });

        dialog.show();
    }

}
