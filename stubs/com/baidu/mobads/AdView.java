/*
 * Stand-in for the BQT ad SDK, which is not rebuilt here: its ads are PlaceholderAdSdk's placeholders.
 */
package com.baidu.mobads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ad.adcoresdk.module.PlaceholderAdSdk;

import org.json.JSONObject;

/** The banner: the placeholder view, reporting onAdReady and onAdShow once attached. */
public class AdView extends TextView {
    private static String appSid;
    private final String adId;
    private AdViewListener listener;

    public AdView(Context context, String adId) {
        super(context);
        this.adId = adId;
        PlaceholderAdSdk.style(this);
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(new JSONObject());
        });
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reports ready and shown on attach without fetching anything, while the real banner first
        // loads an ad over the network.
        if (listener == null) return;
        if (TextUtils.isEmpty(adId)) {
            listener.onAdFailed("no ad id");
        } else {
            listener.onAdReady(this);
            listener.onAdShow(new JSONObject());
        }
    }
}
