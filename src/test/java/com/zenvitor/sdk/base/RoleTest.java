/*
 * Drives SdkHelper's singleton the way a game would, checking role reporting and the floating icon
 * against the shared base's server and game activity. Both tests log in first. lastChild reads
 * whatever view was attached to the window most recently. touch feeds synthetic touch events
 * straight into a view.
 */
package com.zenvitor.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvitor.sdk.SdkTestBase;
import com.zenvitor.sdk.bean.postBean.EnterGameData;
import com.zenvitor.sdk.bean.postBean.RoleIdRequest;
import com.zenvitor.sdk.net.config.SdkConfig;
import com.zenvitor.sdk.ui.SdkHomeActivitySdk;
import com.zenvitor.sdk.util.DisplayPrefs;

import org.junit.Test;

public class RoleTest extends SdkTestBase {
    private final SdkHelper sdk = SdkHelper.getInstance();

    private void login() {
        loginAs("player1", "pass123", null);
    }

    /**
     * The icon is expected to be the last child added to the decor view. Once it is hidden, the
     * test only checks that this child is no longer an ImageView.
     */
    private View lastChild() {
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    /**
     * Down time, event time and meta state are all zero. Dispatching straight to the icon skips
     * hit testing, so the given x and y reach the icon's own touch handling as they are.
     */
    private void touch(View icon, int action, float x, float y) {
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Role reports: the role and its level reach the server; the listener hears only of a success. */
    @Test
    public void roleReports() {
        login();
        EnterGameData role = new EnterGameData();
        role.rn = "Hero";
        sdk.enterGame(role);
        RoleIdRequest level = new RoleIdRequest();
        level.rl = 7;
        // A one-slot array holds the count because a lambda can only capture effectively final
        // locals.
        int[] heard = {0};
        sdk.roleLevel(level, () -> heard[0]++);
        waitFor(() -> heard[0] == 1);
        // There are two reports: the enter-game one and the level one, each recorded by the
        // server.
        assertEquals(2, server.roleReports.size());
        assertTrue(server.roleReports.toString().contains("\"rn\":\"Hero\""));
        assertTrue(server.roleReports.toString().contains("\"rl\":7"));
        // With a token the server will not accept, this level report does not succeed. The wait
        // keys on a second sdk/init.do request, which the SDK sends after the failure. After it,
        // the listener must still have been called only once.
        SdkConfig.setToken("expired");
        sdk.roleLevel(level, () -> heard[0]++);
        waitFor(() -> server.requests.stream().filter("sdk/init.do"::equals).count() == 2);
        assertEquals(1, heard[0]);
    }

    /** Float icon: on the game's window, dragged to a kept place, a tap opens the centre, then hidden. */
    @Test
    public void floatIcon() {
        login();
        sdk.showGiftIcon(game);
        View icon = lastChild();
        assertTrue(icon instanceof ImageView);
        // 400 is the icon's starting Y when no position is saved.
        assertEquals(400, icon.getY(), 0);
        // Down at (10,410) and a move to (110,210) is a drag of +100 in x and -200 in y. From a
        // start of (0,400), the icon lands at x 100 and y 200.
        touch(icon, MotionEvent.ACTION_DOWN, 10, 410);
        touch(icon, MotionEvent.ACTION_MOVE, 110, 210);
        touch(icon, MotionEvent.ACTION_UP, 110, 210);
        assertEquals(100, icon.getX(), 0);
        // The Y is saved, so the next showGiftIcon places the new icon at the saved x 100 and y
        // 200.
        assertEquals(200, DisplayPrefs.getPosY(game));
        sdk.showGiftIcon(game);
        icon = lastChild();
        assertEquals(100, icon.getX(), 0);
        assertEquals(200, icon.getY(), 0);
        // A down and an up at one point with no move count as a tap, which opens the centre
        // dialog.
        touch(icon, MotionEvent.ACTION_DOWN, 120, 220);
        touch(icon, MotionEvent.ACTION_UP, 120, 220);
        assertTrue(shownDialog() instanceof SdkHomeActivitySdk);
        sdk.hideGiftIcon();
        assertFalse(lastChild() instanceof ImageView);
    }
}
