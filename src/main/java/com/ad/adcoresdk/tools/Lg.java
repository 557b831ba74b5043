/*
 * Logs a Throwable at error level under the tag adcoresdk; a null message is logged as "null".
 */
package com.ad.adcoresdk.tools;

import android.util.Log;

public class Lg {
    public static void e(Throwable e) {
        Log.e("adcoresdk", String.valueOf(e.getMessage()), e);
    }
}
