/*
 * Each call builds a new main-looper Handler whose callback takes every message, so any what other
 * than 100 is dropped without effect. The answer goes back through AdManager.sendAppHandleMsg.
 */
package com.ad.adcoresdk.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * Handles AdManager's messages on the main thread. For 100 it answers the app's handler: 100 when the
 * cached configuration has ad data, else 101; there is no ad server to ask.
 */
public class ServiceHandler {
    public static void sendMsg(int what) {
        new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 100) {
                AdManager.getInstance().sendAppHandleMsg(AdManager.getInstance().hasAd() ? 100 : 101);
            }
            return true;
        }).sendEmptyMessage(what);
    }
}
