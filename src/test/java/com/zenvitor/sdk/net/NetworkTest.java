/*
 * Checks the network layer end to end: ApiRequests calls pass through OnSuccessAndFaultSubscriber
 * into a ResultCallback. The server side is either the shared test server or a local MockWebServer
 * whose replies are encrypted here with CryptoUtil. send waits on a flag that the subscriber's
 * completion or error sets, so every test reads its Answer only after the call has finished.
 * sendRaw points ApiClient at the MockWebServer and sets gid and token before each call, so tests
 * can assert exact header values. The MockWebServer is shut down after every test.
 */
package com.zenvitor.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvitor.sdk.SdkTestBase;
import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.base.LoginAccountStore;
import com.zenvitor.sdk.bean.postBean.LoginRequest;
import com.zenvitor.sdk.bean.postBean.UserNameRequest;
import com.zenvitor.sdk.message.MessageEvent;
import com.zenvitor.sdk.message.MessageType;
import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.net.config.SdkConfig;
import com.zenvitor.sdk.util.CryptoUtil;
import com.zenvitor.sdk.util.DigestUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class NetworkTest extends SdkTestBase {
    /**
     * Both sides encrypt and decrypt with these bytes. wireFormat decrypts the SDK's request body
     * with them, so they must match what the SDK encrypts with.
     */
    private static final byte[] KEY = "YOUR_CIPHER_KEY".getBytes();
    private final MockWebServer raw = new MockWebServer();

    /**
     * Records what the subscriber passed to the callback. done is set only by the subclass in
     * send, never by these methods, so a call ending in neither onSuccess nor onFail still ends
     * the wait.
     */
    static class Answer implements ResultCallback {
        String success;
        String fail;
        boolean done;

        @Override
        public void onSuccess(String result) {
            success = result;
        }

        @Override
        public void onFail(String ms) {
            fail = ms;
        }
    }

    /**
     * Collects the type of every MessageEvent posted while registered. The handler method is
     * public, as EventBus requires.
     */
    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            types.add(event.type);
        }
    }

    @After
    public void stopRaw() throws Exception {
        raw.shutdown();
    }

    /** A call reaches the server stand-in encrypted and signed, with the gid and token it needs. */
    @Test
    public void roundTripThroughServer() {
        initSdk();
        assertFalse(SdkConfig.gid.isEmpty());
        assertEquals(1, server.deviceInits.size());
        server.addAccount("player01", "secret1", null, null);
        LoginRequest login = new LoginRequest();
        login.loginType = LoginRequest.NORMAL;
        login.userName = "player01";
        login.userPwd = "secret1";
        Answer answer = send(login);
        // The userid in the success JSON and the token the SDK kept must both come from the
        // server's account record.
        assertEquals(server.account("player01").userid, new Gson().fromJson(answer.success, UserInfo.class).userid);
        assertEquals(server.account("player01").token, SdkConfig.token);
    }

    /** The wire: cipher text of the bean's JSON, gid, token and sign headers; a gid header is kept only from the init. */
    @Test
    public void wireFormat() throws Exception {
        // The reply carries a gid header of other. Because this call is not the init,
        // SdkConfig.gid must still be g1 afterwards.
        Answer answer = sendRaw(encrypted("{\"code\":200,\"msg\":\"ok\",\"data\":{\"a\":1}}").setHeader("gid", "other"));
        RecordedRequest request = raw.takeRequest();
        String body = request.getBody().readUtf8();
        // The body is cipher text only, so the plain user name must not appear in it.
        assertFalse(body.contains("player01"));
        String json = new String(CryptoUtil.decrypt(body.getBytes(), KEY));
        assertEquals("{\"userName\":\"player01\"}", json);
        assertEquals("g1", request.getHeader("gid"));
        assertEquals("t1", request.getHeader("token"));
        // The sign header is the digest of the plain JSON followed by the salt string.
        assertEquals(DigestUtil.digest(json + "YOUR_SIGN_SALT"), request.getHeader("sign"));
        assertEquals("{\"a\":1}", answer.success);
        assertEquals("g1", SdkConfig.gid);
    }

    /** 206 ends the session: gid, token and user cleared, OTHER_LOGIN posted, onFail("206"). */
    @Test
    public void sessionEnded() {
        initSdk();
        // A user is saved first so that the 206 can be shown to remove it.
        LoginAccountStore.saveCurrentUser(new UserInfo());
        Events events = new Events();
        EventBus.getDefault().register(events);
        // The subscriber is registered only around this call, so the recorded types are just the
        // ones this reply triggers.
        Answer answer = sendRaw(encrypted("{\"code\":206,\"msg\":\"登录已失效\"}"));
        EventBus.getDefault().unregister(events);
        assertEquals("206", answer.fail);
        assertEquals("", SdkConfig.gid);
        assertEquals("", SdkConfig.token);
        assertNull(LoginAccountStore.getCurrentUser());
        assertTrue(events.types.contains(MessageType.OTHER_LOGIN));
    }

    /** 81618 passes only the real-name messages on; any other code is toasted and passed on; an answer without a code fails. */
    @Test
    public void refusedCodes() {
        initSdk();
        // With code 81618 the message text decides the outcome: this message reaches onFail, while
        // another message leaves fail null.
        assertEquals("根据国家规定，请先完成实名认证",
                sendRaw(encrypted("{\"code\":81618,\"msg\":\"根据国家规定，请先完成实名认证\"}")).fail);
        assertNull(sendRaw(encrypted("{\"code\":81618,\"msg\":\"其他\"}")).fail);
        // A body with no code ends in onFail with a message starting with error:.
        assertTrue(sendRaw(encrypted("{\"msg\":\"ok\"}")).fail.startsWith("error:"));
        assertEquals("账号不存在", sendRaw(encrypted("{\"code\":500,\"msg\":\"账号不存在\"}")).fail);
        // The toast's text sits in a title_text view of its custom layout, found by name through
        // resources.
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(
                game.getResources().getIdentifier("title_text", "id", game.getPackageName()));
        assertEquals("账号不存在", toastText.getText().toString());
    }

    /** HTTP 404, a refused connection and a timeout reach the callback as their messages. */
    @Test
    public void transportErrors() throws Exception {
        initSdk();
        assertEquals("请求的地址不存在", sendRaw(new MockResponse().setResponseCode(404)).fail);
        // After shutdown the connection is refused, and that failure gets the same message as a
        // timeout.
        raw.shutdown();
        assertEquals("网络连接超时", send(new UserNameRequest()).fail);
        Answer timedOut = new Answer();
        // The timeout case sends no request: onError is called directly with a
        // SocketTimeoutException.
        new OnSuccessAndFaultSubscriber(timedOut).onError(new SocketTimeoutException("timeout"));
        assertEquals("网络连接超时", timedOut.fail);
    }

    /**
     * The body is the cipher text as a string, the form in which the SDK reads replies.
     */
    private MockResponse encrypted(String json) {
        return new MockResponse().setBody(new String(CryptoUtil.encrypt(json.getBytes(), KEY)));
    }

    private Answer sendRaw(MockResponse response) {
        raw.enqueue(response);
        // Points the client at the MockWebServer. Later calls in the same test go there too until
        // something points it elsewhere.
        ApiClient.getInstance().initRetrofit(raw.url("/").toString());
        // These are set after initRetrofit, so the headers the MockWebServer sees are g1 and t1
        // whatever the init stored.
        SdkConfig.gid = "g1";
        SdkConfig.token = "t1";
        UserNameRequest request = new UserNameRequest();
        request.userName = "player01";
        return send(request);
    }

    /**
     * Only a LoginRequest goes to login. Any other object is cast to UserNameRequest, so another
     * type throws ClassCastException.
     */
    private Answer send(Object request) {
        Answer answer = new Answer();
        // Each override keeps the subscriber's own handling through super and then sets done. The
        // wait therefore ends only after the callback has run.
        OnSuccessAndFaultSubscriber subscriber = new OnSuccessAndFaultSubscriber(answer) {
            @Override
            public void onComplete() {
                super.onComplete();
                answer.done = true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                answer.done = true;
            }
        };
        if (request instanceof LoginRequest) {
            ApiRequests.postUserLogin((LoginRequest) request, subscriber);
        } else {
            ApiRequests.postAccountLookup((UserNameRequest) request, subscriber);
        }
        waitFor(() -> answer.done);
        return answer;
    }
}
