/*
 * Toggles its own checkbox and always unchecks the other one, so clicks through a pair of these
 * keep at most one box checked.
 */
package com.zenvitor.sdk.ui;

import android.view.View;
import android.widget.CheckBox;

final class MutualCheckListener implements View.OnClickListener {
  final CheckBox checkBox;
  final CheckBox otherCheckBox;

  MutualCheckListener(CheckBox checkBox, CheckBox otherCheckBox) {
    this.checkBox = checkBox;
    this.otherCheckBox = otherCheckBox;
  }

  @Override
  public void onClick(View v) {
    checkBox.setChecked(!checkBox.isChecked());
    otherCheckBox.setChecked(false);
  }
}
