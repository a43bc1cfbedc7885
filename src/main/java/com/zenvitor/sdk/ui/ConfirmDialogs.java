/*
 * Static factories that inflate a layout by name into a Dialog with the SDK's "dialog" style. Each
 * factory finds its views by resource name and wires click listeners that own the dismiss and
 * callback logic. Callers must call show() themselves.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvitor.sdk.customview.LoadingDialog;
import com.zenvitor.sdk.interfaces.DialogClickListen;
import com.zenvitor.sdk.interfaces.ToPayForCallBack;
import com.zenvitor.sdk.model.response.UpdateInfo;
import com.zenvitor.sdk.util.StringUtil;
import com.zenvitor.sdk.util.ViewUtil;

/**
 * Builds the SDK's small dialogs: init retry, notices, update, gift code and the pay channel
 * choice. Each factory returns the dialog unshown.
 */
public class ConfirmDialogs {

    /**
     * Told when the player confirms; the dialog is already dismissed.
     */
    public interface ConfirmListener {
        void onConfirm(Dialog dialog);
    }

    /**
     * Init-failure retry dialog: a null or empty message falls back to the confirm_init_fail
     * string.
     */
    public static Dialog create(Activity activity, String message, ConfirmListener listener) {
        Dialog dialog = newDialog(activity, "confirm_message");
        text(dialog, "mTitle").setText(ViewUtil.getStringId(activity, "confirm_tip"));
        if (StringUtil.isEmpty(message)) {
            text(dialog, "mMessage").setText(ViewUtil.getStringId(activity, "confirm_init_fail"));
        } else {
            text(dialog, "mMessage").setText(message);
        }
        TextView confirm = text(dialog, "mConfirm");
        confirm.setText(ViewUtil.getStringId(activity, "confirm_retry"));
        confirm.setOnClickListener(new RetryConfirmListener(dialog, listener));
        // Not cancelable, so back or an outside tap cannot close it; the player has to retry.
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog createLoadingDialog(Activity activity) {
        return new LoadingDialog(activity);
    }

    public static Dialog createIdentityDialog(Activity activity, boolean forced, DialogClickListen listener) {
        return new MineDetailDialog(activity, forced, listener);
    }

    /**
     * A notice with one button; type 2 is the exit-game button.
     */
    public static Dialog createMessageDialog(Activity activity, String title, String message, int type, DialogClickListen listener) {
        Dialog dialog = newDialog(activity, "confirm_message");
        text(dialog, "mTitle").setText(title);
        text(dialog, "mMessage").setText(message);
        TextView confirm = text(dialog, "mConfirm");
        // Example: type 2 labels the button with confirm_exit_game, and any other type, such as 0
        // or 1, uses confirm_i_see.
        confirm.setText(ViewUtil.getStringId(activity, type == 2 ? "confirm_exit_game" : "confirm_i_see"));
        confirm.setOnClickListener(new MessageDialogListener(dialog, listener));
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog createUpdateDialog(Activity activity, UpdateInfo info) {
        Dialog dialog = newDialog(activity, "confirm_update");
        // The update_version string is a format string filled with info.version through
        // getString's format arguments.
        text(dialog, "mVersion").setText(activity.getString(ViewUtil.getStringId(activity, "update_version"), info.version));
        text(dialog, "mContent").setText(info.content);
        text(dialog, "mUpdate").setOnClickListener(new StartUpdateListener(activity, info.apkUrl, dialog));
        text(dialog, "mLater").setOnClickListener(new DismissDialogListener(dialog));
        return dialog;
    }

    public static Dialog createGiftCodeDialog(Activity activity, String code) {
        Dialog dialog = newDialog(activity, "confirm_gift_code");
        text(dialog, "mGiftCode").setText(code);
        text(dialog, "mCopy").setOnClickListener(new CopyGiftCodeListener(activity, code, dialog));
        text(dialog, "mClose").setOnClickListener(new DismissDialogListener(dialog));
        return dialog;
    }

    /**
     * Tapping a channel row ticks its box and clears the other; the pay button tells the callback
     * 1 for WeChat or 2 for Alipay, and close or back tells it 3.
     */
    public static Dialog createPayDialog(Activity activity, ToPayForCallBack callback) {
        Dialog dialog = newDialog(activity, "confirm_pay");
        CheckBox wxBox = dialog.findViewById(ViewUtil.getIdRs(activity, "mWxBox"));
        CheckBox aliBox = dialog.findViewById(ViewUtil.getIdRs(activity, "mAliBox"));
        // Each row listener gets its own box first and the other box second, which is what lets
        // one tap tick one box and clear the other.
        dialog.findViewById(ViewUtil.getIdRs(activity, "mWxRow")).setOnClickListener(new MutualCheckListener(wxBox, aliBox));
        dialog.findViewById(ViewUtil.getIdRs(activity, "mAliRow")).setOnClickListener(new MutualCheckListener(aliBox, wxBox));
        text(dialog, "mPay").setOnClickListener(new PayChoiceListener(callback, wxBox, dialog, aliBox));
        text(dialog, "mClose").setOnClickListener(new PayClickListener(callback, dialog));
        // The key listener handles the back key, so leaving by back reaches the callback like
        // close does.
        dialog.setOnKeyListener(new BackKeyPayListener(callback, dialog));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Style and layout are looked up by name at run time, so a missing resource name breaks here
     * rather than at compile time.
     */
    private static Dialog newDialog(Activity activity, String layout) {
        Dialog dialog = new Dialog(activity, ViewUtil.getStyleRs(activity, "dialog"));
        dialog.setContentView(ViewUtil.getLayoutRs(activity, layout));
        return dialog;
    }

    /**
     * Looks the view up through the dialog's own context. The result is assigned as a TextView, so
     * each name passed here must belong to a TextView or a subclass.
     */
    private static TextView text(Dialog dialog, String name) {
        return dialog.findViewById(ViewUtil.getIdRs(dialog.getContext(), name));
    }
}
