/*
 * Stand-in for the YLH ad SDK and its adapter, which are not rebuilt here: shows PlaceholderAdSdk's
 * placeholders.
 */
package com.ad.adcoresdk.module.GDT;

import android.content.Context;

import com.ad.adcoresdk.manager.beans.AdInfo;
import com.ad.adcoresdk.module.PlaceholderAdSdk;

public class GdtAdSdk extends PlaceholderAdSdk {
    public GdtAdSdk(Context context, AdInfo adInfo) {
    }
}
