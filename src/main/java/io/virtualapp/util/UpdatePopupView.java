/*
 * Loads an image and, only once it arrives, shows it in a dialog on the given activity; tapping
 * the image opens jumpUrl, dismisses the dialog and then notifies the listener.
 */
package io.virtualapp.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import io.virtualapp.R;

/**
 * 更新弹窗: the ad image in a cancelable dialog
 */
public class UpdatePopupView {

    private Activity activity;

    public UpdatePopupView(Activity activity)
    {
        this.activity = activity;
    }

    public void show(String imgUrl, final String jumpUrl, final UpdatePopupListener listener)
    {
        ImageLoader.getInstance().load(imgUrl, new ImageCallback<Bitmap>() {
            @Override
            public void onStart(Uri uri) {

            }

            @Override
            public void onSuccess(Uri uri, Bitmap data) {
                // Built in the success callback on the main thread, so nothing appears and the
                // listener hears nothing if the image fails.
                final Dialog dialog = new Dialog(activity, R.style.CustomConfirmDialog);
                ImageView imageView = new ImageView(activity);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(data);
                imageView.setOnClickListener(v -> {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl)));
                    dialog.dismiss();
                    listener.onClick();
                });
                dialog.setContentView(imageView);
                dialog.show();
                // onShow comes after dialog.show(); cancelling the dialog calls neither listener
                // method.
                listener.onShow();
            }

            @Override
            public void onFailure(Uri uri, Throwable throwable) {
                LogUtil.debug("hhh---,UpdatePopup image failed:" + uri);
            }
        });
    }

    public interface UpdatePopupListener
    {
        void onShow();

        void onClick();
    }
}
