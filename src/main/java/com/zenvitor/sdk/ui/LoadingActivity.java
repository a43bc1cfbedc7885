/*
 * Splash screen for the SDK. start2 stores the caller's finish listener in a static field and
 * launches the activity with the game id. initView shows a local loading image for the current
 * orientation and requests splash data from the server. It then either asks for permissions or
 * schedules the jump after splashTimeMs. When splashData is present, showSplashAd swaps in the
 * server image, sets the splash length and starts a countdown that the image's click listener can
 * act on.
 */
package com.zenvitor.sdk.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.bean.postBean.GameOrientationRequest;
import com.zenvitor.sdk.data.model.SplashData;
import com.zenvitor.sdk.base.AppHelper;
import com.zenvitor.sdk.base.SdkBaseActivity;
import com.zenvitor.sdk.interfaces.LoadingFinishListen;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.util.ViewUtil;
import com.zenvitor.sdk.util.image.ImageLoader;

public class LoadingActivity extends SdkBaseActivity {



  /**
   * 完成回调
   */
  public static LoadingFinishListen finishListener;

  /**
   * 闪屏时间
   */
  public int splashTimeMs = 3000;
  /**
   * 加载页面
   */
  public int loadImageId;

  private ImageView loadImageView;

  /**
   * Local image used for the first display and passed to the image loader alongside the server
   * image URL.
   */
  private int loadImageResId;

  TextView timeTextView;

  public String gameId;

  /**
   * Stays null until assigned outside initView; while it is null, showSplashAd does nothing.
   */
  SplashData splashData ;

  @Override
  protected String getPortraitLayoutName() {
    return "activity_loading";
  }

  @Override
  protected String getLandscapeLayoutName() {
    return "activity_loading";
  }


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The splash comes before initGame, and the network layer reads the application from AppHelper.
    AppHelper.application = getApplication();
    super.onCreate(savedInstanceState);
    setRequestedOrientation(AppHelper.getOrientation());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

  }

  @Override
  public void initView() {
    super.initView();
    gameId = getIntent().getStringExtra("mGameId");
    // Any orientation other than landscape, including portrait and unspecified, uses the portrait
    // image.
    if (AppHelper.orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      loadImageId = ViewUtil.getMipmapId(context, "loading_l");
    } else {
      loadImageId = ViewUtil.getMipmapId(context, "loading_p");
    }
    loadImageView = getView("mLoadImage");
    loadImageResId = loadImageId;
    loadImageView.setImageResource(loadImageResId);
    timeTextView = getView("mTimeTv");
    GameOrientationRequest splashRequest = new GameOrientationRequest();
    splashRequest.gameId = gameId;
    splashRequest.orientation = AppHelper.orientation;
    ApiRequests.postSplash(splashRequest, new OnSuccessAndFaultSubscriber(new SplashDataCallback(this)));
    // The request is made only when none of the three permissions is granted; if any one of them
    // is granted, the delayed jump starts at once.
    if ((ContextCompat.checkSelfPermission(this,
            Manifest.permission.READ_PHONE_STATE) !=
            PackageManager.PERMISSION_GRANTED)
            && (ContextCompat.checkSelfPermission(this,
            Manifest.permission.READ_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED)
            && (ContextCompat.checkSelfPermission(this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED)
            ) {

      requestPermissions();
    } else {
      startDelayedJump();
    }
  }


    /**
     * Example: splashTime 5 gives splashTimeMs 5000, shows "5s" and runs a 5-second timer ticking
     * every second.
     */
    final void showSplashAd() {
        if (splashData!=null) {
            splashTimeMs = splashData.splashTime*1000;
            timeTextView.setText(splashData.splashTime+"s");
            ImageLoader.loadImage(AppHelper.application,splashData.img,loadImageView,loadImageResId,loadImageResId);
            final CountDownTimer timer = new SplashCountdownTimer(this,splashTimeMs,1000).start();
            loadImageView.setOnClickListener(new SplashSkipClickListener(this,timer));
        }

    }

    private void requestPermissions() {
        String[] permissions = new String[3];
        permissions[0] = Manifest.permission.READ_PHONE_STATE;
        permissions[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
        permissions[2] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        requestPermission(permissions,new PermissionResultCallback(this));
    }

  /**
   * Reads splashTimeMs when it is called: 3000 by default, or the server value if showSplashAd has
   * already run. The Handler posts to the looper of the thread that creates it.
   */
  final void startDelayedJump() {
        new Handler().postDelayed(new SplashJumpTask(this), splashTimeMs);
    }

  /**
   * 启动loading页面
   */
  public static void start2(Activity context, String gameId, LoadingFinishListen finishListen) {
    // The listener is static, so a later start2 call replaces the one stored by an earlier call.
    finishListener = finishListen;
    Intent gotoLoading = new Intent(context, LoadingActivity.class);
    // NEW_TASK lets the launch work from a context outside an existing task.
    gotoLoading.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    gotoLoading.putExtra("mGameId", gameId);
    context.startActivity(gotoLoading);
  }

  /**
   * Returns false without calling the superclass, so the activity's default key-down handling,
   * including the back key's, is skipped.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return false;
  }
}
