// Stand-in for the Alipay SDK (com.alipay.sdk.app): pay() answers "6001" (user cancelled) in the
// resultStatus={..};memo={..};result={..} form, unless setNextResult set another status for the next call.
// A "9000" (paid) answer first posts Alipay's payment notice (out_trade_no, trade_status=TRADE_SUCCESS)
// to the order's notify_url, as Alipay's server does for the merchant.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /** The status the next pay() answers (once), e.g. "9000" for paid. */
    public static synchronized void setNextResult(String resultStatus) {
        nextStatus = resultStatus;
    }

    private static synchronized String takeStatus() {
        String status = nextStatus != null ? nextStatus : "6001";
        nextStatus = null;
        return status;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = takeStatus();
        if ("9000".equals(status)) {
            // Sent on the calling thread before pay() returns; Alipay's server sends its notice on
            // its own timing, apart from the answer.
            notifyPaid(orderInfo);
        }
        String memo = "6001".equals(status) ? "用户取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }

    private static void notifyPaid(String orderInfo) {
        String url = field(orderInfo, "notify_url");
        if (url == null) {
            return;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(("out_trade_no=" + URLEncoder.encode(String.valueOf(field(orderInfo, "out_trade_no")), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            out.close();
            c.getInputStream().close();
        } catch (Exception e) {
            // the notice is lost, as it may be on a real network
        }
    }

    /** key="value" in the order string */
    private static String field(String orderInfo, String key) {
        Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(orderInfo == null ? "" : orderInfo);
        return m.find() ? m.group(1) : null;
    }
}
