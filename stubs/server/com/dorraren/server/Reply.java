// Part of the replacement backend: one answer in the app's envelope {"status","message","data"}.
package com.dorraren.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 接口的一个应答。也是一个异常：处理方法深处可以 throw Api.fail(..) / Api.noSession() 立刻作答。
 */
final class Reply extends RuntimeException {
    final int status;
    final String message;
    final Object data;
    /** 信封顶层 data 之外的键(如列表的 count) */
    final JsonObject extra = new JsonObject();

    Reply(int status, String message, Object data) {
        super(message, null, false, false);
        this.status = status;
        this.message = message == null ? "" : message;
        // data 永不为 null：客户端的 isNormal 会把 null 读成字符串 "null"
        this.data = data == null ? new JsonObject() : data;
    }

    /** 在信封顶层加一个键 */
    Reply put(String key, Object value) {
        extra.add(key, Api.GSON.toJsonTree(value));
        return this;
    }

    String toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", Api.GSON.toJsonTree(data));
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return Api.GSON.toJson(o);
    }
}
