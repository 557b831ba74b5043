/*
 * Adapts one network's SDK to the AdSdk interface, using the placement ids in the AdInfo it was
 * built with for interstitial, reward-video full-screen, splash and banner ads. The constructor
 * enables the SDK's device-id and app-list permissions and registers the app id, so it must run
 * before any placement is requested. Each request method first records a request event through
 * RHTcAgent, then wires an SDK listener that records shows and clicks under the network name and
 * forwards them to the optional AdCallBack. The interstitial and reward-video objects live in
 * fields because later calls, showFullScreen and the retry timer, act on them.
 */
package com.ad.adcoresdk.module.BDAd;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ad.adcoresdk.manager.RHTcAgent;
import com.ad.adcoresdk.manager.UiHandler;
import com.ad.adcoresdk.manager.beans.AdInfo;
import com.ad.adcoresdk.module.AdCallBack;
import com.ad.adcoresdk.module.AdSdk;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.MobadsPermissionSettings;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.baidu.mobads.rewardvideo.RewardVideoAd;

import org.json.JSONObject;

public class BQTAdSdk implements AdSdk {

    private AdInfo mAdInfo;
    private Context mContext;
    /**
     * Replaced on each showExpress call after the previous instance is destroyed.
     */
    private InterstitialAd mInterAd;
    /**
     * Set by loadFullScreen and read by showFullScreen, so showing before any load does nothing.
     */
    private RewardVideoAd mRewardVideoAd;

    public BQTAdSdk(Context context, AdInfo adInfo) {
        this.mContext = context;
        this.mAdInfo = adInfo;
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        AdView.setAppSid(mContext, mAdInfo.getSdkId());
    }

