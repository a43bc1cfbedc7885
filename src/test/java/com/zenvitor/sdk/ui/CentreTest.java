/*
 * Drives the user centre dialog, SdkHomeActivitySdk, through gifts, activities, password, phone,
 * email, real name, help and claimed gifts. Each test checks what the dialogs show and what the
 * server recorded. Every test logs in, opens the centre with home, then works through child
 * dialogs found with shownDialog. tap idles the main looper after a click, so posted UI work has
 * run before any assert. count gives how often the server saw a path, which is how tests prove a
 * request was or was not sent.
 */
package com.zenvitor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvitor.sdk.base.LoginAccountStore;
import com.zenvitor.sdk.base.SdkHelper;
import com.zenvitor.sdk.message.MessageEvent;
import com.zenvitor.sdk.message.MessageType;
import com.zenvitor.sdk.net.ApiClient;
import com.zenvitor.sdk.server.SdkServer;
import com.zenvitor.sdk.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class CentreTest extends AccountTestBase {

    /**
     * mobile is the phone the account starts with, or null for none.
     */
    private void login(String mobile) {
        loginAs("player1", "pass123", mobile);
    }

    private Dialog home() {
        Dialog home = new SdkHomeActivitySdk(game);
        home.show();
        // The gift and activity tests cast pager children 0 and 1 to their fragments, so all three
        // pages must be attached first.
        waitFor(() -> pager(home).getChildCount() == 3);
        return home;
    }

    private ViewPager pager(Dialog home) {
        return view(home, "mViewPager");
    }

    /**
     * Finds a view under any root, list rows included, where the base's view takes a dialog.
     */
    private <T extends View> T tv(View root, String name) {
        return root.findViewById(ViewUtil.getIdRs(game, name));
    }

    private String text(View root, String name) {
        return this.<TextView>tv(root, name).getText().toString();
    }

    private void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    private String clipboard() {
        return ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
    }

    /**
     * The button turning disabled marks that the send went through, so the server's lastCode for
     * that target can be read after this.
     */
    private void sendCode(Dialog form, String button) {
        click(form, button);
        waitFor(() -> !view(form, button).isEnabled());
    }

    private long count(String path) {
        return server.requests.stream().filter(path::equals).count();
    }

    /**
     * Child 0 is the gift page. The tests read child 1 as the first seeded gift, so more than two
     * children means gift rows are shown.
     */
    private ListView gifts(Dialog home) {
        ListView list = ((GitFragment) pager(home).getChildAt(0)).listView;
        waitFor(() -> list.getChildCount() > 2);
        return list;
    }

    /** Gifts: the server's gifts listed; a claim (row or detail) shows and copies the code, marks the row. */
    @Test
    public void giftsClaim() {
        server.seedGift(1, "新手礼包", "金币x100", "2030-12-31", 5);
        server.seedGift(2, "进阶礼包", "钻石x10", "2030-12-31", 5);
        login(null);
        ListView list = gifts(home());
        assertEquals("新手礼包", text(list.getChildAt(1), "mGiftName"));
        tap(tv(list.getChildAt(1), "mGiftCommit"));
        // Claiming from the row opens a code dialog over the centre.
        waitFor(() -> !(shownDialog() instanceof SdkHomeActivitySdk));
        Dialog code = shownDialog();
        // The dialog must show the code the server stored for gift 1.
        String giftCode = server.account("player1").gifts.get(1L);
        assertEquals(giftCode, text(code, "mGiftCode"));
        click(code, "mCopy");
        assertEquals(giftCode, clipboard());
        assertEquals("复制成功", toast());
        // Copying also closes the code dialog, and the row's label changes to the claimed text.
        assertFalse(code.isShowing());
        assertEquals("已领取", text(list.getChildAt(1), "mGiftCommit"));
        // The second gift is claimed through its detail dialog instead. mExchange claims it, and
        // mClose dismisses the dialog that follows.
        tap(list.getChildAt(2));
        click(shownDialog(), "mExchange");
        waitFor(() -> !(shownDialog() instanceof GiftDialog));
        click(shownDialog(), "mClose");
        assertEquals("已领取", text(list.getChildAt(2), "mGiftCommit"));
    }

    /** Gifts: no page past the last; a gift run out since listing gets the server's message, no code. */
    @Test
    public void exhaustedGift() {
        SdkServer.Gift gift = server.seedGift(1, "新手礼包", "金币x100", "2030-12-31", 1);
        login(null);
        Dialog home = home();
        ListView list = gifts(home);
        // Stock drops to zero after listing, so the list still offers the gift but the claim is
        // refused.
        gift.stock = 0;
        // The view at position 2 follows the only gift. Tapping it must send no second
        // gift/list.do.
        tap(list.getAdapter().getView(2, null, list));
        tap(tv(list.getChildAt(1), "mGiftCommit"));
        waitToast("礼包已领完");
        assertEquals(1, count("gift/list.do"));
        // The refusal leaves the centre on top and the row's label unchanged.
        assertEquals(home, shownDialog());
        assertEquals("领取礼包", text(list.getChildAt(1), "mGiftCommit"));
    }

    /** Activities: no-data header, pull to refresh, load more, again after a failed one, none past the last page, an item's page that a session end closes. */
    @Test
    public void activitiesPaging() {
        login(null);
        ListView list = ((MoveAboutFragment) pager(home()).getChildAt(1)).listView;
        // Once the empty first load is done, the list has two headers.
        waitFor(() -> list.getHeaderViewsCount() == 2);
        // Twelve activities make a full page of ten and a second page of two. The adapter count is
        // items plus three: two headers and one footer.
        for (int i = 1; i <= 12; i++) {
            server.seedActivity(i, server.url() + "img" + i, server.url() + "act" + i);
        }
        // Tapping position 0 is the refresh path, which reloads page one.
        tap(list.getAdapter().getView(0, null, list));
        waitFor(() -> list.getAdapter().getCount() == 10 + 3);
        // Position 12 is the footer, after the two headers and ten items.
        TextView footer = (TextView) list.getAdapter().getView(12, null, list);
        // Port 1 refuses connections, so this load-more fails and the footer leaves its loading
        // text.
        ApiClient.getInstance().initRetrofit("http://localhost:1/");
        tap(footer);
        waitFor(() -> !"正在加载...".equals(footer.getText().toString()));
        // Pointed back at the server, the same footer retries, and the second page brings the
        // count to 12 + 3.
        ApiClient.getInstance().initRetrofit(server.url());
        tap(footer);
        waitFor(() -> list.getAdapter().getCount() == 12 + 3);
        // With the last page loaded, a footer tap must send nothing. Only the refresh after it
        // adds a request, so the count rises by exactly one.
        long sent = count("activity/list.do");
        tap(footer);
        tap(list.getAdapter().getView(0, null, list));
        waitFor(() -> list.getAdapter().getCount() == 10 + 3);
        assertEquals(sent + 1, count("activity/list.do"));
        // Position 2 is the first activity after the two headers. Its image opens the detail
        // dialog, which loads act1.
        tap(tv(list.getAdapter().getView(2, null, list), "mImageItem"));
        Dialog detail = shownDialog();
        assertTrue(detail instanceof ActivityDetailDialog);
        WebView page = view(detail, "mWebViewLayout");
        assertEquals(server.url() + "act1", shadowOf(page).getLastLoadedUrl());
        // OTHER_LOGIN, the event a 206 reply posts, closes the detail dialog.
        EventBus.getDefault().post(new MessageEvent(MessageType.OTHER_LOGIN));
        assertFalse(detail.isShowing());
    }

    /** Change password: the new one is kept, and the login dialog then logs in with it. */
    @Test
    public void changePassword() {
        login(null);
        click(home(), "mChangePassWord");
        Dialog form = shownDialog();
        type(form, "mOldPwd", "pass123");
        type(form, "mNewPwd", "newpass1");
        type(form, "mNewPwdOnce", "newpass1");
        click(form, "mSubmit");
        waitFor(() -> !form.isShowing());
        assertEquals("密码修改成功", toast());
        boolean[] in = {false};
        // A new login dialog with nothing typed still logs in, so it must come prefilled with the
        // saved account and the new password.
        SdkHelper.getInstance().login(game, (u, t, a, g, f) -> in[0] = true);
        click(shownDialog(), "mLoginBt");
        waitFor(() -> in[0]);
    }

    /** Bind phone: a first phone, then a change to a new one; the row's label follows. */
    @Test
    public void bindPhone() {
        login(null);
        Dialog home = home();
        click(home, "mBindPhone");
        Dialog form = shownDialog();
        // With no phone bound, the new-phone fields are hidden and the form binds a first phone.
        assertEquals(View.GONE, view(form, "mNewPhoneLayout").getVisibility());
        type(form, "mPhone", "13800000001");
        sendCode(form, "mGetCode");
        // lastCode gives the code the server issued for that phone.
        type(form, "mPhoneCode", server.lastCode("13800000001"));
        click(form, "mSubmit");
        waitFor(() -> !form.isShowing());
        assertEquals("13800000001", server.account("player1").mobile);
        // The row's label switches once a phone is bound.
        assertEquals("换绑手机", text(home, "mBindPhoneTv"));
        click(home, "mBindPhone");
        // The second time, the form is a change form. It shows the bound phone and needs codes for
        // both the old and the new number.
        Dialog change = shownDialog();
        assertEquals("13800000001", text(change, "mPhone"));
        sendCode(change, "mGetCode");
        type(change, "mNewPhone", "13800000002");
        sendCode(change, "mNewGetCode");
        type(change, "mPhoneCode", server.lastCode("13800000001"));
        type(change, "mNewPhoneCode", server.lastCode("13800000002"));
        click(change, "mSubmit");
        waitFor(() -> !change.isShowing());
        assertEquals("13800000002", server.account("player1").mobile);
        // The locally stored current user is updated as well as the server.
        assertEquals("13800000002", LoginAccountStore.getCurrentUser().mobile);
    }

    /** Phone change rules: the same phone twice sends nothing; a code that does not match binds nothing. */
    @Test
    public void phoneChangeRules() {
        login("13800000001");
        click(home(), "mBindPhone");
        Dialog form = shownDialog();
        // The same number as the bound one is refused with a toast before any request is sent.
        type(form, "mNewPhone", "13800000001");
        click(form, "mNewGetCode");
        assertEquals("新手机号不能与原手机号相同", toast());
        sendCode(form, "mGetCode");
        // Only the old-phone code request reached the server, so the refused one sent nothing.
        assertEquals(1, count("user/sms.do"));
        type(form, "mNewPhone", "13800000002");
        sendCode(form, "mNewGetCode");
        type(form, "mPhoneCode", server.lastCode("13800000001"));
        // A wrong new-phone code makes the server refuse. The form stays open and the account
        // keeps its phone.
        type(form, "mNewPhoneCode", "0");
        click(form, "mSubmit");
        waitToast("验证码错误");
        assertTrue(form.isShowing());
        assertEquals("13800000001", server.account("player1").mobile);
    }

    /** Bind email: a first email, then a change to a new one; the row's label follows. */
    @Test
    public void bindEmail() {
        login(null);
        Dialog home = home();
        click(home, "mBindEmail");
        Dialog form = shownDialog();
        type(form, "mEmail", "p1@example.com");
        sendCode(form, "mGetCode");
        type(form, "mEmailCode", server.lastCode("p1@example.com"));
        click(form, "mSubmit");
        waitFor(() -> !form.isShowing());
        // As with the phone, the row's label switches once an email is bound.
        assertEquals("换绑邮箱", text(home, "mBindEmailTv"));
        click(home, "mBindEmail");
        Dialog change = shownDialog();
        assertEquals("p1@example.com", text(change, "mEmail"));
        sendCode(change, "mGetCode");
        type(change, "mNewEmail", "p2@example.com");
        sendCode(change, "mNewGetCode");
        type(change, "mEmailCode", server.lastCode("p1@example.com"));
        type(change, "mNewEmailCode", server.lastCode("p2@example.com"));
        click(change, "mSubmit");
        waitFor(() -> !change.isShowing());
        assertEquals("p2@example.com", server.account("player1").email);
        assertEquals("p2@example.com", LoginAccountStore.getCurrentUser().email);
    }

    /** Real name: the form's answer marks the account and the stored user as verified, with the age. */
    @Test
    public void realName() {
        login(null);
        click(home(), "mBindRealName");
        Dialog form = shownDialog();
        type(form, "mRealName", "张三");
        type(form, "mIdCard", "110101199001011234");
        click(form, "mSubmit");
        waitFor(() -> !form.isShowing());
        assertEquals("实名认证成功", toast());
        // Both the server's record and the stored user carry the verified flag, and the stored age
        // comes from the server.
        assertTrue(server.account("player1").authIdentity);
        assertTrue(LoginAccountStore.getCurrentUser().auth_identity);
        assertEquals(server.account("player1").authAge, LoginAccountStore.getCurrentUser().authAge);
    }

    /** Help: the service QQ and group; the QQ tap opens a QQ chat, or toasts without QQ. */
    @Test
    public void helpQq() {
        login(null);
        click(home(), "mOnline");
        Dialog help = shownDialog();
        assertEquals("800800800", text(help, "mQq"));
        assertEquals("600600600", text(help, "mGroup"));
        // While the chat intent can be resolved, the tap starts an activity with a chat URI built
        // from the service number.
        click(help, "mQqLayout");
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800800800",
                shadowOf(game).getNextStartedActivity().getDataString());
        // checkActivities(true) makes starting an unresolvable intent throw, which the dialog
        // turns into a toast.
        shadowOf(game.getApplication()).checkActivities(true);
        click(help, "mQqLayout");
        assertEquals("请检查是否已安装QQ", toast());
    }

    /** My gifts: the claimed gifts with their codes, and a code copied to the clipboard. */
    @Test
    public void myGifts() {
        server.seedGift(1, "新手礼包", "金币x100", "2030-12-31", 5);
        login(null);
        // The claim goes straight into the account's record, so my gifts lists it without going
        // through a claim.
        server.account("player1").gifts.put(1L, "GC12345678");
        click(home(), "mMyGift");
        ListView list = view(shownDialog(), "mListView");
        waitFor(() -> list.getChildCount() > 2);
        // The content line prefixes the code with a label.
        assertEquals("礼包码：GC12345678", text(list.getChildAt(1), "mMyGiftContent"));
        tap(tv(list.getChildAt(1), "mMyGiftCopy"));
        assertEquals("GC12345678", clipboard());
    }
}
