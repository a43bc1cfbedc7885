/*
 * Tests the splash activity that LoadingActivity.start2 launches, with the main looper's fake
 * clock in place of real seconds. told counts calls of the callback passed to start2, so each test
 * can check the game hears the end exactly once, whether it comes from the countdown, a tap on the
 * picture or the answer to the permission request.
 */
package com.zenvitor.sdk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.zenvitor.sdk.SdkTestBase;
import com.zenvitor.sdk.base.AppHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashTest extends SdkTestBase {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final int[] told = {0};

    /** Starts the splash as a fresh game does, before initGame, and builds its activity. */
    private LoadingActivity startSplash() {
        AppHelper.application = null;
        LoadingActivity.start2(game, "1001", () -> told[0]++);
        // start2 only fires an Intent; the activity is built from that same Intent so whatever it
        // carries reaches onCreate.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
    }

    private String countdown(LoadingActivity splash) {
        return splash.<TextView>getView("mTimeTv").getText().toString();
    }

    private void advance(int seconds) {
        // Runs the main looper tasks due within that many seconds of fake time, which drives the
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The server's splash counts down in seconds, then tells the game once and finishes. */
    @Test
    public void splashCountsDownThenEndsOnce() {
        server.setSplash(3, server.url() + "splash.png");
        shadowOf(game.getApplication()).grantPermissions(PERMISSIONS);
        LoadingActivity splash = startSplash();
        // waitFor covers the splash fetch from the server; after that only advance moves the
        // countdown.
        waitFor(() -> "3s".equals(countdown(splash)));
        advance(1);
        assertEquals("2s", countdown(splash));
        assertEquals(0, told[0]);
        // Five seconds is past the two that remain, and told shows the end came once.
        advance(5);
        assertEquals(1, told[0]);
        assertTrue(splash.isFinishing());
    }

    /** A tap on the splash ad ends it at once. */
    @Test
    public void skipTapEndsSplashAtOnce() {
        server.setSplash(3, server.url() + "splash.png");
        shadowOf(game.getApplication()).grantPermissions(PERMISSIONS);
        LoadingActivity splash = startSplash();
        waitFor(() -> "3s".equals(countdown(splash)));
        splash.getView("mLoadImage").performClick();
        assertEquals(1, told[0]);
        assertTrue(splash.isFinishing());
        // The countdown's remaining time must not tell the game a second time.
        advance(5);
        assertEquals(1, told[0]);
    }

    /** With all three permissions denied the splash asks for them and ends only after the answer. */
    @Test
    public void deniedPermissionsAskedThenJumpAfterAnswer() {
        LoadingActivity splash = startSplash();
        assertArrayEquals(PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Nothing ends while the permission question is open, for at least these five seconds.
        advance(5);
        assertEquals(0, told[0]);
        assertFalse(splash.isFinishing());
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        splash.onRequestPermissionsResult(1, PERMISSIONS, denied);
        advance(3);
        assertEquals(1, told[0]);
        assertTrue(splash.isFinishing());
    }
}
