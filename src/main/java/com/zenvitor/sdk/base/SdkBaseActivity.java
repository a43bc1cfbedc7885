/*
 * Gives every SDK activity one setup order. onCreate drops the title bar, chooses the landscape or
 * portrait layout by name from AppHelper.orientation, sets it, and then calls initView, so
 * subclasses can use getView there. Permission requests go through requestPermission, which keeps
 * one callback and passes it the player's answer.
 */
package com.zenvitor.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;

import com.zenvitor.sdk.util.ViewUtil;

/**
 * The base of the SDK's activities, the Activity twin of BaseDialog: the layout follows
 * AppHelper.orientation and views are found by resource name.
 */
public abstract class SdkBaseActivity extends Activity {
    protected Context context;
    private PermissionCallback permissionCallback;

    /**
     * Told once the player answered a permission request.
     */
    public interface PermissionCallback {
        void onPermissionResult(String[] permissions, int[] grantResults);
    }

    protected abstract String getPortraitLayoutName();

    protected abstract String getLandscapeLayoutName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (AppHelper.orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setContentView(ViewUtil.getLayoutRs(this, getLandscapeLayoutName()));
        } else {
            setContentView(ViewUtil.getLayoutRs(this, getPortraitLayoutName()));
        }
        initView();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(String name) {
        return (T) findViewById(ViewUtil.getIdRs(this, name));
    }

    /**
     * Hook that runs after the content view is set, so getView works here.
     */
    public void initView() {
    }

    public void requestPermission(String[] permissions, PermissionCallback callback) {
        // Only one callback is held, so a second request before the first answer replaces it. The
        // request code 1 is not checked when the answer comes back.
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallback != null) {
            permissionCallback.onPermissionResult(permissions, grantResults);
        }
    }
}
