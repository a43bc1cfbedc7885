/*
 * Hosts a payment web page in a WebView dialog. For payments that have a callback, it asks the
 * server for the order's status once the user returns from an external app. PayWebViewClient hands
 * app links out, dismisses this dialog and calls showPayDialog. Both buttons of that prompt call
 * requestPayStatus, and PayStatusCallback then reports through payCallback. Back presses walk the
 * WebView history before closing, and an OTHER_LOGIN event closes the dialog.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvitor.sdk.base.BaseDialog;
import com.zenvitor.sdk.bean.postBean.SourceOrderRequest;
import com.zenvitor.sdk.interfaces.BindEventBus;
import com.zenvitor.sdk.interfaces.PayForResultCallBack;
import com.zenvitor.sdk.message.MessageEvent;
import com.zenvitor.sdk.message.MessageType;
import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.util.ViewUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@BindEventBus
public class H5PayDialog extends BaseDialog {

    private String url;
    private String baseUrl;
    private boolean hideSeat;
    private WebView webView;
    private ImageView backView;
    private TextView titleView;
    private View seatView;

    /**
     * Set only by the seven-argument constructor. The short constructor leaves baseUrl,
     * payCallback, orderId and sdkOrderNo null.
     */
    private boolean hasPayCallback;
    PayForResultCallBack payCallback;
    private String orderId;
    private String sdkOrderNo;

    private TextView successView;
    private TextView failureView;

    /**
     * The follow-up prompt is built on first use and reused after that. The pay listeners dismiss
     * it through this field.
     */
    AlertDialog dialog;

    public H5PayDialog(Activity activity, String url, boolean hideSeat) {
        super(activity);
        this.url = url;
        this.hideSeat = hideSeat;
    }

    public H5PayDialog(Activity activity, String url, String baseUrl, boolean hideSeat, PayForResultCallBack callBack, String orderId, String sdkOrderNo) {
        super(activity);
        this.url = url;
        this.hideSeat = hideSeat;
        this.baseUrl = baseUrl;
        this.payCallback = callBack;
        this.orderId = orderId;
        this.sdkOrderNo = sdkOrderNo;
        hasPayCallback = true;
    }

    @Override
    protected String getPortraitLayoutName() {
        return "p_act_webview";
    }

    @Override
    protected String getLandscapeLayoutName() {
        return "l_act_vebview";
    }

    /**
     * Sends sdkOrderNo as the so field. When the short constructor was used, that value is null.
     */
    final void requestPayStatus() {
        SourceOrderRequest sourceOrderRequest = new SourceOrderRequest();
        sourceOrderRequest.so = sdkOrderNo;
        ApiRequests.postPayStatus(sourceOrderRequest, new OnSuccessAndFaultSubscriber(new PayStatusCallback(this, sourceOrderRequest)));
    }

    /**
     * Builds the prompt once and makes it non-cancellable, so the user must tap one of its two
     * buttons. Later calls only show it again.
     */
    final void showPayDialog() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), ViewUtil.getStyleRs(getContext(), "dialog"));
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(ViewUtil.getLayoutRs(getContext(), "dialog_h5_pay"), null);
            successView = ViewUtil.getView(view, ViewUtil.getIdRs(getContext(), "tv_success"));
            failureView = ViewUtil.getView(view, ViewUtil.getIdRs(getContext(), "tv_failure"));
            successView.setOnClickListener(new PaySuccessListener(this));
            failureView.setOnClickListener(new PayFailureListener(this));
            builder.setView(view);
            dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
        // The width is set to three quarters of the display after the prompt is shown. For
        // example, a 1080-pixel-wide display gives an 810-pixel-wide prompt; the height is left
        // unchanged.
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (defaultDisplay.getWidth() * 0.75);
        dialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void initView() {
        super.initView();
        PayWebViewClient client = new PayWebViewClient(this);
        backView = getView("mBack");
        webView = getView("mWebViewLayout");
        titleView = getView("mTopTitle");
        seatView = getView("mSeatView");
        if (hideSeat) {
            seatView.setVisibility(View.GONE);
        } else {
            seatView.setVisibility(View.VISIBLE);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        webView.setWebViewClient(client);
        if (baseUrl != null) {
            if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) {
                baseUrl = "http://" + baseUrl;
            }
            // Load a redirect page under the base URL that forwards to the payment URL
            String redirectHtml = "<script>window.location.href=" + JSONObject.quote(url) + ";</script>";
            webView.loadDataWithBaseURL(baseUrl, redirectHtml, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
        backView.setOnClickListener(new PayDialogCloseListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back in the WebView history and consumes the key. Only when no history
        // is left does it dismiss the dialog, and then it still passes the key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final MessageEvent event) {
        if (event.type == MessageType.OTHER_LOGIN)
            dismiss();
    }
}
