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
    /** 网页：不为 null 时原样以 text/html 发出，不套信封 */
    String html;

    Reply(int status, String message, Object data) {
        super(message, null, false, false);
        this.status = status;
        this.message = message == null ? "" : message;
        // data 永不为 null：客户端的 isNormal 会把 null 读成字符串 "null"
        this.data = data == null ? new JsonObject() : data;
    }

    String toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", Api.GSON.toJsonTree(data));
        return Api.GSON.toJson(o);
    }
}
