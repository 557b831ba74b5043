/*
 * Stand-in for the CSJ ad SDK and its adapter, which are not rebuilt here: shows PlaceholderAdSdk's
 * placeholders.
 */
package com.ad.adcoresdk.module.TTAd;

import android.content.Context;

import com.ad.adcoresdk.manager.beans.AdInfo;
import com.ad.adcoresdk.module.PlaceholderAdSdk;

public class TTAdSdk extends PlaceholderAdSdk {
    public TTAdSdk(Context context, AdInfo adInfo) {
    }
}
