/*
 * Shows the lockscreen entry of the ad config above the keyguard in a SelfInteractionView and ends
 * itself on every outcome; only a loaded image reports Show, and only a tap records lastAd and
 * reports Click.
 */
package io.virtualapp.ad.locker;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import io.virtualapp.AppState;
import io.virtualapp.R;
import io.virtualapp.ad.callback.SelfAdCallback;
import io.virtualapp.ad.util.AdStatReporter;
import io.virtualapp.ad.view.SelfInteractionView;
import io.virtualapp.bean.AdConfigRet;

/**
 * 锁屏广告: shows the lock-screen ad over the lock screen
 */
public class LockerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this window appear above the keyguard, since LockerService starts it when the
        // screen goes off.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.view_self_interaction);
        final AdConfigRet.DataBean.ResultBean.AdBean adBean = AppState.adConfig.getResult().getLockscreen();
        SelfInteractionView interactionView = findViewById(R.id.self_interaction_view);
        interactionView.bind(adBean, new SelfAdCallback() {
            @Override
            public void onShow() {
                AdStatReporter.reportSelfAd(adBean.getAdvId(), adBean.getId(), "Show");
            }

            @Override
            public void onClick() {
                AppState.lastAd = adBean;
                AdStatReporter.reportSelfAd(adBean.getAdvId(), adBean.getId(), "Click");
                finish();
            }

            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onSkip() {
                finish();
            }
        });
    }
}
