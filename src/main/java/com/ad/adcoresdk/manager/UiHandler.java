/*
 * Schedules a Runnable on the main looper, whatever thread the caller is on.
 */
package com.ad.adcoresdk.manager;

import android.os.Handler;
import android.os.Looper;

public class UiHandler {
    /** Runs it on the main thread after the delay in milliseconds. */
    public static void postMsg(Runnable runnable, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }
}
