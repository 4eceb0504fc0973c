// Stand-in for Umeng share (com.umeng.socialize): a share thumbnail, from a URL or a bitmap (not kept:
// nothing reads it back).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
