/*
 * Helpers shared by the Robolectric tests: a wait that pumps the main looper, a direct HTTP
 * registration, a filled-in login form and a search of the SDK's log.
 */
package com.brivovex.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.norteria.jsdk.Model.ChannelImp.DemoUrl;
import com.norteria.jsdk.Model.ChannelImp.controller.JsdkLoginActivity;
import com.norteria.jsdk.Model.Utils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Shared steps of the tests: waiting for the server's answers, a registered user, the login form. */
public class GameTestSupport {
    /** Runs the main looper until done holds, for five seconds at the most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of a 20 ms sleep, each followed by running everything queued on the
        // main looper, so answers posted from network threads get handled; it stops as soon as
        // done holds.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the last round, so a condition that never held fails the test.
        assertTrue(done.getAsBoolean());
    }

    /** Registers a user at the stand-in server the way AbilityModel.register sends it. */
    public static void register(String userName, String password) throws IOException {
        // OkHttp does not throw on an error status and the answer is closed unread, so registering
        // a name that already exists does not fail the test.
        new OkHttpClient().newCall(new Request.Builder().url(DemoUrl.REGISTER_URL).post(new FormBody.Builder()
                .add("user_name", userName).add("password", Utils.generatePassword(password)).build()).build())
                .execute().close();
    }

    /** Opens the login screen of the given intent and submits the name and password. */
    public static JsdkLoginActivity submitLogin(Intent intent, String userName, String password) {
        JsdkLoginActivity login = Robolectric.buildActivity(JsdkLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.jh_login_edit_text_user_name)).setText(userName);
        ((EditText) login.findViewById(R.id.jh_login_edit_text_password)).setText(password);
        login.findViewById(R.id.jh_login_btn_quick_login).performClick();
        return login;
    }

    public static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ywan DEMO")) {
            // Only exact matches under the tag "ywan DEMO" count.
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