    @Override
    public void showExpress(Activity activity, AdCallBack callBack) {
        RHTcAgent.onEvent("pop_req");
        // Releases the previous interstitial before the field points at a new one, since the field
        // is the only reference kept.
        if (mInterAd != null) {
            mInterAd.destroy();
        }
        mInterAd = new InterstitialAd(activity, mAdInfo.getPopId());

        mInterAd.setListener(new InterstitialAdListener() {

            @Override
            public void onAdReady() {
                Log.i("InterstitialAd", "onAdReady");
                // The ad is shown straight from the ready callback, so showExpress both loads and
                // displays; if the SDK still reports not ready, another load starts, and onLoaded
                // is sent in either case.
                if (mInterAd.isAdReady()) {
                    mInterAd.showAd(activity);
                } else {
                    mInterAd.loadAd();
                }
                if (callBack != null) {
                    callBack.onLoaded();
                }
            }

            @Override
            public void onAdPresent() {
                RHTcAgent.onEvent(mAdInfo.getSdkName(), "pop", "show");
                if (callBack != null) {
                    // Every callback in this class passes null and -1 to onShow and onClick.
                    callBack.onShow(null, -1);
                }
            }

            @Override
            public void onAdClick(InterstitialAd ad) {
                RHTcAgent.onEvent(mAdInfo.getSdkName(), "pop", "click");
                if (callBack != null) {
                    callBack.onClick(null, -1);
                }
            }

            @Override
            public void onAdDismissed() {
                if (callBack != null) {
                    callBack.onClose();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                if (callBack != null) {
                    // Forwards the SDK's failure reason, whereas the other placements report the
                    // fixed text onNoAD.
                    callBack.onError(-1, reason);
                }
            }

        });

        mInterAd.loadAd();
        // The retry reads the field when it runs, so if another showExpress replaced mInterAd
        // within that second, the check applies to the newer ad.
        UiHandler.postMsg(new Runnable() { // 一秒后仍未就绪则重新加载
            public void run() {
                if (!mInterAd.isAdReady()) {
                    mInterAd.loadAd();
                }
            }
        }, 1000);

        Log.i("InterstitialAd", "loaded");
    }

    @Override
    public void loadFullScreen(Activity activity, AdCallBack callBack) {
        RHTcAgent.onEvent("sp_req");
        // Loads only; showFullScreen displays the video later, and onLoaded is sent only from
        // onVideoDownloadSuccess.
        mRewardVideoAd = new RewardVideoAd(activity, mAdInfo.getSpId(), new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                RHTcAgent.onEvent(mAdInfo.getSdkName(), "sp", "show");
                if (callBack != null) {
                    callBack.onShow(null, -1);
                }
            }

            @Override
            public void onAdClick() {
                RHTcAgent.onEvent(mAdInfo.getSdkName(), "sp", "click");
                if (callBack != null) {
                    callBack.onClick(null, -1);
                }
            }

            @Override
            public void onAdFailed(String reason) {
                if (callBack != null) {
                    callBack.onError(-1, "onNoAD");
                }
            }

            // playScale is ignored, so a close is reported the same way however much of the video
            // played.
            @Override
            public void onAdClose(float playScale) {
                if (callBack != null) {
                    callBack.onClose();
                }
            }

            // Completion produces no callback to the caller.
            @Override
            public void playCompletion() {
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (callBack != null) {
                    callBack.onLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {

            }
        });
        mRewardVideoAd.load();
    }

    @Override
    public void showFullScreen(Activity activity) {
        if(mRewardVideoAd!=null) {
            mRewardVideoAd.show();
        }
    }

    @Override
    public void showSplash(Activity activity, AdCallBack callBack, ViewGroup adContainer) {
        RHTcAgent.onEvent("open_req");
        // The splash object is not kept in a field, so after this call the listener is its only
        // link back to the caller.
        new SplashAd(activity, adContainer, new SplashAdListener() {

            @Override
            public void onAdPresent() {
                RHTcAgent.onEvent(mAdInfo.getSdkName(), "open", "show");
                if (callBack != null) {
                    callBack.onShow(null, -1);
                }
            }

            @Override
            public void onAdFailed(String reason) {
                if (callBack != null) {
                    callBack.onError(-1, "onNoAD");
                }
            }

            @Override
            public void onAdDismissed() {
                // Dismissal reaches the caller as onError with the message onADDismissed rather
                // than as onClose.
                if (callBack != null) {
                    callBack.onError(-1, "onADDismissed");
                }
            }

            @Override
            public void onAdClick() {
                RHTcAgent.onEvent(mAdInfo.getSdkName(), "open", "click");
                if (callBack != null) {
                    callBack.onClick(null, -1);
                }
            }

        }, mAdInfo.getOpenId(), true);

    }

    @Override
    public void showBanner(Activity activity, AdCallBack callBack, ViewGroup adContainer, int layW, int layH) {
        RHTcAgent.onEvent("banner_req");
        // Clears the container first so that repeated calls leave a single banner.
        adContainer.removeAllViews();
        AdView adView = new AdView(activity, mAdInfo.getBanId());
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdSwitch() {
            }

            @Override
            public void onAdShow(JSONObject info) {
                Log.e("bannerAd", "show");
                RHTcAgent.onEvent(mAdInfo.getSdkName(), "banner", "show");
                if (callBack != null) {
                    callBack.onShow(null, -1);
                }
            }

            @Override
            public void onAdReady(AdView view) {
                Log.e("bannerAd", "ready");
                if (callBack != null) {
                    callBack.onLoaded();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                if (callBack != null) {
                    callBack.onError(-1, "onNoAD");
                }
            }

            @Override
            public void onAdClick(JSONObject info) {
                RHTcAgent.onEvent(mAdInfo.getSdkName(), "banner", "click");
                if (callBack != null) {
                    callBack.onClick(null, -1);
                }
            }

            @Override
            public void onAdClose(JSONObject info) {
            }
        });

        // w is the shorter screen side, so the banner takes the portrait width even in landscape,
        // and h is 8/20 of layW; on a 1080x1920 screen with layW 600 this gives w 1080 and h 240,
        // and layH is not used.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int w = Math.min(dm.widthPixels, dm.heightPixels);
        int h = (layW * 8) / 20;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        // Pins the banner to the top of the container.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adContainer.addView(adView, params);
    }

    @Override
    public void onDestory() {

    }
}
