/*
 * Drives the demo game end to end under Robolectric against a local SDK server: the splash and
 * login on start, login and its input checks, registration, cancelling, pay with an order check
 * before and after the server marks it paid, account switching and the quit dialog. Results are
 * read from UserInfo, toasts, started intents and the SDK's log.
 */
package com.brivovex.sdk;

import static com.brivovex.sdk.GameTestSupport.await;
import static com.brivovex.sdk.GameTestSupport.logged;
import static com.brivovex.sdk.GameTestSupport.register;
import static com.brivovex.sdk.GameTestSupport.submitLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.norteria.jsdk.Activity.JSplashScreenActivity;
import com.norteria.jsdk.Model.ChannelImp.DemoUrl;
import com.norteria.jsdk.Model.ChannelImp.controller.JsdkLoginActivity;
import com.norteria.jsdk.Model.ChannelImp.controller.JsdkPayActivity;
import com.norteria.jsdk.Model.ChannelImp.controller.JsdkRegisterActivity;
import com.norteria.jsdk.Model.UserInfo;
import com.norteria.server.SdkServer;

import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One server for the whole class, so users and orders stay between tests; each test that
     * registers uses its own name.
     */
    private static SdkServer server;
    /**
     * Set by startGame, which every test calls; closeGame depends on it.
     */
    private ActivityController<MainActivity> game;

    @BeforeClass
    public static void startServer() throws IOException {
        server = SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeGame() {
        // Ends each test's game activity so the next test starts a fresh one.
        game.pause().stop().destroy();
    }

    /** Starts the demo game through its splash; answers the intent of the login screen that init opens. */
    private Intent startGame() {
        // UserInfo is static and may still hold an earlier test's token, which would let the waits
        // on accessToken pass too soon.
        UserInfo.accessToken = null;
        game = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.IntentForResult splash = shadowOf(game.get()).getNextStartedActivityForResult();
        // The game starts the splash for a result with request code 563.
        assertEquals(563, splash.requestCode);
        JSplashScreenActivity screen = Robolectric.buildActivity(JSplashScreenActivity.class, splash.intent).setup().get();
        // Advances the main looper by the splash's one-second delay so its finishing runnable
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        // Handing the splash's result back is what lets the game go on to init, which starts the
        // login screen.
        shadowOf(game.get()).receiveResult(splash.intent, shadowOf(screen).getResultCode(), null);
        Intent login = shadowOf(game.get()).getNextStartedActivity();
        // Cleared so later peeks see only activities started after this point, such as the pay
        // page.
        shadowOf(game.get()).clearNextStartedActivities();
        return login;
    }

    @Test
    public void startShowsSplashThenMainScreenThenLogin() {
        Intent login = startGame();
        for (int id : new int[] {R.id.btn_login, R.id.btn_pay, R.id.btn_sa, R.id.btn_show, R.id.btn_close,
                R.id.btn_enter_chose_server, R.id.btn_enter_create_role, R.id.btn_create_role_success,
                R.id.btn_enter_game, R.id.btn_updata_role}) {
            assertTrue(game.get().findViewById(id) instanceof Button);
        }
        assertTrue(logged("union sdk init ok"));
        assertEquals(JsdkLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void loginKeepsTokenAndFillsTheFormNextTime() throws Exception {
        register("player1", "secret1");
        JsdkLoginActivity login = submitLogin(startGame(), "player1", "secret1");
        await(() -> UserInfo.accessToken != null);
        assertNotNull(UserInfo.userId);
        assertTrue(login.isFinishing());

        // Built with no intent, the new login screen fills its fields with what the earlier
        // successful login kept.
        JsdkLoginActivity again = Robolectric.buildActivity(JsdkLoginActivity.class).setup().get();
        assertEquals("player1", ((EditText) again.findViewById(R.id.jh_login_edit_text_user_name)).getText().toString());
        assertEquals("secret1", ((EditText) again.findViewById(R.id.jh_login_edit_text_password)).getText().toString());
    }

    @Test
    public void loginFormRejectsBadInputAndShowsTheServerMessage() throws Exception {
        register("player2", "secret2");
        Intent intent = startGame();
        // The first three inputs are refused before any request: an empty name, a space in the
        // name (not a word character), a space in the password (outside ! to ~); only the wrong
        // password reaches the server, so its message is awaited.
        submitLogin(intent, "", "secret2");
        assertEquals("请填写用户名与密码", ShadowToast.getTextOfLatestToast());
        submitLogin(intent, "player 2", "secret2");
        assertEquals("用户名包含非法字符", ShadowToast.getTextOfLatestToast());
        submitLogin(intent, "player2", "secret 2");
        assertEquals("密码有误或包含非法字符", ShadowToast.getTextOfLatestToast());
        submitLogin(intent, "player2", "wrong2");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerSignsUpThenLogsInAndBackCloses() throws Exception {
        JsdkLoginActivity login = Robolectric.buildActivity(JsdkLoginActivity.class, startGame()).setup().get();
        login.findViewById(R.id.jh_login_btn_quick_sign_up).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        JsdkRegisterActivity register = Robolectric.buildActivity(JsdkRegisterActivity.class, intent).setup().get();
        ((EditText) register.findViewById(R.id.jh_sign_up_edit_text_user_name)).setText("newcomer");
        ((EditText) register.findViewById(R.id.jh_sign_up_edit_text_password)).setText("secret3");
        register.findViewById(R.id.jh_sign_up_btn_ok).performClick();
        await(() -> UserInfo.accessToken != null);
        assertTrue(register.isFinishing());

        // Both the back button and the system back close the register screen without reporting a
        // login cancel.
        JsdkRegisterActivity other = Robolectric.buildActivity(JsdkRegisterActivity.class, intent).setup().get();
        other.findViewById(R.id.jh_sign_up_btn_back).performClick();
        assertTrue(other.isFinishing());
        Robolectric.buildActivity(JsdkRegisterActivity.class, intent).setup().get().onBackPressed();
        assertFalse(logged("union sdk login cancel"));
    }

    @Test
    public void backOnLoginScreenCancels() {
        JsdkLoginActivity login = Robolectric.buildActivity(JsdkLoginActivity.class, startGame()).setup().get();
        // Back on the login screen, unlike on the register screen, finishes it and logs the
        // cancel.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertTrue(logged("union sdk login cancel"));
    }

    @Test
    public void payShowsThePayPageThenChecksTheOrder() throws Exception {
        register("payer", "secret4");
        submitLogin(startGame(), "payer", "secret4");
        await(() -> UserInfo.accessToken != null);
        game.get().findViewById(R.id.btn_pay).performClick();
        // The pay page is started asynchronously, so it is awaited instead of read at once.
        await(() -> shadowOf(game.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game.get()).getNextStartedActivity();

        JsdkPayActivity pay = Robolectric.buildActivity(JsdkPayActivity.class, intent).setup().get();
        // setContentView places the WebView as the only child of the content frame.
        WebView page = (WebView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(DemoUrl.PAY_URL + "?"));
        // The order is still unpaid here, so checking it on back finishes the page with a pay
        // failure.
        pay.onBackPressed();
        await(pay::isFinishing);
        assertTrue(logged("union sdk pay fail"));

        // After the server marks the same order paid, a new page for the same intent checks again
        // and reports success.
        server.markPaid(intent.getStringExtra("order_sn"));
        Robolectric.buildActivity(JsdkPayActivity.class, intent).setup().get().onBackPressed();
        await(() -> logged("union sdk pay success"));
    }

    @Test
    public void switchAccountReachesTheStartCallback() {
        startGame();
        game.get().findViewById(R.id.btn_sa).performClick();
        assertTrue(logged("switch account start"));
    }

    @Test
    public void backKeyAsksBeforeQuitting() {
        startGame();
        // The first back is declined through the negative button and leaves the game open; the
        // second is confirmed and finishes it, each after running queued work on the main looper.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        game.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.get().isFinishing());

        game.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.get().isFinishing());
    }
}
