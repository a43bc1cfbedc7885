package com.zenvitor.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenvitor.sdk.util.ActionLogger;
import com.zenvitor.sdk.util.AlertUtil;

/**
 * Opens a QQ chat with the customer-service number read from ActionLogger storage, via the mqqwpa
 * chat URI and an ACTION_VIEW intent.
 */
final class QqServiceClickListener implements View.OnClickListener {
  final Context context;

  QqServiceClickListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    // An empty string comes back when no number is stored, leaving the URI's uin empty.
    String qq = ActionLogger.getString(ActionLogger.KEY_CS_QQ, "", context);
    try {
      String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
      AlertUtil.toastText("check_qq_instal");
    }
  }
}
