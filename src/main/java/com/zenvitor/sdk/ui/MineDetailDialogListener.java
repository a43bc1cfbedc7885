/*
 * Click listener that records KEY_REAL_NAME_FROM with value 0 through ActionLogger, then opens a
 * new MineDetailDialog on the fragment's activity.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

import com.zenvitor.sdk.util.ActionLogger;

class MineDetailDialogListener implements View.OnClickListener {
    final MineFragment fragment;

    MineDetailDialogListener(final MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        ActionLogger.save(ActionLogger.KEY_REAL_NAME_FROM, 0, fragment.activity);
        new MineDetailDialog(fragment.activity).show();
    }
}
