// Stand-in for the Alipay SDK (com.alipay.sdk.app): pay() answers "6001" (user cancelled) in the
// resultStatus={..};memo={..};result={..} form, unless setNextResult set another status for the next call.
package com.alipay.sdk.app;

import android.app.Activity;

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
        String memo = "6001".equals(status) ? "用户取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
