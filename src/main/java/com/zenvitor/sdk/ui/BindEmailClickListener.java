/*
 * Used by MineFragment's email row.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * The user centre's email row: opens the email bind form.
 */
class BindEmailClickListener implements View.OnClickListener {
    final MineFragment fragment;

    BindEmailClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        // A new form is built on each tap, so two quick taps can open two forms.
        new MineEmailDialog(fragment.activity).show();
    }
}
