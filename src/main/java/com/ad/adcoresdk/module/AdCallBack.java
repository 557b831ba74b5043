/*
 * An AdSdk reports progress for one ad here. onShow and onClick also pass the ad's View and an int
 * layerId.
 */
package com.ad.adcoresdk.module;

import android.view.View;

public interface AdCallBack {
    void onSkip();

    void onError(int code, String message);

    void onClick(View view, int layerId);

    void onLoaded();

    void onShow(View view, int layerId);

    void onClose();
}
