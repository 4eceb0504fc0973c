// Part of the replacement backend: base of the domain classes (UserApi, HomeApi...), with the reply and JSON helpers.
package com.dorraren.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 各业务类的基类。业务类中每个 static Reply 名字(Req r) 方法就是路径 /名字 的接口
 * (名字即 Configer 的常量名)，BackendServer 启动时按方法名登记。
 */
abstract class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** status 1；data 为 {}、[] 或对象 */
    static Reply ok(Object data) {
        return new Reply(1, "", data);
    }

    static Reply ok(String message, Object data) {
        return new Reply(1, message, data);
    }

    /** status 0：业务失败，客户端 toast message */
    static Reply fail(String message) {
        return new Reply(0, message, null);
    }

    /** status -5：没有有效的登录，客户端清掉登录并打开登录页 */
    static Reply noSession() {
        return new Reply(-5, "请先登录", null);
    }

    /** status -1：余额不足，客户端打开充值对话框 */
    static Reply lowBalance(String message) {
        return new Reply(-1, message, null);
    }

    /** 网页(WebView 打开的地址)：整页 HTML，不套信封 */
    static Reply page(String title, String body) {
        // The title and body are inserted without escaping, so callers pass ready HTML. The Page
        // wrapper tells BackendServer.serve to send this text as the whole response instead of a
        // JSON envelope.
        return new Reply(1, "", new Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body>"
                + body + "</body></html>"));
    }

    static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    /** 第 page 页(从 1 起)，每页 size 条；超出时为空 */
    static <T> List<T> page(List<T> all, int page, int size) {
        // A size below 1 becomes 1, and a page below 1 is read as page 1. With 23 items and size
        // 10, page 3 gives from = 20 and returns items 20 to 22. Page 4 gives from = 30, which is
        // at least 23, so the result is empty. The slice is copied, so callers get their own list.
        size = Math.max(1, size);
        int from = (Math.max(1, page) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** 按请求的 page、pageSize(缺省 defSize) 分页 */
    static <T> List<T> page(Req r, List<T> all, int defSize) {
        return page(all, r.num("page", 1), r.num("pageSize", defSize));
    }

    /** obj("k1", v1, "k2", v2, ...)：null 写成 ""，数字、字符串原样，其余(List、对象)交给 Gson */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // kv must alternate String keys and values. An odd count makes kv[i + 1] go out of bounds,
        // and a non-String key fails the cast.
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            // A null value becomes "", so clients see an empty string rather than JSON null or a
            // missing key.
            if (v == null) {
                o.addProperty(k, "");
            } else if (v instanceof String) {
                o.addProperty(k, (String) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else {
                // Lists and other objects go through Gson.toJsonTree; for example, a
                // List<JsonObject> becomes a JSON array.
                o.add(k, GSON.toJsonTree(v));
            }
        }
        return o;
    }

    /** 字符串里的数字；不是数字(或为 null)时为 otherwise */
    static double number(String v, double otherwise) {
        try {
            // Null (through a NullPointerException) and text that is not a number both fall into
            // the catch. Double.parseDouble also accepts "NaN", which km then treats as not a
            // number.
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** 两点(经度、纬度)间的大圆距离(公里)；有一点不是数字时为 -1 */
    static double km(String lng1, String lat1, String lng2, String lat2) {
        // a and b are the latitudes and c and d the longitudes; NaN is used as the value for
        // anything that cannot be parsed.
        double a = number(lat1, Double.NaN), b = number(lat2, Double.NaN), c = number(lng1, Double.NaN), d = number(lng2, Double.NaN);
        if (Double.isNaN(a) || Double.isNaN(b) || Double.isNaN(c) || Double.isNaN(d)) {
            return -1;
        }
        // Haversine formula: h = sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlng/2), and the distance
        // is 2·6371·asin(√h) km. Two points on the equator 1° apart give h ≈ 7.6e-5 and a distance
        // of about 111.2 km.
        double h = Math.pow(Math.sin(Math.toRadians(b - a) / 2), 2)
                + Math.cos(Math.toRadians(a)) * Math.cos(Math.toRadians(b)) * Math.pow(Math.sin(Math.toRadians(d - c) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** 金额：两位小数的字符串 */
    static String money(double v) {
        // Locale.US keeps the separator a dot in every locale; 3 gives "3.00" and 1.5 gives
        // "1.50".
        return String.format(Locale.US, "%.2f", v);
    }
}
