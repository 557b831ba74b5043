/*
 * Stand-in for the BQT ad SDK, which is not rebuilt here: its ads are PlaceholderAdSdk's placeholders.
 */
package com.baidu.mobads;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ad.adcoresdk.module.PlaceholderAdSdk;

/** Puts the placeholder into its container; dismissed on a tap or after a few seconds. */
public class SplashAd {
    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String adId, boolean canClick) {
        if (TextUtils.isEmpty(adId)) {
            listener.onAdFailed("no ad id");
            return;
        }
        // Taps give onAdDismissed here; the real SDK reports them through onAdClick.
        PlaceholderAdSdk.splash(container, listener::onAdDismissed, listener::onAdDismissed);
        listener.onAdPresent();
    }
}
