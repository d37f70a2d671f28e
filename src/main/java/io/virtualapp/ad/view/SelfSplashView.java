/*
 * Splash variant that wraps the caller's callback: after onShow it schedules onClose on the view's
 * handler, and cancels it on a click or on the skip text.
 */
package io.virtualapp.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import io.virtualapp.ad.callback.SelfAdCallback;
import io.virtualapp.bean.AdConfigRet;

/**
 * 自有开屏广告: the root of layout/view_self_splash, whose close text reads 跳过
 */
public class SelfSplashView extends SelfInteractionView {

    /**
     * At 4900 ms after onShow nothing has closed yet; at 5000 ms onClose arrives.
     */
    private static final long SHOW_MILLIS = 5000;

    public SelfSplashView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * As SelfInteractionView, but onClose comes 5 seconds after onShow, and the skip text calls
     * onSkip. A click or skip cancels the pending onClose.
     */
    @Override
    public void bind(AdConfigRet.DataBean.ResultBean.AdBean adBean, final SelfAdCallback callback)
    {
        // One Runnable object is kept because removeCallbacks matches by identity; a new lambda
        // would not cancel the posted one.
        final Runnable close = callback::onClose;
        super.bind(adBean, new SelfAdCallback() {
            @Override
            public void onShow() {
                callback.onShow();
                postDelayed(close, SHOW_MILLIS);
            }

            @Override
            public void onClick() {
                removeCallbacks(close);
                callback.onClick();
            }

            @Override
            public void onClose() {
                removeCallbacks(close);
                callback.onSkip();
            }

            @Override
            public void onSkip() {
                callback.onSkip();
            }
        });
    }
}
