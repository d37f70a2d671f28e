/*
 * Events of a platform reward video, e.g. onVideoCached, onAdShow, onVideoComplete, then
 * onAdClose.
 */
package io.virtualapp.ad.callback;

public interface RewardAdCallback {

    void onLoadError();

    void onAdShow();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();

    void onVideoCached();
}
