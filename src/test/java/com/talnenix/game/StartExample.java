/*
 * Runs the whole flow once as a single Robolectric test and prints each result instead of
 * asserting it. The splash is launched with a launcher intent and the clock moved past its
 * time-over. The game activity is then built, and the login adapter, the ads adapter and the cache
 * are driven in turn. Each dialog is settled with press, and each load is let through with idle(0)
 * before its show call, the same order the adapter tests use.
 */
package com.talnenix.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;

import com.talnenix.commonsdk.R;
import com.talnenix.commonsdk.base.activity.SplashActivity;
import com.talnenix.commonsdk.base.listener.MyAccountCallBackListener;
import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyCallBackLitener;
import com.talnenix.commonsdk.base.listener.MyExitListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.vivoadplugin.VIVOADAdapter;
import com.talnenix.vivoplugin.ViVoLoginAdpter;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.l;
import com.vivo.mobilead.util.n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/**
 * The start: Android launches the splash screen from the app's basic config (src/main/assets),
 * which names this game's MainActivity; then, as the game, it calls the two plug-ins and the ad
 * material cache, and prints what each gives back. Run it with
 * mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the callbacks the click posted, so the listener's line prints before the next step.
        idle(0);
    }

    @Test
    public void run() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ImageView image = splash.findViewById(R.id.iv_splash);
        // The id tells which splash image was picked; its entry name is printed.
        int shown = shadowOf(image.getDrawable()).getCreatedFromResId();
        System.out.println("splash image: " + splash.getResources().getResourceEntryName(shown)
                + (image.isShown() ? " (showing)" : " (hidden by the loaded splash ad)"));
        // 3.5 s is past the time at which the splash opens the game.
        idle(3500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("opened: " + (next == null ? "nothing" : next.getComponent().getClassName())
                + ", splash finished: " + splash.isFinishing());

        // Robolectric starts no activity from the splash's intent, so the game activity is built
        // here to host the plug-ins.
        Activity game = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViVoLoginAdpter login = new ViVoLoginAdpter();
        login.setLoginListener(new MyCallBackLitener() {
            public void onSuccess(Bundle bundle) { System.out.println("login: " + bundle.getString("login")); }
        });
        login.setMyAccountListener(new MyAccountCallBackListener() {
            public void onAccountLoginCancel() { System.out.println("login cancelled"); }
        });
        login.setExitListener(new MyExitListener() {
            public void onExit() { System.out.println("exit confirmed"); }
        });
        // init must come first; the adapter's test shows that login and exit do nothing before it.
        login.init(game);
        login.login();
        // The positive button signs in and reaches the login listener; the negative one would
        // reach onAccountLoginCancel instead.
        press(AlertDialog.BUTTON_POSITIVE);

        VIVOADAdapter ads = new VIVOADAdapter();
        // The second argument plays no part; the app id comes from the config, as the printed
        // value shows.
        ads.initAd(game, "");
        System.out.println("ad SDK app id: " + VivoAdManager.getInstance().getAppId());
        ads.setBannerListener(printing("banner"));
        ads.initBanner(game, "", Gravity.BOTTOM);
        ads.loadBanner(game, 0, "", "");
        // idle(0) lets the loaded event reach the listener; the banner stays gone until
        // showBanner.
        idle(0);
        ads.showBanner();

        ads.setInterstitialListener(printing("interstitial"));
        ads.initInterstitial(game, "");
        ads.loadInterstitial("");
        idle(0);
        ads.showInterstitial(game, 0, "");
        // The negative button closes the interstitial, which prints its closed line.
        press(AlertDialog.BUTTON_NEGATIVE);

        ads.setRewardListener(new MyRewardListener() {
            public void onRewardedReadyAd() { System.out.println("reward: ready"); }
            public void onRewardedVideoAdFailedToLoad(String msg) { System.out.println("reward: failed " + msg); }
            public void onRewardedVideoStarted() { System.out.println("reward: started"); }
            public void onRewardedVideoAdOpened() { System.out.println("reward: opened"); }
            public void onRewardedVideoCompleted() { System.out.println("reward: completed"); }
            public void onRewardedVideoAdClosed() { System.out.println("reward: closed"); }
            public void onRewarded(String amount, String type) { System.out.println("reward: rewarded " + amount); }
            public void onRewardedVideoAdOpenFailed() { System.out.println("reward: open failed"); }
        });
        ads.loadReward(game, 0, "", "");
        // isReady turns true only once idle lets the load finish, and false again once showReward
        // is called.
        idle(0);
        System.out.println("reward ready: " + ads.isReady(""));
        ads.showReward(game, "");
        // A full PLAY_TIME is needed for the completed and rewarded lines; closing earlier gives
        // neither.
        idle(VideoAdResponse.PLAY_TIME);
        press(AlertDialog.BUTTON_NEGATIVE);

        com.vivo.ad.b.a cache = com.vivo.ad.b.a.a();
        // Drained right after creation, as DiskCacheTest does, so whatever the creation queued on
        // the worker is done before the file below is added.
        drainSdkWorker();
        String url = "http://ads.example/material.png";
        System.out.println("cache: needs download before caching: " + cache.d(url));
        // Creates the same empty file DiskCacheTest creates for a url: named by cache.e(url), in
        // the directory l.a() returns.
        new File(l.a(), cache.e(url)).createNewFile();
        cache.a(url);
        drainSdkWorker();
        // With that file present this line prints false where the first printed true, matching
        // what DiskCacheTest expects with and without the file.
        System.out.println("cache: needs download after caching: " + cache.d(url));

        login.exit();
        // Confirming the exit dialog prints the exit line; the negative button would print
        // nothing.
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** The cache does its disk work on the ad SDK's worker: wait for it as the game would. */
    private static void drainSdkWorker() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // await blocks the test thread until the worker reaches this task.
        n.b(done::countDown);
        done.await();
    }

    /**
     * Every event prints as the ad's name and a word, so the output shows which ad it came from.
     */
    private static MyAdListener printing(final String ad) {
        return new MyAdListener() {
            public void onAdLoaded() { System.out.println(ad + ": loaded"); }
            public void onShowSuccess(String msg) { System.out.println(ad + ": shown"); }
            public void onAdFailedToLoad(int code) { System.out.println(ad + ": failed " + code); }
            public void onClick(String msg) { System.out.println(ad + ": clicked"); }
            public void onAdClosed() { System.out.println(ad + ": closed"); }
        };
    }
}
