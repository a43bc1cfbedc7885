/*
 * Click listener that opens a new MineHelpDialog on the fragment's activity, building one fresh
 * dialog per click.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

class MineHelpDialogListener implements View.OnClickListener {
    final MineFragment fragment;

    MineHelpDialogListener(final MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        new MineHelpDialog(fragment.activity).show();
    }
}
