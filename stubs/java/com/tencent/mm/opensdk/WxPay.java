package com.tencent.mm.opensdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for WeChat's open SDK pay: no WeChat app here, so it checks the pay XML and answers on
 * the main thread, cancelled unless a test asked for a paid answer.
 */
public final class WxPay {
    public static final int PAID = 0;
    public static final int ERROR = -1;
    public static final int CANCELLED = -2;

    private static final String[] REQUIRED = {"appid", "partnerid", "prepayid", "noncestr", "timestamp", "sign"};
    private static boolean nextPaid;

    /**
     * Told how the pay ended: PAID, CANCELLED or ERROR.
     */
    public interface PayListener {
        void onPayResult(int code);
    }

    /**
     * For tests: the next pay answers paid.
     */
    public static void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    public static void pay(Activity activity, String payXml, final PayListener listener) {
        // No WeChat screen opens and the answer comes through this listener; in WeChat's open SDK
        // it reaches the app's WXPayEntryActivity as a response whose errCode is 0, -1 or -2.
        final int code = !hasRequiredFields(payXml) ? ERROR : nextPaid ? PAID : CANCELLED;
        nextPaid = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPayResult(code);
            }
        });
    }

    private static boolean hasRequiredFields(String payXml) {
        Map<String, String> fields = new HashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(payXml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    fields.put(parser.getName(), parser.nextText().trim());
                }
            }
        } catch (Exception e) {
            return false;
        }
        for (String name : REQUIRED) {
            if (fields.get(name) == null || fields.get(name).isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
