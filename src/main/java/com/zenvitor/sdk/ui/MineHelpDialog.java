/*
 * Customer service dialog. initView fills the QQ and group text from the values stored by
 * ActionLogger under KEY_CS_QQ and KEY_CS_GROUP, showing empty text when none was saved. It makes
 * the QQ row open QqServiceClickListener, and back dismisses the dialog.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.widget.TextView;

import com.zenvitor.sdk.base.BaseDialog;
import com.zenvitor.sdk.util.ActionLogger;

/**
 * Customer service: the QQ (a tap opens a QQ chat) and the QQ group from the server config.
 */
public class MineHelpDialog extends BaseDialog {
    final Activity activity;

    public MineHelpDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected String getPortraitLayoutName() {
        return "p_dialog_help";
    }

    @Override
    protected String getLandscapeLayoutName() {
        return "l_dialog_help";
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) getView("mQq")).setText(ActionLogger.getString(ActionLogger.KEY_CS_QQ, "", activity));
        ((TextView) getView("mGroup")).setText(ActionLogger.getString(ActionLogger.KEY_CS_GROUP, "", activity));
        // The listener sits on the whole row, so a tap anywhere on it counts, not only on the
        // text.
        getView("mQqLayout").setOnClickListener(new QqServiceClickListener(activity));
        getView("mBack").setOnClickListener(new DismissDialogListener(this));
    }
}
