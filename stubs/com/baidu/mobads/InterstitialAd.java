/*
 * Stand-in for the BQT ad SDK, which is not rebuilt here: its ads are PlaceholderAdSdk's placeholders.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ad.adcoresdk.module.PlaceholderAdSdk;

public class InterstitialAd {
    private final String adId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adId) {
        this.adId = adId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once without fetching, whereas the real SDK answers after loading an ad online.
     */
    public void loadAd() {
        if (TextUtils.isEmpty(adId)) {
            listener.onAdFailed("no ad id");
        } else {
            ready = true;
            listener.onAdReady();
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        PlaceholderAdSdk.dialog(activity, listener::onAdDismissed);
        listener.onAdPresent();
    }

    public void destroy() {
        ready = false;
    }
}
