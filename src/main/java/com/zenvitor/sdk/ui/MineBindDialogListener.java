/*
 * Click listener that opens a new MineBindDialog on the fragment's activity, building a fresh
 * dialog for each click.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

class MineBindDialogListener implements View.OnClickListener {
    final MineFragment fragment;

    MineBindDialogListener(final MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        new MineBindDialog(fragment.activity).show();
    }
}
