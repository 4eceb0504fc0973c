// Part of the replacement backend: one request: the merged query and body params (form or multipart), the uploaded files and the caller's session.
package com.dorraren.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一次请求：查询串与请求体(x-www-form-urlencoded 或 multipart/form-data)合并后的参数，
 * 上传的文件，以及 session_id 对应的用户。
 */
final class Req {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    final Store store;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Store.Upload> files = new HashMap<>();

    Req(Store store, HttpExchange ex) throws IOException {
        this.store = store;
        form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                multipart(body, m.group(1));
            }
        } else if (body.length > 0) {
            form(new String(body, UTF8));
        }
    }

    /** 参数值，没有时为 "" */
    String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** 整数参数，没有或不是数字时为 def */
    int num(String name, int def) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 上传的文件，没有时为 null */
    Store.Upload file(String name) {
        return files.get(name);
    }

    /** session_id 对应的用户；没登录(空的或未知的 session_id)时为 null，即匿名 */
    Store.User user() {
        String uid = store.sessions.get(str("session_id"));
        return uid == null ? null : store.users.get(uid);
    }

    /** 需要登录的接口用：没登录时答 -5 */
    Store.User needUser() {
        Store.User u = user();
        if (u == null) {
            throw Api.noSession();
        }
        return u;
    }

    private void form(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** 各段以 "--boundary" 分隔，段头与内容之间是空行；带 filename 的段是文件 */
    private void multipart(byte[] body, String boundary) {
        byte[] dash = ("--" + boundary).getBytes(LATIN1);
        byte[] delim = ("\r\n--" + boundary).getBytes(LATIN1);
        byte[] blank = "\r\n\r\n".getBytes(LATIN1);
        int pos = indexOf(body, dash, 0);
        if (pos < 0) {
            return;
        }
        pos += dash.length;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headStart = pos + 2;    // 跳过分隔行末的 \r\n
            int headEnd = indexOf(body, blank, headStart);
            if (headEnd < 0) {
                return;
            }
            int start = headEnd + blank.length;
            int end = indexOf(body, delim, start);
            if (end < 0) {
                return;
            }
            String head = new String(body, headStart, headEnd - headStart, UTF8);
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (name != null) {
                if (filename == null) {
                    params.put(name, new String(body, start, end - start, UTF8));
                } else if (end > start) {
                    Store.Upload u = new Store.Upload();
                    u.filename = filename;
                    Matcher ct = Pattern.compile("(?im)^Content-Type:\\s*(\\S+)").matcher(head);
                    u.type = ct.find() ? ct.group(1) : "";
                    u.bytes = new byte[end - start];
                    System.arraycopy(body, start, u.bytes, 0, u.bytes.length);
                    files.put(name, u);
                }
            }
            pos = end + delim.length;
        }
    }

    private static String headerParam(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
