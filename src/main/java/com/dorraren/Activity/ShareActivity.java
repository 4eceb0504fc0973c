/*
 * Activity base that opens a share panel for five platforms through the Umeng share library. The
 * shared item is a web link card whose thumbnail comes from an image string or a drawable resource
 * id. Both Share overloads cap the subject at 256 characters and the text at 512, build the card
 * with getWeb or getNativeImgWeb, and report the outcome to umShareListener, which shows one toast
 * per outcome. onActivityResult passes activity results back to UMShareAPI.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.activity.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

public class ShareActivity extends BaseActivity {

    /**
     * title标题，text内容，image图标，url点击跳转
     */
    public void Share(String title, String text, String image, String url) {
        // title and text must be non-null, because substring and length are called on them. A
        // 300-character title, for example, is cut to its first 256 characters.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .withSubject(title.substring(0, Math.min(title.length(), 256)))
                .withText(text.substring(0, Math.min(text.length(), 512)))
                .withMedia(getWeb(url, image, title, text)).setCallback(umShareListener)
                .open();
    }

    /**
     * title标题，text内容，image图标，url点击跳转
     */
    public void Share(String title, String text, int image, String url) {
        // The same panel as the other overload, but the thumbnail comes from a drawable resource
        // id through getNativeImgWeb.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .withSubject(title.substring(0, Math.min(title.length(), 256)))
                .withText(text.substring(0, Math.min(text.length(), 512)))
                .withMedia(getNativeImgWeb(url, image, title, text)).setCallback(umShareListener)
                .open();
    }

    /**
     * A single listener instance serves both Share overloads. onStart does nothing, and the other
     * three callbacks each show one toast naming the platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // The enum name tells the favourite target apart from an ordinary share, so the
            // success toast wording differs.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(ShareActivity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ShareActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShareActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // t is checked because the error callback may deliver it as null, and t.getMessage()
            // would then throw.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After super runs, the result is also forwarded to UMShareAPI. Platforms that return
        // through activity results rely on this to reach umShareListener.
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 回调方法，不要去掉
         */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // 分享网络图片
    UMWeb getWeb(String url, String image, String title, String text) {
        // An empty image string leaves the card without a thumbnail. The title and description are
        // cut to the same 256 and 512 limits the Share methods apply.
        UMWeb web = new UMWeb(url);
        if (!TextUtils.isEmpty(image)) {
            web.setThumb(new UMImage(this, image));  //缩略图
        }
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title.substring(0, Math.min(title.length(), 256)));//标题
        }
        if (!TextUtils.isEmpty(text)) {
            web.setDescription(text.substring(0, Math.min(text.length(), 512)));  //描述
        }
        return web;
    }

    // 分享本地图片
    UMWeb getNativeImgWeb(String url, int image, String title, String text) {
        UMWeb web = new UMWeb(url);
        // An id of 0 or less means no thumbnail. Otherwise the resource is decoded to a bitmap on
        // the calling thread before the panel opens.
        if (image > 0) {
            web.setThumb(new UMImage(this, BitmapFactory.decodeResource(getResources(), image)));  //缩略图
        }
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title.substring(0, Math.min(title.length(), 256)));//标题
        }
        if (!TextUtils.isEmpty(text)) {
            web.setDescription(text.substring(0, Math.min(text.length(), 512)));  //描述
        }
        return web;
    }
}
