/*
 * A full-screen ad takes two calls: loadFullScreen with the callback, then showFullScreen without
 * one. The splash and banner calls also receive the ViewGroup to use as adContainer.
 */
package com.ad.adcoresdk.module;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * One ad SDK source, as AdManager drives it.
 */
public interface AdSdk {
    void showExpress(Activity activity, AdCallBack callBack);

    void loadFullScreen(Activity activity, AdCallBack callBack);

    void showFullScreen(Activity activity);

    void showSplash(Activity activity, AdCallBack callBack, ViewGroup adContainer);

    void showBanner(Activity activity, AdCallBack callBack, ViewGroup adContainer, int layW, int layH);

    void onDestory();
}
