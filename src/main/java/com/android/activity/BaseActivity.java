/*
 * Base screen for the library's activities. onCreate adds each instance to
 * BaseApplication.All_activitys and onDestroy removes it, which is what lets exitAPP finish every
 * open screen at once. initTitle, initNoData and initrefresh look up the shared title bar, no-data
 * panel and refresh panel by fixed ids, so they need a layout containing those ids and must run
 * after the layout is set. ShowNoData, ShowRefresh and HideRefresh switch between those two panels
 * and the view recorded by setContentView(View). Photo cropping runs from startPhotoZoom through
 * onActivityResult to a HeadImage registered beforehand.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.application.BaseApplication;
import com.android.dialog.LoadingDialog;
import com.android.utils.APPFilePath;
import com.example.applibrarys.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 所有Activity的基类：标题栏、加载框、无数据/网络刷新布局、跳转动画、退出登录、头像裁剪
 */
public class BaseActivity extends FragmentActivity {

    // 头像裁剪的请求码
    private static final int PHOTO_ZOOM = 3;

    /**
     * Created in onCreate, so it exists for the whole life of the screen unless a caller replaces
     * it; showLoading rebuilds it only when it is null.
     */
    public LoadingDialog loadingDialog;
    public LinearLayout btn_title_left, btn_title_right;
    public LinearLayout linear_no_data, refresh_linear;
    public TextView refresh_btn;
    /**
     * Set only through setContentView(View) and null otherwise, in which case the show/hide
     * methods leave the normal content untouched.
     */
    private View contentView = null;
    private boolean isNeedExit = false;// 是否需要点击两次返回键退出
    /**
     * Time in ms of the last back press that showed the exit hint. It starts at 0, so the first
     * press always shows the hint.
     */
    private long exitTime = 0;
    /**
     * Receiver of crop results; onActivityResult skips the callback while this is null.
     */
    private HeadImage headImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.All_activitys.add(this);
        loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
    }

    @Override
    protected void onDestroy() {
        // Removed here so the shared list stops holding this screen. The dialog is dismissed so it
        // does not outlive its window.
        BaseApplication.All_activitys.remove(this);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 初始化标题栏
     *
     * @param title           标题，为空时不改变布局里的文字
     * @param rightText       右边的文字
     * @param rightImgRes     右边的图片，-1为没有
     * @param titleImgRes     左边返回按钮的图片，-1为不改变
     * @param leftVisibility  左边按钮是否显示
     * @param rightVisibility 右边按钮是否显示
     * @param flag            点击左边按钮：true为带退出动画关闭，false为直接关闭
     */
    public void initTitle(String title, String rightText, int rightImgRes, int titleImgRes,
                          int leftVisibility, int rightVisibility, final boolean flag) {
        // These findViewById results are cast and used without null checks, so all six ids must
        // exist in the current layout.
        btn_title_left = (LinearLayout) findViewById(R.id.btn_title_left);
        btn_title_right = (LinearLayout) findViewById(R.id.btn_title_right);
        ImageView title_image = (ImageView) findViewById(R.id.title_image);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        ImageView title_right_image = (ImageView) findViewById(R.id.title_right_image);
        TextView title_right_text = (TextView) findViewById(R.id.title_right_text);

        // An empty or null title keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            title_text.setText(title);
        }
        // The right text is always replaced, even with null or an empty string.
        title_right_text.setText(rightText);
        // -1 hides the right icon completely (GONE) rather than keeping the layout's image.
        if (rightImgRes != -1) {
            title_right_image.setImageResource(rightImgRes);
            title_right_image.setVisibility(View.VISIBLE);
        } else {
            title_right_image.setVisibility(View.GONE);
        }
        // Unlike the right icon, -1 here keeps the layout's back icon as it is.
        if (titleImgRes != -1) {
            title_image.setImageResource(titleImgRes);
        }
        // These take View.VISIBLE, View.INVISIBLE or View.GONE.
        btn_title_left.setVisibility(leftVisibility);
        btn_title_right.setVisibility(rightVisibility);
        btn_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true plays the slide-out animation through thisFinish; false closes with the
                // system default transition.
                if (flag) {
                    thisFinish();
                } else {
                    finish();
                }
            }
        });
    }

    public void makeToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void makeToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载窗口
     */
    public void showLoading(Context mContext) {
        // Only reached when a caller has set loadingDialog to null, since onCreate already builds
        // one; mContext is used only in that case.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, R.style.loading_dialog);
        }
        loadingDialog.show();
    }

    /**
     * 隐藏加载窗口
     */
    public void closeLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //刷新
    public void initrefresh(View.OnClickListener onClickListener) {
        // The refresh panel is used without a null check, so it must exist; the button inside it
        // may be missing.
        refresh_linear = (LinearLayout) findViewById(R.id.refresh_linear);
        refresh_linear.setBackgroundColor(Color.WHITE);
        refresh_btn = (TextView) findViewById(R.id.refresh_btn);
        if (refresh_btn != null && onClickListener != null) {
            refresh_btn.setOnClickListener(onClickListener);
        }
    }

    // 初始化nodata
    public void initNoData() {
        // Must run before ShowNoData, which silently skips a panel that is still null.
        linear_no_data = (LinearLayout) findViewById(R.id.linear_no_data);
        linear_no_data.setBackgroundColor(Color.WHITE);
    }

    //显示无数据
    public void ShowNoData() {
        // Exactly one of the three areas is left visible; any that were never initialised are
        // skipped.
        if (refresh_linear != null)
            refresh_linear.setVisibility(View.GONE);
        if (linear_no_data != null)
            linear_no_data.setVisibility(View.VISIBLE);
        if (contentView != null)
            contentView.setVisibility(View.GONE);
    }

    //显示无数据的网络刷新
    public void ShowRefresh() {
        if (linear_no_data != null)
            linear_no_data.setVisibility(View.GONE);
        if (refresh_linear != null)
            refresh_linear.setVisibility(View.VISIBLE);
        if (contentView != null)
            contentView.setVisibility(View.GONE);
    }

    /**
     * 不显示网络无数据的网络刷新
     */
    public void HideRefresh() {
        if (linear_no_data != null)
            linear_no_data.setVisibility(View.GONE);
        if (refresh_linear != null)
            refresh_linear.setVisibility(View.GONE);
        if (contentView != null)
            contentView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置正常需要显示的布局（只记录，不改变界面）
     */
    @Override
    public void setContentView(View view) {
        // Unlike the platform method, this does not attach the view, so the layout must already
        // contain it. setContentView(int) is not overridden, so subclasses that pass a layout id
        // still get normal inflation.
        contentView = view;
    }

    // 入场动画
    public void activityAmin() {
        // The new screen slides in from the right while this one slides out to the left. It only
        // takes effect when called right after startActivity or finish.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    // 带退出动画关闭当前界面
    public void thisFinish() {
        finish();
        // Called after finish so the pending transition applies to this closing screen, reversing
        // the entry animation.
        overridePendingTransition(R.anim.lib_slide_in_left, R.anim.lib_slide_out_right);
    }

    //跳转
    public void toActivity(Class<?> cls, boolean isFinish) {
        // The animation is set after the optional finish, so it covers both the new screen opening
        // and this one closing.
        startActivity(new Intent(this, cls));
        if (isFinish) {
            finish();
        }
        activityAmin();
    }

    //跳转webviewactivity
    public void toWebViewActivity(Context mContext, Class<?> c, String url) {
        Intent intent = new Intent(mContext, c);
        // WebViewActivity reads the address from this "url" extra.
        intent.putExtra("url", url);
        startActivity(intent);
        activityAmin();
    }

    /**
     * 退出APP：关闭所有界面
     */
    public void exitAPP() {
        // Every registered activity, this one included, gets finish(). Each one is removed from
        // the list later, in its own onDestroy.
        for (int i = 0; i < BaseApplication.All_activitys.size(); i++) {
            BaseApplication.All_activitys.get(i).finish();
        }
    }

    /**
     * 退出登录：关闭所有界面，清除登录信息
     *
     * @param cls 要跳转的页面（重新登录的界面），为null时不跳转
     */
    public void exitAPP(Class<?> cls) {
        exitAPP();
        // The keys are overwritten with "" rather than removed, so readers see empty strings
        // instead of missing values. commit writes synchronously before the next screen starts.
        SharedPreferences.Editor editor = BaseApplication.getUser_sp(this).edit();
        editor.putString("user_id", "");
        editor.putString("nick_name", "");
        editor.putString("reg_time", "");
        editor.putString("session_id", "");
        editor.putBoolean("isFirst", false);// 不是第一次进来了
        editor.commit();
        if (cls != null) {
            Intent intent = new Intent(this, cls);
            intent.putExtra("toHome", 1);//要返回首页标志
            startActivity(intent);
            finish();
            activityAmin();
        }
    }

    // 隐藏软键盘
    public void HideKeyWord() {
        // Only the focused view's window token can close the keyboard; with no focused view
        // nothing happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 获取手机屏幕的宽和高，保存在"user"里
     */
    public void initWidthAndHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        // Values are pixels of the default display; a 1080x1920 screen, for example, stores 1080
        // under "screen_width" and 1920 under "screen_height".
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        SharedPreferences.Editor editor = BaseApplication.getUser_sp(this).edit();
        editor.putInt("screen_width", dm.widthPixels);
        editor.putInt("screen_height", dm.heightPixels);
        editor.commit();
    }

    // 设置是否需要点击两次退出应用true为需要false为立即退出
    public void setIsNeedExit(boolean isNeedExit) {
        this.isNeedExit = isNeedExit;
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms shows the hint and stores 10,000. A press at 11,500 (1,500
        // ms later) then closes every screen, while one at 12,100 would show the hint again. With
        // isNeedExit false, back behaves normally.
        if (!isNeedExit) {
            super.onBackPressed();
        } else if (System.currentTimeMillis() - exitTime > 2000) {
            makeToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            exitAPP();
        }
    }

    /**
     * 头像：裁剪完成后回调
     */
    public interface HeadImage {
        /**
         * Receives the crop activity's result Intent only after a successful crop started by
         * startPhotoZoom.
         */
        void setHead(Intent data);

        void setCamerImagePath(String imagepath);
    }

    public void setHeadImage(HeadImage headImage) {
        this.headImage = headImage;
    }

    /**
     * 裁剪图片，裁剪结果写回同一个uri，完成后调用HeadImage.setHead
     *
     * @param uri  图片
     * @param size 裁剪后的宽高
     */
    public void startPhotoZoom(Uri uri, int size) {
        // The request asks for a 1:1 crop of size x size pixels, saved as JPEG over the input uri.
        // return-data false means the result Intent carries no bitmap, so the image must be read
        // back from the uri. The read/write grants let the cropping app open a content uri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_ZOOM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled crops are ignored here, after the superclass has
        // already seen them.
        if (requestCode == PHOTO_ZOOM && resultCode == Activity.RESULT_OK && headImage != null) {
            headImage.setHead(data);
        }
    }

    /**
     * 把图片保存成文件
     */
    public File set(Bitmap bitmap) {
        // The folder path already ends with a separator, so the file becomes "<image
        // folder>/<current ms>.jpg". Two calls in the same millisecond target the same name.
        File file = new File(APPFilePath.setImageDownPath(this) + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality. Any failure while writing returns null
            // instead of a file, so callers must check the result.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
