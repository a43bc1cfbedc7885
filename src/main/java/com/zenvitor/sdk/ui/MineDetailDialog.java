/*
 * Real-name verification form. The one-argument constructor gives a closable form with no
 * listener. The three-argument one takes a listener that is told when the form is submitted or
 * skipped, and forced hides the skip button. initView wires submit to RealNameSubmitListener and
 * skip to RealNameSkipListener. submit trims and checks both fields before posting, and
 * RealNameCallback handles the answer.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.base.BaseDialog;
import com.zenvitor.sdk.bean.postBean.RealNameRequest;
import com.zenvitor.sdk.interfaces.DialogClickListen;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.util.AlertUtil;
import com.zenvitor.sdk.util.StringUtil;

/**
 * The real-name form. From the user centre it can be closed; after a login or register it tells
 * the listener once it is done or skipped, and a forced one cannot be skipped.
 */
public class MineDetailDialog extends BaseDialog {
    final Activity activity;
    final boolean forced;
    /**
     * Null when the form is opened from the user centre; the success and skip handlers test it to
     * decide whether to notify and, on skip, whether to remember the user.
     */
    final DialogClickListen listener;
    EditText nameInput;
    EditText idCardInput;

    public MineDetailDialog(Activity activity) {
        this(activity, false, null);
    }

    public MineDetailDialog(Activity activity, boolean forced, DialogClickListen listener) {
        super(activity);
        this.activity = activity;
        this.forced = forced;
        this.listener = listener;
    }

    @Override
    protected String getPortraitLayoutName() {
        return "p_dialog_real_name";
    }

    @Override
    protected String getLandscapeLayoutName() {
        return "l_dialog_real_name";
    }

    @Override
    public void initView() {
        super.initView();
        nameInput = getView("mRealName");
        idCardInput = getView("mIdCard");
        getView("mSubmit").setOnClickListener(new RealNameSubmitListener(this));
        View skipView = getView("mSkip");
        skipView.setOnClickListener(new RealNameSkipListener(this));
        // Only the view is hidden; the skip listener stays attached to it.
        if (forced) {
            skipView.setVisibility(View.GONE);
        }
    }

    final void submit() {
        RealNameRequest request = new RealNameRequest();
        request.realName = nameInput.getText().toString().trim();
        request.idCard = idCardInput.getText().toString().trim();
        // Both trimmed values must be non-empty, so input of only spaces toasts and posts nothing.
        // The ID number's format is not checked here.
        if (StringUtil.isEmpty(request.realName) || StringUtil.isEmpty(request.idCard)) {
            AlertUtil.toastText("input_real_name_info");
            return;
        }
        ApiRequests.postRealName(request, new OnSuccessAndFaultSubscriber(new RealNameCallback(this)));
    }
}
