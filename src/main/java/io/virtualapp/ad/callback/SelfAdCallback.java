/*
 * Events a self ad display reports: shown, clicked, closed or skipped.
 */
package io.virtualapp.ad.callback;

public interface SelfAdCallback {

    void onShow();

    void onClick();

    void onClose();

    void onSkip();
}
