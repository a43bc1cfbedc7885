/*
 * Plays the example game from end to end inside Robolectric's JVM Android. It starts a local
 * SdkServer and points the SDK's URLs and Retrofit client at it. It then launches the game and
 * goes through splash, login and pay by clicking views that it finds by resource name. It checks
 * progress through the server's recorded role reports and orders and through
 * ExampleGameActivity.heard. Network answers come on other threads, so each step ends in waitFor.
 * main runs the test through JUnitCore, so it can also be started as a plain program.
 */
package com.zenvitor.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvitor.sdk.net.ApiClient;
import com.zenvitor.sdk.net.config.SdkConfig;
import com.zenvitor.sdk.server.SdkServer;
import com.zenvitor.sdk.ui.H5PayDialog;
import com.zenvitor.sdk.ui.LoadingActivity;
import com.zenvitor.sdk.util.ViewUtil;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the example game under Robolectric, the Android host here, against the server stand-in on
 * this machine, and plays it as a player would: splash, log in, pay. Run with
 * {@code mvn -B test-compile exec:java}.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(ExampleRun.class);
        // Prints each failure's trace, then exits with 1 on any failure and 0 otherwise, so a
        // script can check the result.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        SdkServer server = new SdkServer();
        server.start();
        SdkServer.Account account = server.addAccount("player01", "secret1", "13800000000", null);
        // Set before the login, so the account the server logs in is already marked as verified
        // and aged 30.
        account.authIdentity = true;
        account.authAge = 30;
        // Both base URLs and the Retrofit client must point at the local server before the game
        // starts, because initGame posts as soon as the splash ends.
        SdkConfig.baseUrl = server.url();
        SdkConfig.payBaseUrl = server.url();
        ApiClient.getInstance().initRetrofit(server.url());
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the SDK's permission checks find these permissions already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        // The game's onCreate only fires an intent for LoadingActivity, and Robolectric does not
        // launch it, so the test takes that intent and builds the activity itself.
        Intent splash = shadowOf(game).getNextStartedActivity();
        Robolectric.buildActivity(LoadingActivity.class, splash).setup();
        player("waits for the splash");
        // Moves the main looper's clock on by four seconds, so work the splash posted with a delay
        // of up to that long runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        player("logs in as player01");
        Dialog login = ShadowDialog.getLatestDialog();
        text(game, login, "mLoginAccount").setText("player01");
        text(game, login, "mLoginPwd").setText("secret1");
        text(game, login, "mLoginBt").performClick();
        // Two role reports mean that both enterGame and roleLevel reached the server, and those
        // calls only happen inside the login callback.
        waitFor(() -> server.roleReports.size() == 2);

        player("buys gems with Alipay");
        ((ExampleGameActivity) game).buyGems();
        Dialog channels = ShadowDialog.getLatestDialog();
        // Selects the Alipay row first, so the following mPay click submits that channel.
        channels.findViewById(ViewUtil.getIdRs(game, "mAliRow")).performClick();
        text(game, channels, "mPay").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof H5PayDialog);
        H5PayDialog page = (H5PayDialog) ShadowDialog.getLatestDialog();
        WebView web = page.findViewById(ViewUtil.getIdRs(game, "mWebViewLayout"));
        player("opens " + shadowOf(web).getLastLoadedUrl() + " and pays in the Alipay app");
        // Passes the WebView client an app-scheme URL, as the page would when it hands off to the
        // payment app; no other app is opened.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startApp?appId=20000067");
        // Marks the first recorded order as paid on the server, so the status check that follows
        // the tv_success click finds it paid.
        server.markPaid(server.orders.get(0).sdkOrderNo);
        text(game, ShadowDialog.getLatestDialog(), "tv_success").performClick();
        // Only the game's pay callback prints a line that starts with "pay ", so this wait ends
        // when the game has heard the pay result.
        waitFor(() -> ExampleGameActivity.heard.stream().anyMatch(line -> line.startsWith("pay ")));
        server.shutdown();
    }

    private static TextView text(Activity game, Dialog dialog, String name) {
        // Turns the name into an id through ViewUtil against the game and searches only this
        // dialog's views; the result is null if the dialog has no such view.
        return dialog.findViewById(ViewUtil.getIdRs(game, name));
    }

    private static void player(String action) {
        System.out.println("[player] " + action);
    }

    /**
     * Polls every 10 ms for up to 10000 ms. Each pass idles the main looper, so callbacks posted
     * from network threads run here. On timeout it throws an AssertionError, which fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the example game got no answer");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
