/*
 * Drives the splash screen under Robolectric: it builds the activity, advances the main looper's
 * clock, and reads which activity was started. The tests pin the timing. With an ad the game opens
 * between 2.8 and 3.1 seconds, without a unit id between 1.4 and 1.5, and after a skip at once.
 * They also fix how a click on the ad and a pause combine, how the config picks the image, and
 * that an unknown game class leaves the splash open.
 */
package com.talnenix.commonsdk.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnenix.commonsdk.R;
import com.talnenix.commonsdk.base.utils.BasicConfig;
import com.talnenix.game.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Drops this test's config edits; the single holder outlives the test and would otherwise keep
     * them for the next one.
     */
    @After
    public void tearDown() throws Exception {
        BasicConfig.reset();
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within the given time, which is how the countdown moves
        // forward here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int imageOf(SplashActivity activity) {
        ImageView image = activity.findViewById(R.id.iv_splash);
        // Gives the resource id the shown drawable was created from, so a test can tell which
        // splash image was picked.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The ad view that the splash ad SDK put into the frame. */
    private static ViewGroup adView(SplashActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fl_splash)).getChildAt(0);
    }

    private static boolean openedGame(SplashActivity activity) {
        // getNextStartedActivity removes the intent it returns, so a later call sees only a later
        // start. True needs both the game intent and a finishing splash.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName())
                && activity.isFinishing();
    }

    @Test
    public void showsImageThenAdThenOpensGameAtTimeOver() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(R.drawable.talnenix_splash, imageOf(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_splash).getVisibility());
        // The stand-in's ad has loaded while the activity started: it hides the image.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_splash).getVisibility());
        assertEquals(View.VISIBLE, adView(activity).getVisibility());

        // At 2.8 s the splash is still open; by 3.1 s it has opened the game.
        idle(2800);
        assertFalse(activity.isFinishing());
        idle(300);
        assertTrue(openedGame(activity));
    }

    @Test
    public void onlyTheExactChinaKeyPicksTheChinaImage() throws Exception {
        // put loads the config before editing it, so the activity built next reads the edited
        // value instead of a fresh load.
        BasicConfig.put(RuntimeEnvironment.getApplication(), "splash_img_key", "splash_img_china");
        assertEquals(R.drawable.talnenix_splash_china, imageOf(Robolectric.buildActivity(SplashActivity.class).setup().get()));

        // A trailing space is enough to fall back to the default image.
        BasicConfig.put(RuntimeEnvironment.getApplication(), "splash_img_key", "splash_img_china ");
        assertEquals(R.drawable.talnenix_splash, imageOf(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    @Test
    public void skipOpensTheGameAndStopsTheCountdown() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first child inside the ad view is the control this test clicks to skip.
        adView(activity).getChildAt(0).performClick();
        assertTrue(openedGame(activity));
        // The intent was consumed above, so null here shows the countdown did not start the game a
        // second time.
        idle(5000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutUnitIdTheCheckAfterOneAndAHalfSecondsOpensTheGame() throws Exception {
        BasicConfig.put(RuntimeEnvironment.getApplication(), "upsdk_ad_native_splash_unitid", null);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without the unit id no ad hides the image, and the game opens between 1.4 and 1.5
        // seconds.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_splash).getVisibility());
        idle(1400);
        assertFalse(activity.isFinishing());
        idle(100);
        assertTrue(openedGame(activity));
    }

    @Test
    public void clickWithoutPauseOpensTheGameAtTimeOver() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A click on the ad with no pause after it does not hold the game back.
        adView(activity).performClick();
        idle(3500);
        assertTrue(openedGame(activity));
    }

    @Test
    public void clickWithPauseWaitsForTheResumeAfterTimeOver() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        adView(activity).performClick();
        controller.pause().resume();
        assertFalse(activity.isFinishing());
        // This pause is still in effect when the time runs out, so the game waits; the next resume
        // opens it at once.
        controller.pause();
        idle(3500);
        assertFalse(activity.isFinishing());
        controller.resume();
        assertTrue(openedGame(activity));
    }

    @Test
    public void aResumeBeforeTimeOverClearsTheEarlierPause() {
        // The user came back from the ad page before the time ran out.
        ActivityController<SplashActivity> backFromAdPage = Robolectric.buildActivity(SplashActivity.class).setup();
        adView(backFromAdPage.get()).performClick();
        backFromAdPage.pause().resume();
        // The app was sent to the background, then a click opened no page.
        ActivityController<SplashActivity> backFromBackground = Robolectric.buildActivity(SplashActivity.class).setup();
        backFromBackground.pause().resume();
        // Here the pause came before the click, and in the other controller a resume followed the
        // pause. Neither holds the game past the time-over.
        adView(backFromBackground.get()).performClick();
        idle(3500);
        assertTrue(openedGame(backFromAdPage.get()));
        assertTrue(openedGame(backFromBackground.get()));
    }

    @Test
    public void unknownGameClassLeavesTheSplashOpen() throws Exception {
        BasicConfig.put(RuntimeEnvironment.getApplication(), "base_game_main_activity_class_name", "com.talnenix.game.Missing");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3500);
        // Nothing is started and the splash stays unfinished, even well past the 3.1 s time-over.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
