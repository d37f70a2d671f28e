/*
 * Ad view whose bind wires the image and close text of its inflated layout to a SelfAdCallback,
 * loading the image through ImageLoader; iv_ad and tv_close must be inflated before bind.
 */
package io.virtualapp.ad.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import io.virtualapp.R;
import io.virtualapp.ad.callback.SelfAdCallback;
import io.virtualapp.bean.AdConfigRet;
import io.virtualapp.util.ImageCallback;
import io.virtualapp.util.ImageLoader;

/**
 * 自有插屏广告: the root of layout/view_self_interaction
 */
public class SelfInteractionView extends FrameLayout {

    public SelfInteractionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Loads the ad's image; once it shows, onShow. A tap on the image opens jumpUrl and calls
     * onClick, the close text calls onClose, and an image that fails calls onSkip.
     */
    public void bind(final AdConfigRet.DataBean.ResultBean.AdBean adBean, final SelfAdCallback callback)
    {
        final ImageView imageView = findViewById(R.id.iv_ad);
        // Set before the image arrives, so a tap opens jumpUrl even while the image is still
        // empty; the jump starts before the callback runs.
        imageView.setOnClickListener(v -> {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adBean.getJumpUrl())));
            callback.onClick();
        });
        findViewById(R.id.tv_close).setOnClickListener(v -> callback.onClose());
        ImageLoader.getInstance().load(adBean.getImgUrl(), new ImageCallback<Bitmap>() {
            @Override
            public void onStart(Uri uri) {

            }

            @Override
            public void onSuccess(Uri uri, Bitmap data) {
                // ImageLoader answers on the main thread, so the view may be touched here; onShow
                // comes only after the image is set.
                imageView.setImageBitmap(data);
                callback.onShow();
            }

            @Override
            public void onFailure(Uri uri, Throwable throwable) {
                callback.onSkip();
            }
        });
    }
}
