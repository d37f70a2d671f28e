// Stand-in for the Pangle ad SDK, which no registry serves: only the members the module calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

/** A download ad: shown once attached, over after 3 s; a click downloads and installs the app. */
public class TTSplashAd {

    static final long SHOW_MILLIS = 3000;

    private final View view;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTSplashAd(Context context) {
        view = new View(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.post(() -> {
                    listener.onAdShow(v, getInteractionType());
                    // The ad always ends after a fixed 3 s and onAdSkip never fires. A click fakes
                    // a whole download and install with fixed sizes and names, where the real SDK
                    // downloads the app.
                    v.postDelayed(() -> listener.onAdTimeOver(), SHOW_MILLIS);
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> {
            listener.onAdClicked(v, getInteractionType());
            if (downloadListener != null) {
                downloadListener.onDownloadActive(1024, 512, "app.apk", "app");
                downloadListener.onDownloadFinished(1024, "app.apk", "app");
                downloadListener.onInstalled("app.apk", "app");
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return 4;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
