/*
 * Bridges the shared ad interface of AbstractADAdapter to the vivo ad SDK for banner, interstitial
 * and rewarded video ads, while every native and native-banner hook does nothing. Ad unit ids come
 * from TalnenixPropertiesUtils basic config, and the AppId and id arguments are never read. Each
 * format runs init, set listener, load, then show. Init methods store ids and host objects in
 * fields. Load methods build a new SDK ad object whose anonymous callback forwards events to the
 * stored listener. Show methods act on whatever the last load left in the fields.
 */
package com.talnenix.vivoadplugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnenix.commonsdk.base.adapter.AbstractADAdapter;
import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class VIVOADAdapter extends AbstractADAdapter {
    private String TAG="VIVOADAdapter";

    /**
     * Set by initBanner and read by loadBanner, so initBanner must run first for the banner to
     * request the configured unit.
     */
    private String bannerId;
    private String interstitialID;
    private String rewarID;

    /**
     * Holds the banner built by the latest loadBanner; the next loadBanner destroys it before
     * building a new one.
     */
    private VivoBannerAd mVivoBanner;

    /**
     * The banner's view, attached hidden to bannerRootView; showBanner and hideBanner only toggle
     * its visibility.
     */
    private View adView;
    private ViewGroup bannerRootView;
    /**
     * Vertical gravity flag from initBanner, ORed with CENTER_HORIZONTAL when laying out the
     * banner; for example Gravity.BOTTOM (0x50) | CENTER_HORIZONTAL (0x01) gives 0x51, bottom
     * centre.
     */
    private int mBnnerPosition;

    private VivoInterstitialAd mVivoInterstialAd;
    /**
     * Stored by initInterstitial and used as the host of the interstitial in loadInterstitial, so
     * initInterstitial must come first.
     */
    private Activity activity;
    private MyAdListener bannerListener;

    private MyAdListener interListener;
    private VivoVideoAd mVivoVideoAd;
    /**
     * True only from onAdLoad until the video starts or a failure or video error arrives;
     * loadReward resets it, and isReady reports it.
     */
    private boolean mIsReady;
    /**
     * The last loaded reward response; showReward plays it.
     */
    private VideoAdResponse mVideoAdResponse;
    @Override
    public void initAd(Activity activity, String AppId) {
        try{
            // The AppId argument is unused; the vivo app id comes from config, and any Throwable
            // from lookup or SDK init is only printed, so the caller gets no failure signal.
            String vivoappId=TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.VIVO_AD_APPID);
            Log.e(TAG,"vivoad  initSDK " + vivoappId);
            VivoAdManager.getInstance().init(activity,vivoappId);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 50 dp gives
        // 137.5 + 0.5 = 138 px and 320 dp gives 880.5 truncated to 880 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void initBanner(Activity activity, String AppId, int postion) {
        // The unit id comes from config and AppId is ignored; nothing is requested until
        // loadBanner.
        bannerId=TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.VIVO_AD_BANNER_UNITEID);
        mBnnerPosition=postion;
        Log.e(TAG,"vivoad  initBanner : "+bannerId);
        // The banner is added to the activity's content frame, so if initBanner is skipped this
        // stays null and addView in loadBanner throws into its catch.
        bannerRootView = activity.findViewById(android.R.id.content);

    }

    @Override
    public void initInterstitial(Activity activity, String AppId) {
        this.activity=activity;
        interstitialID=TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.VIVO_AD_INTERSTITIAL_UNITEID);
        Log.e(TAG,"vivoad  initInterstitial : "+interstitialID);

    }

    /**
     * Native formats have no SDK backing in this adapter; this and the other native hooks return
     * without effect.
     */
    public void initNative(Activity activity, String AppId, int width, int height, float otherViewWidth, float otherViewHeight) {

    }

    @Override
    public void initReward(Activity activity, String AppId) {

    }

    @Override
    public void setBannerListener(MyAdListener listener) {
        // Callbacks read this field when they fire, so a listener set after loadBanner still
        // receives later banner events.
        this.bannerListener=listener;
    }

    @Override
    public void setInterstitialListener(MyAdListener listener) {
        this.interListener=listener;
    }

    @Override
    public void setNativeListener(MyAdListener listener) {

    }

    /**
     * Read by every reward callback at the moment it fires; null silences all reward events.
     */
    private MyRewardListener mMyRewardAdListener;

    @Override
    public void setRewardListener(MyRewardListener listener) {
        this.mMyRewardAdListener=listener;
    }

    @Override
    public void loadBanner(Activity activity, int layoutName, String unitName, String adId) {
        try{
            Log.e(TAG,"vivoad loadBanner start");
            // A reload replaces the earlier banner, which is detached and destroyed.
            if (null != adView && null != adView.getParent()) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            if (null != mVivoBanner) {
                mVivoBanner.destroy();
            }
            BannerAdParams.Builder builder = new BannerAdParams.Builder(bannerId);
            // Each load builds a new banner object whose callbacks forward SDK events to
            // bannerListener, with empty strings as the show and click arguments.
            mVivoBanner = new VivoBannerAd(activity, builder.build(), new IAdListener() {
                @Override
                public void onAdShow() {
                    Log.e(TAG,"vivoad banner onAdShow");
                    if (bannerListener!=null){
                        bannerListener.onShowSuccess("");
                    }
                }
                @Override
                public void onAdFailed(VivoAdError adError) {
                    // The try keeps a null adError or a throwing listener from propagating into
                    // the SDK callback.
                    try{
                        Log.e(TAG,"vivoad banner onAdError" + adError.toString());
                        if (bannerListener!=null){
                            // The SDK error detail is only logged; the listener always receives
                            // code 0.
                            bannerListener.onAdFailedToLoad(0);
                        }
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onAdReady() {
                    Log.e(TAG,"vivoad banner onAdReady");
                    if (bannerListener!=null){
                        bannerListener.onAdLoaded();
                    }
                }
                @Override
                public void onAdClick() {
                    Log.e(TAG,"vivoad banner onAdClick");
                    if (bannerListener!=null){
                        bannerListener.onClick("");
                    }
                }
                @Override
                public void onAdClosed() {
                    Log.e(TAG,"vivoad banner onAdClosed");
                    if (bannerListener!=null){
                        bannerListener.onAdClosed();
                    }
                }
            });
            mVivoBanner.setShowClose(true);
            // Close button and refresh value are set before getAdView so the view is fetched from
            // a configured banner.
            mVivoBanner.setRefresh(30);
            adView=mVivoBanner.getAdView();
            // If the SDK returns no view, nothing is attached and showBanner has nothing to
            // reveal.
            if (null != adView) {
                // Fixed 320 by 50 dp box with a 30 dp top margin, converted to pixels for the
                // current screen density.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp2px(activity, 320), dp2px(activity, 50));
                params.gravity = mBnnerPosition | Gravity.CENTER_HORIZONTAL;
                params.topMargin=dp2px(activity, 30);
                adView.setLayoutParams(params);
                // Attached as GONE so loading never shows the banner by itself; only showBanner
                // makes it visible.
                adView.setVisibility(View.GONE);
                bannerRootView.addView(adView);
                Log.e(TAG,"vivoad banner end");
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void loadInterstitial(String unitName) {

        Log.e(TAG,"vivoad loadInterstitial:" + interstitialID);
        // The unitName argument is ignored; the id and host activity both come from
        // initInterstitial.
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(interstitialID);
        mVivoInterstialAd = new VivoInterstitialAd(activity, builder.build(), new IAdListener() {
            /**
             * 广告展示
             */
            @Override
            public void onAdShow() {
                Log.e(TAG,"vivoad Interstitial onShowSuccess");
                if (interListener!=null){
                    interListener.onShowSuccess("");
                }

            }

            /**
             * 广告加载失败
             * @param adError
             */
            @Override
            public void onAdFailed(VivoAdError adError) {
                try{
                    Log.e(TAG,"vivoad Interstitial onInterstitialAdFailed"+ adError.toString());
                    if (interListener!=null){
                        // As with the banner, the listener always gets code 0 and the error text
                        // only reaches the log.
                        interListener.onAdFailedToLoad(0);
                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdReady() {
                if (interListener!=null){
                    interListener.onAdLoaded();
                }
                Log.e(TAG,"vivoad Interstitial onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.e(TAG,"vivoad Interstitial onAdClick");
                if (interListener!=null){
                    interListener.onClick("");
                }
            }

            @Override
            public void onAdClosed() {
                Log.e(TAG,"vivoad Interstitial onAdClosed");
                if (interListener!=null){
                    interListener.onAdClosed();
                }
            }
        });
        // Each call replaces mVivoInterstialAd, so showInterstitial always shows the most recently
        // requested ad.
        mVivoInterstialAd.load();
    }

    @Override
    public void loadNative(String unitName) {

    }

    @Override
    public void loadReward(Activity activity, int orientation, String id, String rewardList) {
        // The id is reread from config on each load; the orientation, id and rewardList arguments
        // are unused.
        rewarID=TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.VIVO_AD_REWARDVIDEO_UNITEID);
        Log.e(TAG,"vivoad rewardVideo loadReward start:"+rewarID);
        // Cleared before the request so isReady reports false while the load is in flight.
        mIsReady=false;
        VideoAdParams.Builder builder = new VideoAdParams.Builder(rewarID);
        mVivoVideoAd = new VivoVideoAd(activity, builder.build(), new VideoAdListener() {
            @Override
            public void onAdLoad(VideoAdResponse videoAdResponse) {
                Log.e(TAG,"vivoad rewardVideo onAdLoad");
                // Stored before the ready flag and the listener call, so a listener that calls
                // showReward from onRewardedReadyAd finds the response.
                mVideoAdResponse=videoAdResponse;
                mIsReady=true;
                if (mMyRewardAdListener!=null){
                    mMyRewardAdListener.onRewardedReadyAd();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                Log.e(TAG,"vivoad rewardVideo onAdFailed:"+ reason);
                mIsReady=false;
                if (mMyRewardAdListener!=null){
                    mMyRewardAdListener.onRewardedVideoAdFailedToLoad(reason);
                }
            }

            @Override
            public void onVideoStart() {
                Log.e(TAG,"vivoad rewardVideo onVideoStart");
                // Clearing readiness here stops a started video from being reported ready again;
                // the listener hears started, then opened.
                mIsReady=false;
                if (mMyRewardAdListener!=null){
                    mMyRewardAdListener.onRewardedVideoStarted();
                    mMyRewardAdListener.onRewardedVideoAdOpened();
                }
            }

            @Override
            public void onVideoCompletion() {
                Log.e(TAG,"vivoad rewardVideo onVideoCompletion");
                if (mMyRewardAdListener!=null){
                    mMyRewardAdListener.onRewardedVideoCompleted();
                }
            }

            @Override
            public void onVideoClose(int i) {
                // A close before completion reports only the close, and no reward is issued from
                // here.
                Log.e(TAG,"vivoad rewardVideo onVideoClose:"+i);
                if (mMyRewardAdListener!=null){
                    mMyRewardAdListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onVideoCloseAfterComplete() {
                Log.e(TAG,"vivoad rewardVideo onVideoCloseAfterComplete");
                if (mMyRewardAdListener!=null){
                    // The reward reaches the listener only through this callback, with "1" and an
                    // empty string, and is followed by the close event.
                    mMyRewardAdListener.onRewarded("1","");
                }
                if (mMyRewardAdListener!=null){
                    mMyRewardAdListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onVideoError(String reason) {
                Log.e(TAG,"vivoad rewardVideo onVideoError:"+reason);
                // A playback error counts as an open failure and clears readiness.
                mIsReady=false;
                if (mMyRewardAdListener!=null){
                    mMyRewardAdListener.onRewardedVideoAdOpenFailed();
                }
            }

            @Override
            public void onFrequency() {
                Log.e(TAG,"vivoad rewardVideo onFrequency");
                if (mMyRewardAdListener!=null){
                    // Frequency limits, network errors and request limits are all reported as load
                    // failures, with "onFrequency", the SDK reason or an empty string; mIsReady is
                    // left as it was.
                    mMyRewardAdListener.onRewardedVideoAdFailedToLoad("onFrequency");
                }
            }

            @Override
            public void onNetError(String reason) {
                Log.e(TAG,"vivoad rewardVideo onNetError:"+reason);
                if (mMyRewardAdListener!=null){
                    mMyRewardAdListener.onRewardedVideoAdFailedToLoad(reason);
                }
            }

            @Override
            public void onRequestLimit() {
                Log.e(TAG,"vivoad rewardVideo onRequestLimit");
                if (mMyRewardAdListener!=null){
                    mMyRewardAdListener.onRewardedVideoAdFailedToLoad("");
                }
            }
        });
        // Starts the request; the outcome arrives only through the callbacks above.
        mVivoVideoAd.loadAd();
        Log.e(TAG,"vivoad rewardVideo loadReward end");
    }

    @Override
    public void showBanner() {
        Log.e(TAG,"vivoad showBanner ");
        // The banner stays attached while hidden, so repeated show and hide calls reuse the same
        // view until the next loadBanner.
        if (null != bannerRootView) {
            if (adView != null) {
                adView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void hideBanner(Activity activity) {

        Log.e(TAG,"vivoad hideBanner ");
        if (null != bannerRootView) {
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showInterstitial(Activity activity, int orientation, String placementId) {
        Log.e(TAG,"vivoad showInterstitial ");
        // Before any loadInterstitial this does nothing, and readiness is not checked here.
        if (mVivoInterstialAd != null) {
            mVivoInterstialAd.showAd();
        }
    }

    public void showNative() {

    }

    @Override
    public void showReward(Activity activity, String placementId) {
        Log.e(TAG,"vivoad showReward start");
        // Playback depends only on a stored response; mIsReady is not consulted.
        if (mVideoAdResponse!=null){
            mVideoAdResponse.playVideoAD(activity);
            Log.e(TAG,"vivoad showReward end");
        }
    }

    @Override
    public boolean isReady(String id) {
        // The id argument is ignored; there is a single reward slot.
        Log.e(TAG,"vivoad showReward isReady:"+mIsReady);
        return mIsReady;
    }

    @Override
    public void hideNative() {

    }

    @Override
    public void destroyBanner() {

    }

    @Override
    public void destroyNative() {

    }

    @Override
    public void destroyInterstitial() {

    }

    @Override
    public void closeInterstitial() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void initNativeBanner(Activity activity, String unitName, int gavity) {

    }

    @Override
    public void loadNativeBanner(Activity activity, int layoutName, String unitName, String adId) {

    }

    @Override
    public void showNativeBanner() {

    }

    @Override
    public void hideNativeBanner(Activity activity) {

    }

    @Override
    public boolean isReadyNative() {
        // Native banners are never reported ready.
        return false;
    }

    @Override
    public void destroyNativeBanner() {

    }

    @Override
    public void setNativeBannerListener(MyAdListener listener) {

    }




}
