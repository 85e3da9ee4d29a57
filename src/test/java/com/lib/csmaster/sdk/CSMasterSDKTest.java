/*
 * Plays the host's side against CSMasterSDK: a plain activity is handed to it before each test,
 * and callbacks record successes as their result objects and failures as their error codes. It
 * covers login passing the user into UnionJSDK or failing on back, pay throttling, the unpaid and
 * paid order checks, a broadcast that starts another pay, and the quit dialog.
 */
package com.lib.csmaster.sdk;

import static com.brivovex.sdk.GameTestSupport.await;
import static com.brivovex.sdk.GameTestSupport.register;
import static com.brivovex.sdk.GameTestSupport.submitLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.utils.BroadCastUtils;
import com.norteria.jsdk.Model.ChannelImp.controller.JsdkLoginActivity;
import com.norteria.jsdk.Model.ChannelImp.controller.JsdkPayActivity;
import com.norteria.jsdk.Model.UserInfo;
import com.norteria.jsdk.UnionJSDK;
import com.norteria.server.SdkServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The host's part, as the README's example does it: a game activity driving CSMasterSDK. */
@RunWith(RobolectricTestRunner.class)
public class CSMasterSDKTest {
    private static SdkServer server;
    /**
     * One shared singleton, so whatever it keeps carries over between tests.
     */
    private final CSMasterSDK sdk = CSMasterSDK.getInstance();
    private final List<Object> results = new ArrayList<>();
    private Activity game;

    @BeforeClass
    public static void startServer() throws IOException {
        server = SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // initGameActivity must come first: it keeps the activity and registers the broadcast
        // receiver that the pay test sends to.
        sdk.initGameActivity(game);
        sdk.onCreate(game);
    }

    /** Keeps what the host's callback is given: the result, or the error's code. */
    private <T> CSMasterCallBack<T> recordTo(final List<Object> list) {
        return new CSMasterCallBack<T>() {
            @Override
            public void onSuccess(T result) {
                list.add(result);
            }

            @Override
            public void onFailed(CSMasterErrorInfo errorInfo) {
                // Only the int code is kept, so failures are compared with plain numbers such as
                // -100103.
                list.add(errorInfo.code);
            }
        };
    }

    @Test
    public void loginHandsTheUserToUnionJSDKOrFails() throws Exception {
        register("host_player", "secret5");
        UserInfo.accessToken = null;
        sdk.login(game, this.<CSMasterGotUserInfo>recordTo(results));
        submitLogin(shadowOf(game).getNextStartedActivity(), "host_player", "secret5");
        await(() -> !results.isEmpty());
        assertTrue(results.get(0) instanceof CSMasterGotUserInfo);
        // The test expects the "token_" prefix that onGotUserInfo puts before the authorize code,
        // so code abc would give token_abc.
        assertTrue(UserInfo.accessToken.startsWith("token_"));

        sdk.login(game, this.<CSMasterGotUserInfo>recordTo(results));
        Robolectric.buildActivity(JsdkLoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get()
                .onBackPressed();
        // Back on the second login screen reports failure code -100103 as the second entry.
        assertEquals(-100103, results.get(1));
    }

    @Test
    public void payIsThrottledChecksTheOrderAndReplaysOnBroadcast() throws Exception {
        // The user is set directly, without a login screen, since only pay is under test.
        UnionJSDK.getInstance().initUserInfo("token_host", "host_user", "host_user");
        CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo();
        payInfo.zoneId = "1";
        payInfo.amount = "6.5";
        payInfo.ratio = "10";
        payInfo.productId = "gem_60";
        payInfo.productName = "60 gems";
        payInfo.cpUserInfo = new CSMasterPlatformSubUserInfo();
        List<Object> dropped = new ArrayList<>();
        sdk.doPayBySDK(game, payInfo, this.<Bundle>recordTo(results));
        // This second call comes within PAY_INTERVAL of the first, and the test expects its
        // callback never to run.
        sdk.doPayBySDK(game, payInfo, this.<Bundle>recordTo(dropped));
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game).getNextStartedActivity();

        Robolectric.buildActivity(JsdkPayActivity.class, intent).setup().get().onBackPressed();
        await(() -> !results.isEmpty());
        // An unpaid order gives failure code -100204.
        assertEquals(-100204, results.get(0));
        server.markPaid(intent.getStringExtra("order_sn"));
        Robolectric.buildActivity(JsdkPayActivity.class, intent).setup().get().onBackPressed();
        await(() -> results.size() == 2);
        // The paid order's Bundle carries key_order_id, expected to start with the "CS" that
        // onGotOrderInfo puts before a random UUID.
        assertTrue(((Bundle) results.get(1)).getString("key_order_id").startsWith("CS"));
        assertTrue(dropped.isEmpty());

        // setPackage keeps the broadcast inside the app; the test expects it to start a pay page
        // for a new order_sn.
        game.sendBroadcast(new Intent(BroadCastUtils.ACTION).setPackage(game.getPackageName()));
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        assertNotEquals(intent.getStringExtra("order_sn"),
                shadowOf(game).getNextStartedActivity().getStringExtra("order_sn"));
    }

    @Test
    public void quitConfirmsOrCancels() {
        CSMasterQuitCallBack quitCallBack = new CSMasterQuitCallBack() {
            @Override
            public void quit() {
                results.add("quit");
            }

            @Override
            public void cancel() {
                results.add("cancel");
            }
        };
        sdk.quit(game, quitCallBack);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        sdk.quit(game, quitCallBack);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Positive reports quit and negative reports cancel, in that order; idling runs anything
        // the dialog posted before the list is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("quit", "cancel"), results);
    }
}
