/*
 * Keeps the privacy consent flag in a private SharedPreferences file named adcoresdk.
 */
package com.ad.adcoresdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesTools {
    private static final String KEY_SHOW_PRIVACY_DIALOG = "isShowPrivacyDialog";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("adcoresdk", Context.MODE_PRIVATE);
    }

    /** True until the user has agreed to the privacy text. */
    public static boolean getIsShowPrivacyDialog(Context context) {
        // Defaults to true when the key was never written, so a fresh install shows the dialog.
        return preferences(context).getBoolean(KEY_SHOW_PRIVACY_DIALOG, true);
    }

    public static void setIsShowPrivacyDialog(Context context, boolean show) {
        // apply updates the in-memory value at once and writes to disk later, so an immediate read
        // already sees the new flag.
        preferences(context).edit().putBoolean(KEY_SHOW_PRIVACY_DIALOG, show).apply();
    }
}
