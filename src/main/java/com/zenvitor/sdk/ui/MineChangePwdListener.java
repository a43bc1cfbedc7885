/*
 * Click listener that opens a new ChangePasswordDialog on the fragment's activity, building a
 * fresh dialog for each click.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

class MineChangePwdListener implements View.OnClickListener {
    final MineFragment fragment;

    MineChangePwdListener(final MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onClick(View view) {
        new ChangePasswordDialog(fragment.activity).show();
    }
}
