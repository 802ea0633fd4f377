// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is an ad service and is not
// rebuilt here: only the members NoticeAdUI calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * A full-screen video ad. The stand-in plays no video: showing it reports the ad shown, the
 * video played to its end and the ad closed, in that order.
 */
public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        if (listener != null) {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        }
    }
}
