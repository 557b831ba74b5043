/*
 * Stand-in for the BQT ad SDK, which is not rebuilt here: its ads are PlaceholderAdSdk's placeholders.
 */
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);
}
