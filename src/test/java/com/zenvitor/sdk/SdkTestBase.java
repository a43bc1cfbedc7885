/*
 * Gives each test a freshly started local SdkServer, with SdkConfig and ApiClient pointed at it,
 * and a set-up plain Activity as the game; afterwards it closes dialogs, hides the gift icon and
 * stops the server. The helpers drive the SDK the way a game does. waitFor pumps the main looper
 * until a condition holds, initSdk and loginAs run init and login through SdkHelper, and view,
 * type and click reach dialog views by resource name.
 */
package com.zenvitor.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenvitor.sdk.base.SdkHelper;
import com.zenvitor.sdk.bean.postBean.LoginRequest;
import com.zenvitor.sdk.net.ApiClient;
import com.zenvitor.sdk.net.config.SdkConfig;
import com.zenvitor.sdk.server.SdkServer;
import com.zenvitor.sdk.util.ViewUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Runs a test as the example game, against the server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected SdkServer server;
    protected Activity game;

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server, so nothing a previous test recorded is on it.
        server = new SdkServer();
        server.start();
        SdkConfig.baseUrl = server.url();
        SdkConfig.payBaseUrl = server.url();
        // SdkConfig holds static state. Clearing gid and token keeps an earlier test's session
        // out, and InitTest then checks that init fills gid.
        SdkConfig.gid = "";
        SdkConfig.token = "";
        // ApiClient is also rebuilt for this server's URL, as useServer in InitTest does when it
        // swaps servers.
        ApiClient.getInstance().initRetrofit(server.url());
        // setup takes the activity through create, start and resume, so dialogs can be shown on
        // it.
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() throws Exception {
        // Dialogs still showing are closed, so none stays on the game activity after the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // SdkHelper is a singleton, so a gift icon shown in one test would otherwise stay for the
        // next.
        SdkHelper.getInstance().hideGiftIcon();
        server.shutdown();
    }

    /**
     * Lets the main thread run until the condition holds, as answers arrive from the server.
     */
    protected void waitFor(BooleanSupplier condition) {
        // The deadline is five seconds of wall time in total, after which the test fails.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The short sleep gives network and timer threads time to work between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // idle runs everything posted to the main looper so far, which is where answers and
            // callbacks are delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The game's init, as a game makes it first.
     */
    protected void initSdk() {
        // A one-element array lets the lambda set a flag that it could not reassign as a local
        // variable.
        boolean[] done = {false};
        SdkHelper.getInstance().initGame(game, () -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /**
     * A new account of the server, logged in through SdkHelper after the game's init.
     */
    protected void loginAs(String name, String password, String mobile) {
        // The account must exist on the server before the login request reaches it.
        server.addAccount(name, password, mobile, null);
        initSdk();
        LoginRequest request = new LoginRequest();
        request.loginType = LoginRequest.NORMAL;
        request.userName = name;
        request.userPwd = password;
        boolean[] in = {false};
        // The five callback arguments are ignored; only the fact that the callback ran matters.
        SdkHelper.getInstance().submitLogin(game, null, request, (u, t, a, g, f) -> in[0] = true);
        waitFor(() -> in[0]);
    }

    protected Dialog shownDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected <T extends View> T view(Dialog dialog, String name) {
        // Views are found by resource name through ViewUtil.getIdRs, for example mConfirm.
        return dialog.findViewById(ViewUtil.getIdRs(game, name));
    }

    protected void type(Dialog dialog, String name, String text) {
        this.<TextView>view(dialog, name).setText(text);
    }

    protected void click(Dialog dialog, String name) {
        view(dialog, name).performClick();
        // Idling after the click runs whatever the click posted, such as a dialog shown in
        // response.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
