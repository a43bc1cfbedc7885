/*
 * A progress dialog with a fixed message. Because it is not cancelable, the back key does not
 * close it; only the code can dismiss it.
 */
package com.zenvitor.sdk.customview;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A plain progress dialog shown while a request is on its way.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage("加载中...");
        setCancelable(false);
    }
}
