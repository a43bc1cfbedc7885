/*
 * Click listener that opens a new MineInfoDialog on the fragment's activity, building one fresh
 * dialog per click.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

class MineDialogOpener implements View.OnClickListener {
    final MineFragment fragment;

    MineDialogOpener(final MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        new MineInfoDialog(fragment.activity).show();
    }
}
