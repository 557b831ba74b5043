/*
 * Stand-in for the TalkingData analytics agent, which no registry serves: it keeps its settings and
 * logs each event while LOG_ON instead of sending it.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    public static boolean LOG_ON = false;
    private static boolean reportUncaughtExceptions;

    public static void init(Context context) {
        log("init " + context.getPackageName());
    }

    public static void setReportUncaughtExceptions(boolean report) {
        // Only kept here; the real agent then reports crashes, this stub never does.
        reportUncaughtExceptions = report;
    }

    public static void onEvent(Context context, String eventId) {
        log(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log(eventId + " " + label);
    }

    private static void log(String message) {
        if (LOG_ON) Log.i("TCAgent", message);
    }
}
