// Part of the replacement backend: one answer in the app's envelope {"status","message","data"}.
package com.dorraren.server;

import com.google.gson.JsonObject;

/**
 * 接口的一个应答。也是一个异常：处理方法深处可以 throw Api.fail(..) / Api.noSession() 立刻作答。
 */
final class Reply extends RuntimeException {
    final int status;
    final String message;
    final Object data;
    /** 与 data 并列的顶层字段：列表的 count；天气、坐标转换这类第三方格式的应答也放在这里 */
    final JsonObject top = new JsonObject();

    Reply(int status, String message, Object data) {
        super(message, null, false, false);
        this.status = status;
        this.message = message == null ? "" : message;
        // data 永不为 null：客户端的 isNormal 会把 null 读成字符串 "null"
        this.data = data == null ? new JsonObject() : data;
    }

    /** 加一个顶层字段，返回自身 */
    Reply put(String key, Object value) {
        top.add(key, Api.GSON.toJsonTree(value));
        return this;
    }

    String toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", Api.GSON.toJsonTree(data));
        for (String k : top.keySet()) {
            o.add(k, top.get(k));
        }
        return Api.GSON.toJson(o);
    }
}
