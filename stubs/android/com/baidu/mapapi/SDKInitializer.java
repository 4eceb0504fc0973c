// Stand-in for the Baidu map SDK: initialisation (nothing here needs it, so it is only accepted).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
