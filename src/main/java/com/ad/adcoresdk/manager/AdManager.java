/*
 * Holds one process-wide ad controller. It loads cached ad configuration from the "cache.data"
 * file and builds one AdSdk adapter for each network entry in that configuration. Show and destroy
 * requests go to the adapter that the configuration's sdk source selects. init must run first: it
 * stores the Context that adapter construction and resetAd use, starts analytics, and posts
 * message 100 through ServiceHandler. initAd can later replace the configuration, and resetAd
 * drops adapters, configuration and the cache file so that hasAd reports false.
 */
package com.ad.adcoresdk.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ad.adcoresdk.manager.beans.AdInfo;
import com.ad.adcoresdk.manager.beans.RHAdData;
import com.ad.adcoresdk.module.ADSdkEnum;
import com.ad.adcoresdk.module.AdCallBack;
import com.ad.adcoresdk.module.AdSdk;
import com.ad.adcoresdk.module.BDAd.BQTAdSdk;
import com.ad.adcoresdk.module.GDT.GdtAdSdk;
import com.ad.adcoresdk.module.TTAd.TTAdSdk;
import com.ad.adcoresdk.tools.FileTool;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告相关的方法都在这
 */
public final class AdManager {
    /**
     * Created eagerly, so getInstance never returns null and every caller shares the same state.
     */
    private static AdManager manager = new AdManager();
    private RHAdData mAdData;
    private Context mContext;
    private AdInfo currentAd;
    /**
     * Keyed by the enum from AdInfo.getSdk, so a second entry for the same network replaces the
     * earlier adapter instead of adding another.
     */
    private Map<ADSdkEnum, AdSdk> adSdks = new HashMap<>();
    /**
     * Set by init or setAppHandler; sendAppHandleMsg does nothing while this is null.
     */
    private Handler appHandler = null;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return manager;
    }

    public Context getContext() {
        return mContext;
    }

    private void initTd(Context context) {
        TCAgent.LOG_ON = true;
        TCAgent.init(context);
        TCAgent.setReportUncaughtExceptions(true);
    }

    public void init(Context context, Handler appHandler) {
        this.mContext = context;
        initTd(context);
        this.appHandler = appHandler;
        // The cached object is cast directly; when it is null, initFactory returns early and hasAd
        // stays false until initAd supplies data.
        mAdData = (RHAdData) FileTool.readObject(context, "cache.data");
        initAd(mAdData);
        ServiceHandler.sendMsg(100);
    }

    /**
     * Adapters already in adSdks are not removed here, so entries from an earlier configuration
     * remain unless resetAd ran first.
     */
    public void initAd(RHAdData adData) {
        mAdData = adData;
        initFactory();
    }

    private void initFactory() {
        if (mAdData == null) return;
        AdInfo adInfo = mAdData.getAdInfo(ADSdkEnum.CSJ);
        if (adInfo != null) {
            adSdks.put(adInfo.getSdk(), new TTAdSdk(mContext, adInfo));
        }
        adInfo = mAdData.getAdInfo(ADSdkEnum.YLH);
        if (adInfo != null) {
            adSdks.put(adInfo.getSdk(), new GdtAdSdk(mContext, adInfo));
        }
        adInfo = mAdData.getAdInfo(ADSdkEnum.BQT);
        if (adInfo != null) {
            adSdks.put(adInfo.getSdk(), new BQTAdSdk(mContext, adInfo));
        }
    }

    /**
     * ADSdkEnum.getSdk maps the string to an enum; a name with no enum value, or with no adapter
     * built for it, yields null.
     */
    public AdSdk getAdSdk(String name) {
        ADSdkEnum adSdkEnum = ADSdkEnum.getSdk(name);
        if (adSdkEnum != null) {
            return adSdks.get(adSdkEnum);
        }
        return null;
    }

    /**
     * Returns 0 when no configuration is loaded.
     */
    public int getUserId() {
        if (mAdData != null) return mAdData.getUserId();
        return 0;
    }

    public void resetAd() {
        adSdks.clear();
        mAdData = null;
        currentAd = null;
        // Builds the same file name that init reads, under the app's files directory.
        FileTool.delete(mContext.getFilesDir() + "/cache.data");
    }

    public boolean hasAd() {
        return mAdData != null;
    }

    public void setAppHandler(Handler appHandler) {
        this.appHandler = appHandler;
    }

    /**
     * type selects the placement: 1 is interstitial; 2 is banner and needs args of container,
     * width and height; 3 is splash and needs args of only the container; 4 loads a full-screen
     * ad. Wrong arg counts and other types do nothing, for example type 2 with args {container,
     * 600, 100} calls showBanner with layW 600 and layH 100.
     */
    public void showAd(int type, Activity activity, AdCallBack callBack, Object[] args) {
        // currentAd is looked up again on every call, so a new sdk source from initAd takes effect
        // on the next request.
        currentAd = mAdData.getAdInfo(mAdData.getSdkSource());
        if (currentAd == null) {
            return;
        }
        AdSdk adSdk = getAdSdk(currentAd.getSdkName());
        if (adSdk == null) return;
        switch (type) {
            case 1://插屏
                adSdk.showExpress(activity, callBack);
                break;
            case 2://横幅
                if (args != null && args.length == 3) {
                    adSdk.showBanner(activity, callBack, (ViewGroup) args[0], (Integer) args[1], (Integer) args[2]);
                }
                break;
            case 3://开屏
                if (args != null && args.length == 1) {
                    adSdk.showSplash(activity, callBack, (ViewGroup) args[0]);
                }
                break;
            case 4://全屏
                adSdk.loadFullScreen(activity, callBack);
                break;
        }
    }

    /**
     * Only displays what a type 4 showAd loaded; returns false when configuration, entry or
     * adapter is missing, and true once the adapter was asked to show.
     */
    public boolean showFullAd(Activity activity) {
        if (mAdData == null) return false;
        currentAd = mAdData.getAdInfo(mAdData.getSdkSource());
        if (currentAd == null) {
            return false;
        }
        AdSdk adSdk = getAdSdk(currentAd.getSdkName());
        if (adSdk == null) return false;
        adSdk.showFullScreen(activity);
        return true;
    }

    /**
     * Passes teardown only to the currently selected adapter, with the same false cases as
     * showFullAd.
     */
    public boolean onDestory() {
        if (mAdData == null) return false;
        currentAd = mAdData.getAdInfo(mAdData.getSdkSource());
        if (currentAd == null) {
            return false;
        }
        AdSdk adSdk = getAdSdk(currentAd.getSdkName());
        if (adSdk == null) return false;
        adSdk.onDestory();
        return true;
    }

    public void sendAppHandleMsg(int what) {
        if (appHandler != null)
            appHandler.sendEmptyMessage(what);
    }



}
