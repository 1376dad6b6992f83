/*
 * Checks that the ads adapter turns the SDK's banner, interstitial and rewarded video callbacks
 * into the game's listener calls, in order. Each test records those calls as strings in events,
 * lets posted callbacks run with idle, and compares the list. Unit ids are removed or emptied
 * through BasicConfig to force the failure paths. The config is loaded in setUp and dropped in
 * tearDown, so each test starts from the asset file.
 */
package com.talnenix.vivoadplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.commonsdk.base.utils.BasicConfig;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The xhdpi qualifier fixes the screen density; the banner's pixel sizes asserted below are the
 * values expected at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class VIVOADAdapterTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();
    private final VIVOADAdapter adapter = new VIVOADAdapter();
    private Activity activity;

    /** Records what the game's ad listeners receive. */
    private final MyAdListener adListener = new MyAdListener() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onShowSuccess(String msg) { events.add("show:" + msg); }
        public void onAdFailedToLoad(int code) { events.add("failed:" + code); }
        public void onClick(String msg) { events.add("click:" + msg); }
        public void onAdClosed() { events.add("closed"); }
    };

    /**
     * Reward events add their own names, and a failure adds its message after failed:, so an empty
     * message shows as failed: alone.
     */
    private final MyRewardListener rewardListener = new MyRewardListener() {
        public void onRewardedReadyAd() { events.add("ready"); }
        public void onRewardedVideoAdFailedToLoad(String msg) { events.add("failed:" + msg); }
        public void onRewardedVideoStarted() { events.add("started"); }
        public void onRewardedVideoAdOpened() { events.add("opened"); }
        public void onRewardedVideoCompleted() { events.add("completed"); }
        public void onRewardedVideoAdClosed() { events.add("closed"); }
        public void onRewarded(String amount, String type) { events.add("rewarded:" + amount + type); }
        public void onRewardedVideoAdOpenFailed() { events.add("openFailed"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Loaded before any adapter call, since the adapter's app id and unit ids come from this
        // config.
        TalnenixPropertiesUtils.getInstance().initProperties(activity);
        // One listener serves both banner and interstitial, so the two tests expect the same four
        // events.
        adapter.setBannerListener(adListener);
        adapter.setInterstitialListener(adListener);
        adapter.setRewardListener(rewardListener);
    }

    @After
    public void tearDown() throws Exception {
        BasicConfig.reset();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void initAdStartsTheSdkWithTheConfigAppId() {
        // The argument is not used; the app id asserted is the config's value.
        adapter.initAd(activity, "ignored");
        assertEquals("vivo_app_id", VivoAdManager.getInstance().getAppId());
    }

    @Test
    public void bannerIsAttachedHiddenAndToggledAndReportsItsEvents() {
        adapter.initBanner(activity, "", Gravity.BOTTOM);
        adapter.loadBanner(activity, 0, "", "");
        ViewGroup root = activity.findViewById(android.R.id.content);
        // The banner is appended as the last child of the content frame.
        View banner = root.getChildAt(root.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(640, params.width);
        assertEquals(100, params.height);
        assertEquals(60, params.topMargin);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        // Attached but gone until showBanner, even before its load has finished.
        assertEquals(View.GONE, banner.getVisibility());

        idle(0);
        adapter.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        adapter.hideBanner(activity);
        assertEquals(View.GONE, banner.getVisibility());

        adapter.showBanner();
        // A click on the banner itself gives click:, and a click on its first child closes and
        // hides it.
        banner.performClick();
        ((ViewGroup) banner).getChildAt(0).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        // show: carries an empty message, and showing again after hideBanner adds no second show:
        // event.
        assertEquals(Arrays.asList("loaded", "show:", "click:", "closed"), events);

        // A reload replaces the earlier banner.
        int children = root.getChildCount();
        adapter.loadBanner(activity, 0, "", "");
        // The count is unchanged and the old banner detached, so a load removes the earlier banner
        // before adding its own.
        assertEquals(children, root.getChildCount());
        assertNull(banner.getParent());
    }

    @Test
    public void bannerWithoutUnitIdFailsWithCodeZeroAndAttachesNothing() throws Exception {
        BasicConfig.put(activity, ContansKey.VIVO_AD_BANNER_UNITEID, null);
        ViewGroup root = activity.findViewById(android.R.id.content);
        int children = root.getChildCount();
        adapter.initBanner(activity, "", Gravity.TOP);
        adapter.loadBanner(activity, 0, "", "");
        idle(0);
        assertEquals(children, root.getChildCount());
        assertEquals(Arrays.asList("failed:0"), events);
    }

    @Test
    public void interstitialLoadsShowsAndReportsItsEvents() {
        adapter.initInterstitial(activity, "");
        adapter.loadInterstitial("");
        idle(0);
        adapter.showInterstitial(activity, 0, "");
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        // A click on the dialog's view gives click:, and its negative button closes it.
        shadowOf(dialog).getView().performClick();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(Arrays.asList("loaded", "show:", "click:", "closed"), events);
    }

    @Test
    public void interstitialWithoutUnitIdFailsWithCodeZero() throws Exception {
        // An empty unit id fails the same way as a missing one, with code 0.
        BasicConfig.put(activity, ContansKey.VIVO_AD_INTERSTITIAL_UNITEID, "");
        adapter.initInterstitial(activity, "");
        adapter.loadInterstitial("");
        idle(0);
        adapter.showInterstitial(activity, 0, "");
        // No dialog is shown for an interstitial whose load failed.
        assertNull(dialog());
        assertEquals(Arrays.asList("failed:0"), events);
    }

    @Test
    public void fullRewardedPlayRewardsBeforeTheClose() {
        adapter.loadReward(activity, 0, "", "");
        // Not ready until idle lets the load finish, ready after it, and not ready again once
        // shown, so one load gives one show.
        assertFalse(adapter.isReady(""));
        idle(0);
        assertTrue(adapter.isReady(""));
        adapter.showReward(activity, "");
        assertFalse(adapter.isReady(""));
        // Playing the whole PLAY_TIME gives completed and then rewarded:1, both before the closed
        // that the negative button brings.
        idle(VideoAdResponse.PLAY_TIME);
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(Arrays.asList("ready", "started", "opened", "completed", "rewarded:1", "closed"), events);
    }

    @Test
    public void earlyCloseGivesNoRewardAndReplayFailsToOpen() {
        adapter.loadReward(activity, 0, "", "");
        idle(0);
        adapter.showReward(activity, "");
        // One second short of PLAY_TIME, so neither completed nor rewarded is reported.
        idle(VideoAdResponse.PLAY_TIME - 1000);
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        // A second show without a new load gives openFailed instead of a replay.
        adapter.showReward(activity, "");
        assertEquals(Arrays.asList("ready", "started", "opened", "closed", "openFailed"), events);
        assertFalse(adapter.isReady(""));
    }

    @Test
    public void rewardedLoadFailuresAllReachTheListener() throws Exception {
        BasicConfig.put(activity, ContansKey.VIVO_AD_REWARDVIDEO_UNITEID, null);
        adapter.loadReward(activity, 0, "", "");
        idle(0);
        assertFalse(adapter.isReady(""));

        // The SDK listener is reached through the private fields mVivoVideoAd and listener, so
        // renaming either one breaks this test.
        Field adField = VIVOADAdapter.class.getDeclaredField("mVivoVideoAd");
        adField.setAccessible(true);
        Object videoAd = adField.get(adapter);
        Field listenerField = videoAd.getClass().getDeclaredField("listener");
        listenerField.setAccessible(true);
        VideoAdListener sdkListener = (VideoAdListener) listenerField.get(videoAd);
        // Each SDK failure maps to failed: plus a message: onFrequency gives its own name,
        // onNetError the message it got, and onRequestLimit an empty one.
        sdkListener.onFrequency();
        sdkListener.onNetError("net");
        sdkListener.onRequestLimit();
        assertEquals(Arrays.asList("failed:empty position id", "failed:onFrequency", "failed:net", "failed:"), events);
    }
}
