/*
 * Dismisses the dialog passed in at construction whenever the attached view is clicked.
 */
package com.zenvitor.sdk.ui;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
  final Dialog dialog;

  DismissDialogListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
