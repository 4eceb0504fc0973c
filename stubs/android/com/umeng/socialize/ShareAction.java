// Stand-in for Umeng share (com.umeng.socialize): open() opens no board; it records the share in
// getShared() and reports success for the first listed platform to the listener on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private static final List<ShareAction> SHARED = new ArrayList<>();

    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA platform;
    private String subject;
    private String text;
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    /** Every opened share, oldest first. */
    public static List<ShareAction> getShared() {
        return SHARED;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open() {
        // 没有分享面板：当作用户选了列表里的第一个平台
        platform = displayList.length > 0 ? displayList[0] : SHARE_MEDIA.WEIXIN;
        SHARED.add(this);
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        // In the real Umeng library, onResult follows a share the user completes in the platform
        // app. Here onStart and onResult are posted back to back with no user step, and onError
        // and onCancel are never called.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onResult(platform);
            }
        });
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public UMWeb getMedia() {
        return media;
    }
}
