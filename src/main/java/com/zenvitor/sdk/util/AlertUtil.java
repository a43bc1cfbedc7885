/*
 * Shows centered custom toasts from static calls. Each public method is synchronized on the class
 * and forwards to one shared ExtendedToast. That toast inflates a layout named toast_view, fills
 * in its text, optionally shows its icon, and cancels any toast still showing before it shows the
 * new one. Nothing appears until setContext has stored a non-null context, because inflation and
 * toast creation both use that stored context.
 */
package com.zenvitor.sdk.util;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AlertUtil
{
    private AlertUtil()
    {

    }

    private static ExtendedToast mExtendedToast = new ExtendedToast();
    /**
     * Set by setContext. While it is null, prepareView returns false and every show call returns
     * without effect. toastText(String) also resolves names against it.
     */
    private static Context mContext;

    public static void setContext(Context context)
    {
        mContext = context;
    }

    synchronized public static void toastChartText(String text) {//显示字符串
        mExtendedToast.showText(text);
    }

    /**
     * Looks up the string resource by name at runtime. A name that is not found gives id 0, which
     * showText(int) skips.
     */
    synchronized public static void toastText(String stringName) {//显示id对应的string
        mExtendedToast.showText(ViewUtil.getStringId(mContext, stringName));
    }

    synchronized public static void toastText(CharSequence text) {//显示CharSequence
        mExtendedToast.showText(text);
    }

    synchronized public static void toastText(CharSequence text, boolean showIcon) {//显示CharSequence
        mExtendedToast.showTextWithIcon(text, showIcon);
    }

    private static class ExtendedToast
    {
        private Toast toast;
        private View toastView;
        private TextView messageView;
        private ImageView iconView;

        /**
         * Cancelling first keeps at most one toast from this class on screen, so rapid calls
         * replace each other instead of queuing. Any Exception is logged and swallowed, so callers
         * never see it.
         */
        private synchronized void showToast()
        {
            try {
                if (toast != null){
                    toast.cancel();
                    toast = null;
                }
                if (mContext != null){
                    // Picks a long display for text over 14 characters: a 15-character message
                    // gets LENGTH_LONG, and a 14-character one gets LENGTH_SHORT.
                    int duration = messageView.getText().length() > 14 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
                    toast = new Toast(mContext);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(duration);
                    // Every new Toast reuses the same inflated toastView, whose text the calling
                    // show method has already set.
                    toast.setView(toastView);
                    toast.show();
                }
            }
            catch (Exception e) {
                Log.e("Alert","toast exception", e);
            }
        }

        public void showText(int stringResId) {
            if(!prepareView()) {
                return;
            }
            // Ids of 0 or below are skipped, which covers a name lookup that found nothing.
            if (stringResId > 0) {
                messageView.setText(stringResId);
                showToast();
            }
        }

        public void showText(CharSequence text)
        {
            if(!prepareView()) {
                return;
            }
            if (!StringUtil.isEmpty(text)){
                messageView.setText(text);
                showToast();
            }
        }

        public void showTextWithIcon(CharSequence text, boolean showIcon){
            if(!prepareView()) {
                return;
            }
            if (!StringUtil.isEmpty(text)){
                messageView.setText(text);
                if(showIcon){
                    iconView.setVisibility(View.VISIBLE);
                }else {
                    iconView.setVisibility(View.GONE);
                }
                showToast();
            }
        }

        /**
         * Inflates the layout and finds its text and icon views when any of the three cached views
         * is missing. Otherwise it hides the icon, so a showText call after showTextWithIcon with
         * true shows no icon. It returns false only when no context is set.
         */
        private boolean prepareView()
        {
            boolean isvalid = true;
            if(mContext==null)
                isvalid = false;
            else {
                if (toastView == null || messageView == null || iconView == null ) {
                    toastView = LayoutInflater.from(mContext).inflate(ViewUtil.getLayoutRs(mContext,"toast_view"), null);
                    messageView = findViewByName(toastView, "title_text");
                    iconView = findViewByName(toastView, "toast_img");
                } else {
                    iconView.setVisibility(View.GONE);
                }
            }
            return isvalid;
        }

        public <T extends View> T findViewByName(View parent, String name){
            return ViewUtil.getView(parent,ViewUtil.getIdRs(mContext, name));
        }
    }
}
