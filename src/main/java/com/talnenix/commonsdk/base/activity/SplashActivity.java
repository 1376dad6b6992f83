/*
 * Shows a splash image picked by a config value, hands the splash frame to a native splash ad, and
 * then opens a main activity whose class name also comes from config. Flags set by the ad
 * callbacks, by onPause and onResume, and by two delayed handler messages decide when navigation
 * happens. Navigation can come from a skip, from the ad time running out, from a return to this
 * screen after a click, from a reported load failure, or from any error during setup. The
 * properties helper is initialised first in onCreate, because every later config lookup, including
 * the one in goToMainActivity, reads from it.
 */
package com.talnenix.commonsdk.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnenix.commonsdk.R;
import com.talnenix.commonsdk.base.BaseContansKey;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.uparpu.nativead.splash.api.UpArpuNativeSplash;
import com.uparpu.nativead.splash.api.UpArpuNativeSplashListener;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends Activity {

    private static final long TICK_TIME = 3000;
    /**
     * Sent to the ad as both the width and the height extra.
     */
    private static final int FULL_WIDTH = -1;
    private static final String ADTYPE = "gdtadtype";
    private static final String AD_WIDTH = "gdtad_width";
    private static final String AD_HEIGHT = "gdtad_height";
    private static String UPARPU_AD_NATIVE_SPLASH_UNITID_KEY = "upsdk_ad_native_splash_unitid";

    private FrameLayout flSplashView;
    private ImageView ivTalnenix;
    private static String TAG = "SplashActivity";
    /**
     * The 1.5 s delay is used by WHAT_DELAY2 and the 3 s delay by WHAT_DELAY1; the two what values
     * only need to differ.
     */
    private static final long HANDLER_POST_DELAY_TIME2 = 1500;
    private static final long HANDLER_POST_DELAY_TIME = 3000;
    private static final int WHAT_DELAY1 = 1000;
    private static final int WHAT_DELAY2 = 1001;
    private static final long MAX_REQUEST_TIME = 3000;
    /**
     * These flags are shared by the ad listener, the handler and the lifecycle methods.
     * mHasClickAd, mAdTimeOver and mDelayCheckOver only ever change from false to true.
     */
    private boolean mTriggerOnPause = false;
    private boolean mHasClickAd = false;
    private boolean mAdTimeOver = false;
    private boolean mAdLoadFailed = false;
    private boolean mDelayCheckOver = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_splash);

            ivTalnenix = findViewById(R.id.iv_splash);
            flSplashView = findViewById(R.id.fl_splash);
            // Must run before any getBasicConfigValue call here or in goToMainActivity.
            TalnenixPropertiesUtils.getInstance().initProperties(this);
            String splashImg = TalnenixPropertiesUtils.getInstance().getBasicConfigValue("splash_img_key");
            // Only the exact value "splash_img_china" picks the alternate drawable; any other
            // value, or a missing one, falls back to the default image.
            if ("splash_img_china".equals(splashImg)) {
                ivTalnenix.setImageResource(R.drawable.talnenix_splash_china);
            } else {
                ivTalnenix.setImageResource(R.drawable.talnenix_splash);
            }
            ivTalnenix.setVisibility(View.VISIBLE);
            flSplashView.setVisibility(View.VISIBLE);
            Map<String, Object> localExtra = new HashMap<>();
            localExtra.put(ADTYPE, "1");
            localExtra.put(AD_WIDTH, FULL_WIDTH);
            localExtra.put(AD_HEIGHT, FULL_WIDTH);

            String unitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(UPARPU_AD_NATIVE_SPLASH_UNITID_KEY);
            Log.e(TAG,"SplashActivity native_splash_unitid:"+unitId);
            // The ad object is not kept. It receives the frame to draw into, the config unit id,
            // the extras, and the request and tick times (both 3000 ms).
            new UpArpuNativeSplash(this,
                    flSplashView, null, unitId,
                    null, localExtra,
                    MAX_REQUEST_TIME,
                    TICK_TIME, new UpArpuNativeSplashListener() {
                @Override
                public void onAdLoaded() {
                    try {
                        Log.e(TAG,"SplashActivity Develop callback onAdLoaded");
                        // Clearing the flag means a handler check that fires after a load does not
                        // leave the screen.
                        mAdLoadFailed = false;
                        ivTalnenix.setVisibility(View.GONE);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

                @Override
                public void onNoAdError(String msg) {
                    // The delayed handler checks read this flag at 1.5 s and 3 s. A failure that
                    // arrives after the 3 s check navigates here.
                    mAdLoadFailed = true;
                    Log.e(TAG,"SplashActivity Develop callback onNoAdError :" + msg+" mAdLoadFailed:"+mAdLoadFailed);
                    if (mDelayCheckOver) {
                        goToMainActivity();
                    }
                }

                @Override
                public void onAdShow() {
                    Log.e(TAG,"SplashActivity Develop callback onAdShow");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG,"SplashActivity Develop callback onAdClick");
                    // Read later by onAdTimeOver and onResume to tell whether the user left to an
                    // ad page.
                    mHasClickAd = true;
                }

                @Override
                public void onAdSkip() {
                    Log.e(TAG,"SplashActivity Develop callback onAdSkip");
                    // A skip ends the splash at once, without waiting for the time over.
                    goToMainActivity();
                }

                @Override
                public void onAdTimeOver() {
                    Log.e(TAG,"SplashActivity Develop callback onAdTimeOver mHasClickAd:" + mHasClickAd+"  mTriggerOnPause:"+mTriggerOnPause);
                    mAdTimeOver = true;
                    // After a click, a pause with no resume since means an ad page is open, so
                    // onResume navigates on return. Otherwise nothing covers the splash, so it
                    // navigates now.
                    if (mHasClickAd) {
                        if(!mTriggerOnPause){
                            Log.e(TAG,"SplashActivity onAdTimeOver 广告被点击 但是没有触发onPause 为下载类广告,没有广告页面 直接goToMainActivity");
                            goToMainActivity();
                        }else {
                            Log.e(TAG,"SplashActivity onAdTimeOver 广告被点击并且触发onPause 为非下载类广告,有广告页面 不执行goToMainActivity 在onresume处理");
                        }
                    } else {
                        Log.e(TAG,"SplashActivity onAdTimeOver 没有点击广告 直接打开 goToMainActivity");
                        goToMainActivity();
                    }
                }

                @Override
                public void onAdTick(long millisUtilFinished) {
                    Log.e(TAG,"SplashActivity Develop callback onAdTick:" + millisUtilFinished);
                }
            });

            // These are fallback checks at 3 s and 1.5 s. They only navigate if a load failure was
            // already reported when each message arrives; onNoAdError covers later failures.
            mHandler.sendEmptyMessageDelayed(WHAT_DELAY1, HANDLER_POST_DELAY_TIME);
            mHandler.sendEmptyMessageDelayed(WHAT_DELAY2, HANDLER_POST_DELAY_TIME2);
        } catch (Throwable t) {
            t.printStackTrace();
            Log.e(TAG,"SplashActivity oncreate error goToMainActivity");
            goToMainActivity();
        }
    }

    /**
     * Created with no looper argument, so it runs on the thread that builds the activity, the same
     * thread as the lifecycle methods.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e(TAG,"SplashActivity mHandler what:"+msg.what);
            // Only the 3 s message closes the window, so later failures are handled by
            // onNoAdError. For example, a failure at 1 s is acted on by the 1.5 s message, one at
            // 2 s by the 3 s message, and one at 4 s navigates directly from onNoAdError.
            if (msg.what == WHAT_DELAY1) {
                mDelayCheckOver = true;
            }
            if (msg.what == WHAT_DELAY1 || msg.what == WHAT_DELAY2) {
                if(mAdLoadFailed){
                    Log.e(TAG,"SplashActivity mHandler loadfailed 1.5秒或者3秒后跳转到主界面");
                    goToMainActivity();
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG,"SplashActivity onResume mHasClickAd:"+mHasClickAd+"  mAdTimeOver:"+mAdTimeOver);
        // The user is back from an ad page after the countdown ended, so the splash has nothing
        // left to show.
        if (mHasClickAd && mAdTimeOver) {
            Log.e(TAG,"SplashActivity onResume goToMainActivity");
            goToMainActivity();
        }
        // Cleared after the check, so a pause counts only while it lasts.
        mTriggerOnPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG,"SplashActivity 执行onPause ");
        // This is set on any pause and cleared on resume, so only a pause that lasts until the
        // time over counts as an opened ad page.
        mTriggerOnPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending checks are dropped so that a destroyed splash cannot start the main activity.
        mHandler.removeMessages(WHAT_DELAY1);
        mHandler.removeMessages(WHAT_DELAY2);
    }

    private void goToMainActivity() {
        try {
            // The main class is loaded by name through reflection. If the lookup, the class load
            // or the start fails, the error is printed and the splash stays open. finish removes
            // the splash from the back stack.
            String mainClassName = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(BaseContansKey.BASE_GAME_MAIN_ACTIVITY_CLASS_NAME);
            Class mainClass = Class.forName(mainClassName);
            Intent intent = new Intent(SplashActivity.this, mainClass);
            startActivity(intent);
            finish();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
