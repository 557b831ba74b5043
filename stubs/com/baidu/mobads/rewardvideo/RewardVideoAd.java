/*
 * Stand-in for the BQT ad SDK, which is not rebuilt here: its ads are PlaceholderAdSdk's placeholders.
 */
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.ad.adcoresdk.module.PlaceholderAdSdk;

public class RewardVideoAd {
    private final Context context;
    private final String adId;
    private final RewardVideoAdListener listener;

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdFailed(String reason);

        void onAdClose(float playScale);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public RewardVideoAd(Context context, String adId, RewardVideoAdListener listener) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(adId)) {
            listener.onAdFailed("no ad id");
        } else {
            listener.onVideoDownloadSuccess();
        }
    }

    /** Shows the placeholder in a dialog; closing it ends the "video" as played through. */
    public void show() {
        // Always closes with a play scale of 1 and never calls playCompletion; the real SDK
        // reports the fraction actually played.
        PlaceholderAdSdk.dialog(context, () -> listener.onAdClose(1f));
        listener.onAdShow();
    }
}
