/*
 * Trampoline with no layout: it reads the notice bar ad from AppState at tap time, records it as
 * lastAd, reports the click, opens its jumpUrl and finishes at once.
 */
package io.virtualapp.ad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.virtualapp.AppState;
import io.virtualapp.ad.util.AdStatReporter;
import io.virtualapp.bean.AdConfigRet;

/**
 * Opened by a tap on the notification ad: reports the click, opens the ad's jump url and finishes.
 */
public class NotifyBlankActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the current config, so AppState.adConfig must already hold a noticebar entry when
        // the tap arrives.
        AdConfigRet.DataBean.ResultBean.AdBean adBean = AppState.adConfig.getResult().getNoticebar();
        AppState.lastAd = adBean;
        AdStatReporter.reportSelfAd(adBean.getAdvId(), adBean.getId(), "Click");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adBean.getJumpUrl())));
        finish();
    }
}
