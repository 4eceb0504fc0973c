/*
 * Shows one picked image at screen width and lets the user ask to delete it. The caller passes a
 * file path and a list index. Confirming in the dialog returns that index with RESULT_OK and
 * closes the screen, while cancelling only closes the dialog.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.activity.BaseActivity;
import com.android.utils.ImageViewUtil;
import com.dorraren.Application.MyApplication;
import com.dorraren.R;
import com.dorraren.dialog.MyDialog;

/**
 * 查看大图
 */
public class ImageDetailActivity extends BaseActivity implements View.OnClickListener {
    private MyDialog dialog;
    @InjectView(R.id.image)
    ImageView image;
    private int index;//传递过来的列表的下标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        ButterKnife.inject(this);
        initTitle("", "", R.mipmap.delete, -1, 0, 0, true);//初始化标题栏
        initView();
        // onClick handles the title button and the ids of the dialog's two buttons; the activity
        // itself is handed to MyDialog along with the confirmation text.
        dialog = new MyDialog(this, R.style.dialog_style, this, getResources().getString(R.string.relaly_delete));
    }

    private void initView() {
        btn_title_right.setOnClickListener(this);
        Intent intent = getIntent();
        int width = MyApplication.getScreen_width(this);
        String bmpBase64 = intent.getStringExtra("path");
        // Defaults to -1 when no index is passed, and that value is returned as is on confirm.
        index = intent.getIntExtra("index", -1);
        Bitmap bitmap = BitmapFactory.decodeFile(bmpBase64);
        // If the file cannot be decoded, the image stays empty, but delete still works.
        if (bitmap == null) {
            return;
        }
        int minw = bitmap.getWidth();
        int minh = bitmap.getHeight();
        ImageViewUtil.resetImageSize(image, width, minw, minh);
        image.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_title_right://弹出对话框
                dialog.show();
                break;
            case R.id.alert_dialog_right_btn://确定
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("index", index);
                setResult(RESULT_OK, intent);
                thisFinish();
                break;
            case R.id.alert_dialog_left_btn://取消
                dialog.dismiss();
                break;
        }
    }
}
