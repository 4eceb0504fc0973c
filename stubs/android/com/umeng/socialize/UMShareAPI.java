// Stand-in for Umeng share (com.umeng.socialize): no platform app is opened, so no result comes back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Nothing to hand on: no share screen was started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
