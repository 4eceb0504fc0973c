/*
 * Renders the whole content of a ScrollView, including the part scrolled out of view, into one
 * bitmap. It writes the bitmap as a JPEG into the app's image folder and registers it with the
 * media store. Results reach the user as toasts, and the optional loading dialog is dismissed once
 * writing ends, whichever way it ends.
 */
package com.android.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.dialog.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把ScrollView的全部内容保存成一张图片，并加入相册
 */
public class ViewSaveImg {

    private Activity activity;
    private ScrollView scrollView;
    private LoadingDialog loadingDialog;

    public ViewSaveImg(Activity activity, ScrollView scrollView, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.loadingDialog = loadingDialog;
    }

    public void SaveViewToImage() {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // The content height is the lowest child bottom, so the bitmap covers everything the
            // ScrollView can scroll through and not only the visible part.
            height = Math.max(height, scrollView.getChildAt(i).getBottom());
        }
        int width = scrollView.getWidth();
        // Before layout the sizes are still 0, and a bitmap of that size cannot be created.
        if (width <= 0 || height <= 0) {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // RGB_565 has no alpha and starts out black. The white fill gives transparent parts of the
        // content a white background.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // 直接画内容，不受当前滚动位置影响
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            View child = scrollView.getChildAt(i);
            canvas.save();
            // Save and restore undo each translation, so one child's offset does not add onto the
            // next.
            canvas.translate(child.getLeft(), child.getTop());
            child.draw(canvas);
            canvas.restore();
        }

        // The millisecond timestamp keeps the names of successive saves apart.
        String name = System.currentTimeMillis() + ".jpg";
        File file = new File(APPFilePath.setImageDownPath(activity) + name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // 加入系统相册
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), name, null);
            Toast.makeText(activity, "图片已保存到相册", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
        } finally {
            // Reached after writing succeeds or fails, so the bitmap is always freed and the
            // dialog closed. The null check lets callers pass no dialog.
            bitmap.recycle();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
