package com.ipaynow.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for ipaynow's payment plugin: no pay channel here, so it answers on the main thread,
 * cancelled unless a test asked for a paid answer, and an error for empty pay info.
 */
public final class IpaynowPlugin {
    public static final String PAID = "00";
    public static final String ERROR = "01";
    public static final String CANCELLED = "02";

    private static boolean nextPaid;

    /**
     * Told how the pay ended: PAID, CANCELLED or ERROR.
     */
    public interface ResultReceiver {
        void onPayResult(String respCode);
    }

    /**
     * For tests: the next pay answers paid.
     */
    public static void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    public static void pay(Activity activity, String payInfo, final ResultReceiver receiver) {
        // Decided before pay returns and no pay screen shows, unlike ipaynow's plugin; the paid
        // flag then resets, so it covers one pay.
        final String code = payInfo == null || payInfo.trim().isEmpty() ? ERROR : nextPaid ? PAID : CANCELLED;
        nextPaid = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                receiver.onPayResult(code);
            }
        });
    }
}
