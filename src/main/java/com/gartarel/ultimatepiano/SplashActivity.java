/*
 * Shows a launch screen that starts the ad SDK and then hands control to PianoMainActivity.
 * onCreate passes mHandler to AdManager.init, and the handler reacts to message code 100 by
 * showing an ad in the splash container and to 101 by moving on at once. Skip, close, error and
 * any Throwable in the handler all lead to next(), which starts the main screen and finishes this
 * one. canJump, set when the ad is clicked, delays that move until onResume.
 */
package com.gartarel.ultimatepiano;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ad.adcoresdk.manager.AdManager;
import com.ad.adcoresdk.module.AdCallBack;
import com.ad.adcoresdk.tools.Lg;

public class SplashActivity extends AppCompatActivity {
    FrameLayout mSplashContainer;
    /**
     * Stays false until the ad is clicked; once true, onError no longer moves on and onResume does
     * instead.
     */
    private Boolean canJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        /*
         * 初始化广告SDK
         */
        AdManager.getInstance().init(this.getApplicationContext(), mHandler);
    }

    /**
     * Built as a field initializer, so it already exists when onCreate hands it to init; the
     * no-argument Handler binds to the looper of the thread that creates the activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 100:
                        /*
                         * 显示开机广告
                         */
                        AdManager.getInstance().showAd(3, SplashActivity.this, new AdCallBack() {
                            /*
                             * 这里可以按需求处理广告事件
                             */
                            @Override
                            public void onSkip() {
                                next();
                            }

                            @Override
                            public void onClose() {
                                next();
                            }

                            @Override
                            public void onError(int code, String message) {
                                // After a click the jump waits for onResume, so an error here does
                                // not open the main screen in front of the page the click opened.
                                if (!canJump) {
                                    //避免快速跳转
                                    next();
                                }
                            }

                            @Override
                            public void onClick(View view, int layerId) {
                                canJump = true;
                            }

                            @Override
                            public void onLoaded() {
                            }

                            @Override
                            public void onShow(View view, int layerId) {
                            }
                        }, new Object[]{mSplashContainer});
                        break;
                    case 101:
                        next();
                        break;
                    default:
                        break;
                }
            } catch (Throwable e) {
                // A failure still goes on to the main screen, so the user is not left on the
                // splash.
                Lg.e(e);
                next();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * finish() takes the splash off the back stack, so pressing back on the main screen does not
     * return here.
     */
    private void next() {
        startActivity(new Intent(this, PianoMainActivity.class));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is where the jump deferred by an ad click happens, once the user comes back to this
        // screen.
        if (canJump) {
            next();
        }
    }
}
