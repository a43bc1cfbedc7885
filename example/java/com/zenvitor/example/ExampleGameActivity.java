/*
 * Runs the game side of the SDK in a fixed order: the splash callback starts initGame, the init
 * callback opens the login dialog, and the login callback shows the gift icon and reports the role
 * and its level. Each step is nested in the previous step's callback, so nothing after login runs
 * until the SDK answers. Every answer goes through print into the shared heard list, which another
 * thread can poll to see how far the flow has got.
 */
package com.zenvitor.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zenvitor.sdk.base.SdkHelper;
import com.zenvitor.sdk.bean.postBean.EnterGameData;
import com.zenvitor.sdk.bean.postBean.RoleIdRequest;
import com.zenvitor.sdk.ui.LoadingActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The example game: it shows the SDK's splash, initialises the SDK, logs the player in and then
 * makes the calls a game makes after login. Each answer is printed.
 */
public class ExampleGameActivity extends Activity {
    /**
     * What the game heard from the SDK, in order.
     */
    static final List<String> heard = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new TextView(this));
        LoadingActivity.start2(this, "1001", () -> {
            print("splash finished");
            SdkHelper.getInstance().initGame(this, () -> {
                print("init succeeded");
                SdkHelper.getInstance().login(this, this::onLogin);
            });
        });
    }

    /**
     * fromRegister is not read, so the steps after login are the same for a login and for a
     * register.
     */
    private void onLogin(String userId, String token, boolean authIdentity, int authAge, int fromRegister) {
        print("logged in: user " + userId + ", token " + token + ", real name " + authIdentity + ", age " + authAge);
        SdkHelper.getInstance().showGiftIcon(this);
        EnterGameData role = new EnterGameData();
        role.rn = "Hero";
        role.rl = "1";
        role.pn = "S1";
        // enterGame takes no listener, so its answer is never printed; only the level report below
        // prints.
        SdkHelper.getInstance().enterGame(role);
        RoleIdRequest level = new RoleIdRequest();
        level.rl = 2;
        SdkHelper.getInstance().roleLevel(level, () -> print("role level reported"));
    }

    /**
     * Buys 6 yuan of gems; the SDK shows its pay channel dialog.
     */
    public void buyGems() {
        SdkHelper.getInstance().pay(this, "game-order-1", 600, 60, "extra", "gems",
                (code, orderId, msg) -> print("pay " + orderId + ": " + code + " " + msg));
    }

    /**
     * heard is a CopyOnWriteArrayList, so a thread polling it can read it safely while the main
     * thread adds to it.
     */
    static void print(String line) {
        heard.add(line);
        System.out.println("[example game] " + line);
    }
}
