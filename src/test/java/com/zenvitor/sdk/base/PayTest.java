/*
 * Tests SdkHelper.pay end to end against SdkServer. It covers the channel choice dialog, Alipay
 * through the H5 page and the back-from-app confirm, WeChat through its page, XML and direct pay
 * info, refusals for real name or age, and a double tap. Each result the game callback receives is
 * recorded in results, and purchases counts the PURCHASE actions logged to BaiduAction.
 */
package com.zenvitor.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.mobads.action.BaiduAction;
import com.ipaynow.plugin.IpaynowPlugin;
import com.tencent.mm.opensdk.WxPay;
import com.zenvitor.sdk.SdkTestBase;
import com.zenvitor.sdk.net.config.SdkConfig;
import com.zenvitor.sdk.server.SdkServer;
import com.zenvitor.sdk.ui.H5PayDialog;
import com.zenvitor.sdk.util.pay.PayUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayTest extends SdkTestBase {
    /**
     * Each callback call adds its code, order id and message joined by spaces, in arrival order.
     */
    private final List<String> results = new ArrayList<>();

    /** An Alipay order goes to payBaseUrl, its page shows, the player returns paid: 1001, recorded. */
    @Test
    public void alipayPaidThroughPayPage() {
        // A verified adult account is used, so the order is not refused.
        login(true, 30);
        // baseUrl is moved under main/ while payBaseUrl stays at the server root, so the checks
        // below show which base the order went through.
        SdkConfig.baseUrl = server.url() + "main/";
        // Purchases are counted before the pay, so only this pay's addition is measured.
        int purchases = purchases();
        H5PayDialog page = alipay("G1");
        SdkServer.Order order = server.orders.get(0);
        // These are the order fields as the server received them: channel, game order id and the
        // amount 600 that pay passes.
        assertEquals("ALIPAY G1 600", order.payType + " " + order.gameOrder + " " + order.amount);
        // The page loads the server's H5 pay URL for this SDK order number.
        assertEquals(server.url() + "pay/h5?so=" + order.sdkOrderNo, shadowOf(webView(page)).getLastLoadedUrl());
        // The alipays link starts the pay app, closes the page and leaves the confirm dialog
        // showing.
        Dialog confirm = returnFromApp(page);
        assertEquals("alipays", shadowOf(game).getNextStartedActivity().getData().getScheme());
        assertFalse(page.isShowing());
        // The order is marked paid before the player confirms, so the check that follows finds it
        // paid.
        server.markPaid(order.sdkOrderNo);
        click(confirm, "tv_success");
        waitFor(() -> !results.isEmpty());
        // The result carries the SDK order number, not the game's G1.
        assertEquals("[1001 " + order.sdkOrderNo + " 支付成功]", results.toString());
        // Exactly one PURCHASE was logged for the paid order.
        assertEquals(purchases + 1, purchases());
        assertFalse(confirm.isShowing());
    }

    /** Back from the pay app with the order unpaid: 1003, nothing recorded. */
    @Test
    public void unpaidOrderIsCancelled() {
        login(true, 30);
        int purchases = purchases();
        // Confirming failure without markPaid leaves the order unpaid.
        click(returnFromApp(alipay("G2")), "tv_failure");
        waitFor(() -> !results.isEmpty());
        assertEquals("[1003 " + server.orders.get(0).sdkOrderNo + " 支付取消]", results.toString());
        // An unpaid order logs no purchase.
        assertEquals(purchases, purchases());
    }

    /** The channel boxes stay exclusive, no box pays nothing, close and back key cancel (1003). */
    @Test
    public void channelDialogBoxesAndCancel() {
        // Only init runs here: the choice dialog opens without a login, and this test sends no
        // order.
        initSdk();
        Dialog choice = pay("G3");
        CheckBox wx = view(choice, "mWxBox");
        CheckBox ali = view(choice, "mAliBox");
        // Tracing the rows: Ali checks the Ali box, Wx moves the check to Wx, and Wx again clears
        // it, leaving no box checked.
        click(choice, "mAliRow");
        assertEquals("false true", wx.isChecked() + " " + ali.isChecked());
        click(choice, "mWxRow");
        assertEquals("true false", wx.isChecked() + " " + ali.isChecked());
        click(choice, "mWxRow");
        assertEquals("false false", wx.isChecked() + " " + ali.isChecked());
        // With no box checked, pay does nothing and the dialog stays open.
        click(choice, "mPay");
        assertTrue(choice.isShowing() && results.isEmpty());
        click(choice, "mClose");
        assertFalse(choice.isShowing());
        Dialog again = pay("G3");
        // Both key down and key up are sent, as a real back press would give.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(again.isShowing());
        // Close and back each report 1003 with the game order id G3, because no SDK order exists.
        assertEquals("[1003 G3 支付取消, 1003 G3 支付取消]", results.toString());
        // Cancelling before choosing a channel sends no order request.
        assertFalse(server.requests.contains("pay/order.do"));
    }

    /** WeChat with a referer opens the page under it, http or https; XML and direct pay info go to the stand-ins. */
    @Test
    public void wechatPayInfoGoesToStandIns() {
        login(true, 30);
        int purchases = purchases();
        // This pays with the default channel; the server's default mode answers with an H5 page,
        // which is loaded as data under a referer base URL.
        click(pay("W0"), "mPay");
        waitFor(() -> shownDialog() instanceof H5PayDialog);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView(shownDialog())).getLastLoadDataWithBaseURL();
        // The base URL is the server URL without its trailing slash.
        assertEquals(server.url(), page.baseUrl + "/");
        // The page data holds the pay URL with its slash escaped as in JSON.
        assertTrue(page.data.contains("pay\\/h5?so=" + server.orders.get(0).sdkOrderNo));
        shownDialog().dismiss();
        // Called directly with an https referer, the page loads under that referer unchanged.
        PayUtil.showPayDialogWithReferer(game, "W0", "SO0", server.url() + "pay/h5", "https://pay.example.com", (c, o, m) -> { });
        assertEquals("https://pay.example.com", shadowOf(webView(shownDialog())).getLastLoadDataWithBaseURL().baseUrl);
        shownDialog().dismiss();
        // XML pay info goes to WxPay and direct pay info to IpaynowPlugin; without setNextPaid,
        // each answers as cancelled.
        server.setPayMode("xml");
        wechat("W1");
        // The next WeChat answer is paid, so W2 reports 1001.
        WxPay.setNextPaid(true);
        wechat("W2");
        server.setPayMode("direct");
        wechat("W3");
        // The next ipaynow answer is paid, so W4 reports 1001.
        IpaynowPlugin.setNextPaid(true);
        wechat("W4");
        assertEquals("[1003 W1 支付取消, 1001 W2 支付成功, 1003 W3 支付取消, 1001 W4 支付成功]", results.toString());
        // Only W2 and W4 log a purchase.
        assertEquals(purchases + 2, purchases());
    }

    /** A real-name or age refusal shows the health notice and reports 1002; once allowed, the same order goes. */
    @Test
    public void realNameRefusalShowsNotice() {
        // The account has no real-name check and age 0.
        login(false, 0);
        refused("R1", "根据国家规定，请先完成实名认证");
        // Now verified but aged 16, so the age rule refuses next.
        server.accounts.get(0).authIdentity = true;
        server.accounts.get(0).authAge = 16;
        refused("R1", "您未满18周岁，暂不能充值");
        // At 18 the same order R1 is allowed and reaches the pay page.
        server.accounts.get(0).authAge = 18;
        click(pay("R1"), "mPay");
        waitFor(() -> shownDialog() instanceof H5PayDialog);
        // The two refusals created no order; only the allowed pay did.
        assertEquals(1, server.orders.size());
        // Only the two refusals have reported, because the allowed pay's page is still open.
        assertEquals(2, results.size());
    }

    /** The same order and channel tapped twice while in flight sends one order; once answered, it may go again. */
    @Test
    public void doubleTapSendsOneOrder() {
        login(true, 30);
        Dialog choice = pay("D1");
        // The two taps have no idling between them, so the second comes while the first is in
        // flight.
        view(choice, "mPay").performClick();
        view(choice, "mPay").performClick();
        waitFor(() -> shownDialog() instanceof H5PayDialog);
        assertEquals(1, server.orders.size());
        // The choice dialog closes once the order is answered.
        assertFalse(choice.isShowing());
        shownDialog().dismiss();
        // After the answer, the same order and channel may be sent again, making a second order.
        click(pay("D1"), "mPay");
        waitFor(() -> server.orders.size() == 2);
    }

    private void login(boolean verified, int age) {
        // Logs in a fresh account, then sets its check state on the server for later pays.
        loginAs("payer01", "secret1", null);
        SdkServer.Account account = server.account("payer01");
        account.authIdentity = verified;
        account.authAge = age;
    }

    private Dialog pay(String orderId) {
        // The amount 600 is what the server records, and the callback appends to results.
        SdkHelper.getInstance().pay(game, orderId, 600, 60, "extra", "props",
                (code, id, msg) -> results.add(code + " " + id + " " + msg));
        // The latest dialog after pay is normally the channel choice.
        return shownDialog();
    }

    private H5PayDialog alipay(String orderId) {
        Dialog choice = pay(orderId);
        click(choice, "mAliRow");
        click(choice, "mPay");
        waitFor(() -> shownDialog() instanceof H5PayDialog);
        return (H5PayDialog) shownDialog();
    }

    private Dialog returnFromApp(H5PayDialog page) {
        WebView web = webView(page);
        // The web client must take over alipays links instead of loading them in the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startApp?appId=20000067"));
        // Idling runs the app start and the confirm dialog that the link causes.
        shadowOf(Looper.getMainLooper()).idle();
        return shownDialog();
    }

    private void wechat(String orderId) {
        int before = results.size();
        click(pay(orderId), "mPay");
        // Waits for the one new result this pay reports.
        waitFor(() -> results.size() > before);
    }

    private void refused(String orderId, String message) {
        int before = results.size();
        Dialog choice = pay(orderId);
        click(choice, "mPay");
        // The refusal reports its result before the notice is checked.
        waitFor(() -> results.size() > before);
        Dialog notice = shownDialog();
        assertEquals("健康公告 " + message, this.<TextView>view(notice, "mTitle").getText() + " "
                + this.<TextView>view(notice, "mMessage").getText());
        // The refusal's own result is the one added at index before.
        assertEquals("1002 " + orderId + " 支付失败", results.get(before));
        assertFalse(choice.isShowing());
        click(notice, "mConfirm");
        assertFalse(notice.isShowing());
    }

    private WebView webView(Dialog page) {
        // The WebView is found under the id name mWebViewLayout.
        return view(page, "mWebViewLayout");
    }

    private int purchases() {
        // Counts the PURCHASE actions in BaiduAction's log, one per paid order.
        return Collections.frequency(BaiduAction.loggedActions(), "PURCHASE");
    }
}
