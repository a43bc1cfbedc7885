/*
 * Base for the SDK's full-screen dialogs, which cannot be cancelled. onCreate picks a portrait or
 * landscape layout from the shared AppHelper.orientation, stretches the window, builds a loading
 * dialog and then calls the initView hook for subclasses. Views are looked up by resource name
 * through ViewUtil. Subclasses annotated with BindEventBus join the default EventBus in onStart
 * and leave it in onStop.
 */
package com.zenvitor.sdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.zenvitor.sdk.interfaces.BindEventBus;
import com.zenvitor.sdk.ui.ConfirmDialogs;
import com.zenvitor.sdk.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;

/**自定义Dialog的基类
 *
 */
public abstract class BaseDialog extends Dialog {
    private Activity activity;


    public BaseDialog(Activity activity) {
        super(activity, ViewUtil.getStyleRs(activity, "dialog"));
        this.activity = activity;
    }

    /**
     * Resolves the name to an id through ViewUtil. It gives null when the content view has no such
     * view, so it only works after onCreate has set the layout.
     */
    public <T extends View> T getView(String name) {
        return findViewById(ViewUtil.getIdRs(this.activity, name));
    }


    /**
     * Null until onCreate runs, so showLoading and hideLoading do nothing before the dialog is
     * created.
     */
    Dialog loadingDialog;
    protected abstract String getPortraitLayoutName();
    protected abstract String getLandscapeLayoutName();


    public void showLoading(){
        if(loadingDialog!=null){
            loadingDialog.show();
        }
    }
    public void hideLoading(){
        if(loadingDialog!=null)
        loadingDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Any orientation other than the two fixed ones, such as sensor or unspecified, gets the
        // portrait layout.
        int orientation = AppHelper.orientation;
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setContentView(ViewUtil.getLayoutRs(activity,getLandscapeLayoutName()));
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setContentView(ViewUtil.getLayoutRs(activity,getPortraitLayoutName()));
        } else {
            setContentView(ViewUtil.getLayoutRs(activity, getPortraitLayoutName()));//默认用竖屏
        }
        Window window = getWindow();
        LayoutParams lp = window.getAttributes();
        lp.width =  LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        loadingDialog = ConfirmDialogs.createLoadingDialog(activity);
        // Back presses and outside touches don't close it, so subclasses must dismiss it
        // themselves.
        setCancelable(false);
        // Runs last so subclasses can look up views and use loadingDialog inside it.
        initView();
    }

    /**
     * A dialog marked @BindEventBus gets its events while it is shown.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Guarded so that only a dialog that actually registered is unregistered, since
        // unannotated dialogs never register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void initView(){

    }
}
