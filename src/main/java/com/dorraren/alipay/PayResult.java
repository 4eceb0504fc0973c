/*
 * Parses the raw Alipay result string into resultStatus and result through getValue. An empty or
 * null input leaves both fields null.
 */
package com.dorraren.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果
 * PayTask.pay 返回的字符串形如 resultStatus={9000};memo={...};result={...}
 * resultStatus: 9000 支付成功, 6001 用户取消
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
    }

    /**
     * 取 key={value} 中的 value; 一项以 "};" 结束, 最后一项以最后的 "}" 结束
     */
    private static String getValue(String raw, String key) {
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // Example: in resultStatus={9000};memo={};result={ok}, the status value ends at the first
        // "};", giving 9000, while result has no "};" after it and ends at the last "}", giving
        // ok.
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf("}");
        }
        // Covers a last "}" that lies before the value's start; the value is then null.
        if (end < start) {
            return null;
        }
        return raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
