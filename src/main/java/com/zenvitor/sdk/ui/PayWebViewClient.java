/*
 * Decides where URLs from the payment page go. Payment app schemes and one continue page are
 * opened outside with ACTION_VIEW, after which the WebView dialog closes and the follow-up status
 * prompt appears. Links starting with http stay in the WebView.
 */
package com.zenvitor.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvitor.sdk.util.AlertUtil;

class PayWebViewClient extends WebViewClient {
    final H5PayDialog dialog;

    PayWebViewClient(final H5PayDialog payDialog) {
        dialog = payDialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL itself. Only links starting with
        // http return false, so any other unmatched scheme is dropped.
        boolean result = true;
        // Payment app links are handed to the installed app; plain web links stay in the WebView
        if (url.startsWith("weixin://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                dialog.getContext().startActivity(intent);
                dialog.dismiss();
                dialog.showPayDialog();
            } catch (Exception e) {
                // startActivity throws when no app can handle the intent. In that case the dialog
                // stays open and only a toast is shown.
                AlertUtil.toastChartText("请先安装微信后支付");
            }
        } else if (url.startsWith("alipays://platformapi/startApp")
                || url.startsWith("alipays://platformapi/startapp")) {
            // startsWith compares case-sensitively, which is why both the startApp and startapp
            // spellings are listed.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                dialog.getContext().startActivity(intent);
                dialog.dismiss();
                dialog.showPayDialog();
            } catch (Exception e) {
                AlertUtil.toastChartText("请先安装支付宝后支付");
            }
        } else if (url.startsWith("https://mclient.alipay.com/h5Continue.htm?")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            dialog.getContext().startActivity(intent);
            dialog.dismiss();
            dialog.showPayDialog();
        } else if (url.startsWith("http") || url.startsWith("https")) {
            result = false;
        }
        return result;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the page load rather than proceeding.
        handler.cancel();
    }
}
