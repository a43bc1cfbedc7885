/*
 * Tests SdkHelper's game init against SdkServer. It covers the stored config and device init,
 * retry after failure, the update download through to the installer, missing manifest meta-data,
 * and re-init after a session end. A schedule handler counts RxJava tasks in flight, so
 * idleNetwork can wait until every request so far has run, and stored reads the values the SDK
 * saved.
 */
package com.zenvitor.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvitor.sdk.SdkTestBase;
import com.zenvitor.sdk.bean.postBean.RoleIdRequest;
import com.zenvitor.sdk.net.ApiClient;
import com.zenvitor.sdk.net.config.SdkConfig;
import com.zenvitor.sdk.server.SdkServer;
import com.zenvitor.sdk.util.ActionLogger;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class InitTest extends SdkTestBase {
    /**
     * Counts tasks scheduled but not yet finished: it goes up when RxJava schedules a task and
     * down when the task ends.
     */
    private final AtomicInteger pending = new AtomicInteger();

    @Before
    public void countRxTasks() {
        // Every scheduled task is wrapped, so the count covers work on all schedulers. The finally
        // keeps the count right even when a task throws.
        RxJavaPlugins.setScheduleHandler(task -> {
            pending.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
    }

    @After
    public void resetRx() {
        // The handler is global to RxJava, so it is removed after each test.
        RxJavaPlugins.reset();
    }

    /** Waits until every request sent so far has been answered on the main thread. */
    private void idleNetwork() {
        // Zero means no scheduled task is waiting or running; waitFor also pumps the main looper
        // while it waits.
        waitFor(() -> pending.get() == 0);
    }

    private String stored(String key) {
        // Missing keys read as empty, which the OAID check relies on.
        return ActionLogger.getString(key, "", game);
    }

    /** initSuccess, config and gid stored, device init carries the OAID; no update, no dialog. */
    @Test
    public void initStoresConfigAndSendsDeviceInit() {
        initSdk();
        // Each stored config value must equal what the server sent.
        assertEquals(server.csqq, stored(ActionLogger.KEY_CS_QQ));
        assertEquals(server.csgroup, stored(ActionLogger.KEY_CS_GROUP));
        assertEquals(server.registerState, stored(ActionLogger.KEY_REGISTER_STATE));
        assertEquals(server.privacyState, stored(ActionLogger.KEY_PRIVACY_STATE));
        assertFalse(SdkConfig.gid.isEmpty());
        // This is the first device-init request body the server received.
        JsonObject device = server.deviceInits.get(0);
        assertFalse(stored(ActionLogger.KEY_OAID).isEmpty());
        // Its oi field must carry the same OAID the SDK stored.
        assertEquals(stored(ActionLogger.KEY_OAID), device.get("oi").getAsString());
        assertEquals("1001", device.get("g").getAsString());
        assertEquals("1", device.get("sid").getAsString());
        // The version check may still be in flight after the init callback, so the test waits for
        // the network before looking for it.
        idleNetwork();
        assertTrue(server.requests.contains("sdk/version.do"));
        // No update was set on the server, so no dialog may appear.
        assertNull(shownDialog());
    }

    /** Refused or unreachable init shows the retry dialog; confirming with the server fixed succeeds. */
    @Test
    public void failedInitRetriesFromDialog() throws Exception {
        // The base server is replaced, because this test needs servers that fail.
        server.shutdown();
        // This server is built with game id 1001 but a different key, and init against it is
        // expected to be refused.
        useServer(new SdkServer("1001", "another-key"));
        boolean[] done = {false};
        SdkHelper.getInstance().initGame(game, () -> done[0] = true);
        // The failure shows a dialog instead of calling the success callback.
        waitFor(() -> shownDialog() != null);
        Dialog refused = shownDialog();
        assertEquals("初始化失败，请检查网络后重试", this.<TextView>view(refused, "mMessage").getText().toString());
        // With this server stopped too, the retry fails as unreachable, and a second dialog must
        // replace the first.
        server.shutdown();
        // Confirming closes the dialog and starts the retry.
        click(refused, "mConfirm");
        assertFalse(refused.isShowing());
        waitFor(() -> shownDialog() != refused);
        // Only now is a working server up, so the next confirm can succeed.
        useServer(new SdkServer());
        click(shownDialog(), "mConfirm");
        waitFor(() -> done[0]);
        // This server saw exactly one device init, from the retry that worked.
        assertEquals(1, server.deviceInits.size());
    }

    private void useServer(SdkServer next) throws Exception {
        server = next;
        server.start();
        ApiClient.getInstance().initRetrofit(server.url());
    }

    /** Update: the download starts, 100% stops the polling, completion opens the installer. */
    @Test
    public void updateDownloadsAndOpensInstaller() {
        // The server offers version 2.0.0 at a URL on itself, and init's version check turns that
        // into the update dialog.
        server.setUpdate(server.url() + "game.apk", "2.0.0");
        initSdk();
        waitFor(() -> shownDialog() != null);
        Dialog update = shownDialog();
        assertEquals("发现新版本 2.0.0", this.<TextView>view(update, "mVersion").getText().toString());
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A crash on the timer thread would otherwise go unnoticed, so this handler records it for
        // the check after polling ends.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        // The threads alive before the click let the timer thread it starts be told apart;
        // java.util.Timer names its threads Timer-N.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        click(update, "mUpdate");
        assertFalse(update.isShowing());
        Thread poller = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).findFirst().get();
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(
                shadowOf((DownloadManager) game.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0));
        assertEquals(server.url() + "game.apk", request.getUri().toString());
        // 4096 of 4096 bytes is 100 percent, which is expected to end the polling.
        request.setTotalSize(4096);
        request.setBytesSoFar(4096);
        // The poller thread ending shows that the timer was cancelled.
        waitFor(() -> !poller.isAlive());
        Thread.setDefaultUncaughtExceptionHandler(previous);
        // No exception may have escaped the timer thread.
        assertNull(crash[0]);
        // A successful status lets getUriForDownloadedFile return a URI, so the installer can
        // open.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast reaches the receiver that ProgressTracker registered.
        game.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The installer is started from the application context, so the test looks for it on the
        // application.
        waitFor(() -> shadowOf(game.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** Missing meta-data: the configuration message is logged and no init is sent. */
    @Test
    public void missingMetaDataLoggedAndNoInitSent() {
        // Robolectric's package manager hands out the live ApplicationInfo, so meta-data can be
        // changed in place.
        ApplicationInfo info = shadowOf(game.getPackageManager())
                .getInternalMutablePackageInfo(game.getPackageName()).applicationInfo;
        Bundle original = info.metaData;
        // A copy is used, so removing the key leaves the original Bundle intact for restoring.
        info.metaData = new Bundle(original);
        info.metaData.remove("ZS_GAME_KEY");
        // fail() as the callback makes any success a test failure. This first call lacks only
        // ZS_GAME_KEY.
        SdkHelper.getInstance().initGame(game, () -> fail());
        // The second call has no meta-data at all.
        info.metaData = null;
        SdkHelper.getInstance().initGame(game, () -> fail());
        // The meta-data is restored so the rest of the run sees the real values.
        info.metaData = original;
        idleNetwork();
        // Neither call may reach the server.
        assertTrue(server.requests.isEmpty());
        // Each failed call logs one line, so there must be exactly two.
        assertEquals(2, ShadowLog.getLogs().stream()
                .filter(log -> log.msg.contains("Should configure AndroidManifest meta-data <ZS_GAME_ID> and <ZS_GAME_KEY>")).count());
    }

    /** After a 206 the stored init is re-sent, by the SDK and by initGame(InitGameSuccess). */
    @Test
    public void sessionEndReinitsWithStoredInit() {
        initSdk();
        String gid = SdkConfig.gid;
        // The role call is expected to meet a session end: its callback must not run, and the SDK
        // re-inits, which gives a new gid.
        SdkHelper.getInstance().roleLevel(new RoleIdRequest(), () -> fail());
        waitFor(() -> !SdkConfig.gid.isEmpty() && !SdkConfig.gid.equals(gid));
        boolean[] done = {false};
        // The initGame overload without an activity re-sends the stored init.
        SdkHelper.getInstance().initGame(() -> done[0] = true);
        waitFor(() -> done[0]);
        // There are three inits: initSdk's first one, the SDK's own after the session end, and the
        // call above.
        assertEquals(3, Collections.frequency(server.requests, "sdk/init.do"));
    }
}
