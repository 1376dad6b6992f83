/*
 * Checks the login adapter's dialog flow. The listeners are set in setUp, init is given a built
 * activity, and each test answers the dialog shown by login or exit through press. The tests fix
 * which listener each answer reaches, the form of the login value, and that nothing happens before
 * init.
 */
package com.talnenix.vivoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.talnenix.commonsdk.base.listener.MyAccountCallBackListener;
import com.talnenix.commonsdk.base.listener.MyCallBackLitener;
import com.talnenix.commonsdk.base.listener.MyExitListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ViVoLoginAdpterTest {
    private final List<String> events = new ArrayList<>();
    private final ViVoLoginAdpter adapter = new ViVoLoginAdpter();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.setLoginListener(new MyCallBackLitener() {
            public void onSuccess(android.os.Bundle bundle) { events.add("login:" + bundle.getString("login")); }
        });
        adapter.setMyAccountListener(new MyAccountCallBackListener() {
            public void onAccountLoginCancel() { events.add("cancel"); }
        });
        adapter.setExitListener(new MyExitListener() {
            public void onExit() { events.add("exit"); }
        });
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the callbacks the click posted, so the listener has been called before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginJoinsTheThreeAccountValues() {
        adapter.init(activity);
        adapter.login();
        press(AlertDialog.BUTTON_POSITIVE);
        // The stand-in signs in "guest" with an open id made from the app id that init read from
        // the config, and a token (a UUID).
        String openId = UUID.nameUUIDFromBytes("guest:vivo_app_id".getBytes(StandardCharsets.UTF_8)).toString();
        // nameUUIDFromBytes gives the same name-based UUID for the same bytes, so the open id can
        // be rebuilt from the config's app id.
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("login:guest" + openId));
        // The 36-character open id and the 36-character token make 72 characters after
        // login:guest, so the bundle's value is 5 + 36 + 36 = 77 characters long.
        assertEquals("login:guest".length() + 72, events.get(0).length());
    }

    @Test
    public void cancelledLoginReachesOnlyTheAccountListener() {
        adapter.init(activity);
        adapter.login();
        // The negative button and a cancel of the dialog both reach onAccountLoginCancel, never
        // the login listener.
        press(AlertDialog.BUTTON_NEGATIVE);
        adapter.login();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("cancel", "cancel"), events);
    }

    @Test
    public void onlyAConfirmedExitReachesTheExitListener() {
        adapter.init(activity);
        adapter.exit();
        // Declining the exit dialog calls no listener.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(events.isEmpty());
        adapter.exit();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("exit"), events);
    }

    @Test
    public void beforeInitLoginAndExitDoNothing() {
        adapter.login();
        adapter.exit();
        // No dialog was ever shown, since getLatestDialog is null.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(events.isEmpty());
    }
}
