/*
 * Stand-in for the ad SDKs, which are not rebuilt here: every ad is a plain placeholder, one solid view
 * with the word 广告, reported through the listener calls a real ad makes and closed by the user.
 * TTAdSdk and GdtAdSdk extend it; the com.baidu.mobads stand-ins use its view, dialog and splash.
 */
package com.ad.adcoresdk.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ad.adcoresdk.manager.UiHandler;

public class PlaceholderAdSdk implements AdSdk {
    private AdCallBack fullScreenCallBack;

    /** Makes the view the placeholder ad. */
    public static <T extends TextView> T style(T view) {
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setPadding(48, 48, 48, 48);
        view.setBackgroundColor(Color.rgb(0xEF, 0x6C, 0x00));
        return view;
    }

    /** Shows the placeholder in a dialog; a tap on it or back closes the dialog and runs onClose. */
    public static View dialog(Context context, Runnable onClose) {
        TextView view = style(new TextView(context));
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return view;
    }

    /** Fills the container with the placeholder; onTap runs on a tap, or else onTimeout after 3 s, once. */
    public static View splash(ViewGroup container, Runnable onTap, Runnable onTimeout) {
        TextView view = style(new TextView(container.getContext()));
        boolean[] ended = {false};
        view.setOnClickListener(v -> end(ended, onTap));
        UiHandler.postMsg(() -> end(ended, onTimeout), 3000);
        container.removeAllViews();
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    private static void end(boolean[] ended, Runnable runnable) {
        if (ended[0]) return;
        ended[0] = true;
        runnable.run();
    }

    @Override
    public void showExpress(Activity activity, AdCallBack callBack) {
        if (callBack != null) callBack.onLoaded();
        show(activity, callBack);
    }

    @Override
    public void loadFullScreen(Activity activity, AdCallBack callBack) {
        fullScreenCallBack = callBack;
        if (callBack != null) callBack.onLoaded();
    }

    @Override
    public void showFullScreen(Activity activity) {
        show(activity, fullScreenCallBack);
    }

    private void show(Activity activity, AdCallBack callBack) {
        View view = dialog(activity, () -> {
            if (callBack != null) callBack.onClose();
        });
        if (callBack != null) callBack.onShow(view, -1);
    }

    @Override
    public void showSplash(Activity activity, AdCallBack callBack, ViewGroup adContainer) {
        View view = splash(adContainer, () -> {
            if (callBack != null) callBack.onSkip();
        }, () -> {
            if (callBack != null) callBack.onClose();
        });
        if (callBack != null) callBack.onShow(view, -1);
    }

    @Override
    public void showBanner(Activity activity, AdCallBack callBack, ViewGroup adContainer, int layW, int layH) {
        adContainer.removeAllViews();
        TextView view = style(new TextView(activity));
        adContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (callBack != null) {
            callBack.onLoaded();
            callBack.onShow(view, -1);
        }
    }

    @Override
    public void onDestory() {
    }
}
