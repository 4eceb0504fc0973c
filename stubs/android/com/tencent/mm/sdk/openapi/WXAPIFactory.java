// Stand-in for the WeChat SDK (com.tencent.mm.sdk): no WeChat is here. sendReq records the request
// (getSentRequests()) and returns true; no answer ever comes back, so WeChat pay never reports paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    private static final List<BaseReq> SENT = new ArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                SENT.add(req);
                return true;
            }
        };
    }

    /** Every request sent through any api, oldest first. */
    public static List<BaseReq> getSentRequests() {
        return SENT;
    }
}
