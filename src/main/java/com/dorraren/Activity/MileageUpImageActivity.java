/*
 * Lets the user edit a mileage entry's text and pictures, then submit it. The entry comes in as a
 * parcelable extra, and its thumbnail URLs fill a nine-photo grid. New pictures come from the
 * library's picker, after a camera permission check, and are appended. Deleting an existing
 * picture records its key in removeImages. Submitting gathers the fields, attaches or compresses
 * each picture on a worker thread, then posts from the UI thread and finishes with RESULT_OK when
 * the server accepts the request.
 */
package com.dorraren.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.android.activity.BaseActivity;
import com.dorraren.Adapter.MileageImageGridViewAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.GsonBody.ImagesEntity;
import com.dorraren.GsonBody.MyMileageInfo;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.dorraren.dialog.MyDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class MileageUpImageActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate, View.OnClickListener {

    @InjectView(R.id.btn_up)
    TextView btnUp;

    @InjectView(R.id.bgaImg)
    BGASortableNinePhotoLayout bgaImg;
    @InjectView(R.id.et_photo_content)
    EditText etPhotoContent;

    /**
     * Paths shown in the grid: the existing images' thumbnail URLs first, then picked local files
     * appended after them.
     */
    private ArrayList<String> tmpList;
    /**
     * Request code for the photo picker, matched again in onActivityResult.
     */
    private static final int BGA_IMG = 1;
    /**
     * The picker may return at most sum minus the current count, e.g. 3 - 1 = 2 when one picture
     * is already shown.
     */
    private int sum = 3;  // 可加入图片的最大数量

    private MileageImageGridViewAdapter adapter;
    private MyMileageInfo mileageInfo;
    private MyDialog myDialog;

    /**
     * Keys of server images the user deleted, sent as the images_key JSON array; it is "[]" when
     * nothing was deleted.
     */
    private JSONArray removeImages = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mileage_up_image);
        ButterKnife.inject(this);
        initTitle("", "", -1, -1, View.VISIBLE, View.GONE, true);
        initView();
    }

    private void initView() {

        // The activity is the dialog's click listener, so the dialog's buttons arrive in
        // onClick(View).
        myDialog = new MyDialog(this, R.style.dialog_style, this, "没什么想说的？");
        bgaImg.setDelegate(this);
        // Sorting stays off so grid positions keep matching mileageInfo.images, which
        // onClickDeleteNinePhotoItem relies on.
        bgaImg.setSortable(false);

        // The caller must supply the entry under this key; its content, images and id are read
        // from it later.
        mileageInfo = getIntent().getParcelableExtra("MyMileageInfo");

        etPhotoContent.setText(mileageInfo.content);
        tmpList = new ArrayList<>();
        // A null image list leaves the grid empty, ready for new picks.
        if (mileageInfo.images != null)
            for (ImagesEntity entity : mileageInfo.images) {
                tmpList.add(entity.min);
            }
        bgaImg.setData(tmpList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result for BGA_IMG is handled: the chosen paths go after the
        // existing ones, and the grid is reset from tmpList.
        if (resultCode == RESULT_OK) {
            if (requestCode == BGA_IMG) {
                tmpList.addAll(BGAPhotoPickerActivity.getSelectedImages(data));
                bgaImg.setData(tmpList);
            }
        }
    }

    /**
     * Posts the request. On a response that JSONUtil.isSuccess accepts, the activity returns
     * RESULT_OK to its caller and closes. On a network failure the refresh view is shown. Either
     * way, the loading dialog opened in getGson is dismissed.
     */
    private void getJson(String uri_api, RequestParams params) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(uri_api, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loadingDialog.dismiss();
                String t = new String(responseBody);
                if (JSONUtil.isSuccess(MileageUpImageActivity.this,t)) {
                    setResult(RESULT_OK);
                    thisFinish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                ShowRefresh();
            }
        });
    }

    @OnClick(R.id.btn_up)
    public void onClick() {

        // An empty submission, with no pictures and no text, asks for confirmation first; the
        // dialog's right button still submits through getGson.
        if (bgaImg.getData().size()==0&&"".equals(etPhotoContent.getText()+"")){
            myDialog.show();
        }else {
            getGson();
        }
    }

    /**
     * Adds the text fields on the UI thread, then moves picture handling to a worker thread
     * because decoding and compressing can be slow. Each grid entry at index i becomes the part
     * file(i+1), so the second picture is sent as file2.
     */
    private void getGson() {
        loadingDialog.show();
        final RequestParams params = new RequestParams();
        params.add("session_id", MyApplication.getSession_id(this));
        params.add("id",mileageInfo.id);
        params.add("content", etPhotoContent.getText()+"");
        if (this.removeImages!=null){
            params.add("images_key",this.removeImages.toString());
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < bgaImg.getData().size(); i++) {
                    String img = bgaImg.getData().get(i);
                    try {
                        if (img.startsWith("http://")) {
                            params.put("file" + (i + 1), new File(img));
                        } else {
                            Bitmap bmp = compressImageFromFile(img, 1024);
                            params.put("file" + (i + 1), compressImage(bmp, "file" + (i + 1) + ".png"));
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // The post starts back on the UI thread, only after the loop has added every part.
                MileageUpImageActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        getJson(Configer.addMileageSay, params);
                    }
                });


            }
        });
        thread.start();

    }


    @Override
    public void onClickAddNinePhotoItem(final BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Opening the picker waits for the camera permission; if it is refused, only a toast is
        // shown.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        onClickOpenPhoto(sortableNinePhotoLayout);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        makeToast("权限拒绝");
                    }
                });
    }

    private void onClickOpenPhoto(BGASortableNinePhotoLayout sortableNinePhotoLayout) {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "img");
        if (sortableNinePhotoLayout.getId() == R.id.bgaImg) {
            // Photos taken in the picker go to the img folder on external storage, and the
            // selection limit is what is left of sum.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, sum - tmpList.size(), null, false), BGA_IMG);
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == R.id.bgaImg) {
            // Existing server pictures occupy the first positions, so a position below
            // images.size() is one of them. It is removed from mileageInfo.images and its key is
            // queued. Example: with two server images and one new picture, deleting position 0
            // records the first key. The new picture then sits at position 1, which is no longer
            // below the size of 1, so it is not treated as a server image.
            bgaImg.removeItem(position);
            if (mileageInfo.images != null && position<mileageInfo.images.size()) {
                this.removeImages.put(this.mileageInfo.images.remove(position).images_key);
            }
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        sortableNinePhotoLayout.getId();

    }

    /**
     * 压缩图片
     */
    public static File compressImage(Bitmap b, String fileName) {
        // Returns null for a null bitmap; otherwise it writes the JPEG bytes to fileName under
        // external storage and returns that File.
        if (b == null)
            return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 100;
        // Quality keeps falling while the size is over 100 KB; it stops at zero, so a bitmap
        // still too large at quality zero is written as it is.
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {
            baos.reset();
            options -= 10;
            b.compress(Bitmap.CompressFormat.JPEG, options, baos);
            int length = baos.toByteArray().length;
        }

        File file = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Decodes srcPath with downsampling so its width comes out near hh; the first decode reads
     * only the dimensions. Both branches give inSampleSize = floor(width / hh). A 4000x3000 photo
     * gives 4000/1024 = 3. For 3000x4000, hhh = 1024*4000/3000 ≈ 1365 and 4000/1365 gives 2, the
     * same as 3000/1024. Square images, and images no wider than hh, are decoded at full size. The
     * decoder itself rounds the sample size down to a power of two.
     */
    public static Bitmap compressImageFromFile(String srcPath, float hh) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只读边,不读内容
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hhh = hh * h / w;
        // 缩放比,表示新的图片大小是原图大小的几分之一
        if (w > h && w > hh) {//如果宽度大的话根据宽度固定大小缩放
            newOpts.inSampleSize = (int) (newOpts.outWidth / hh);
        } else if (w < h && h > hhh) {//如果高度高的话根据高度固定大小缩放
            newOpts.inSampleSize = (int) (newOpts.outHeight / (hhh));
        } else {
            newOpts.inSampleSize = 1;
        }

        // Keeps the sample size at least 1 before the real decode.
        if (newOpts.inSampleSize <= 0) {
            newOpts.inSampleSize = 1;
        }

        newOpts.inPurgeable = true;
        newOpts.inInputShareable = true;

        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        return bitmap;
    }

    /**
     * Handles the confirmation dialog's buttons: the left one only closes it, and the right one
     * submits the empty entry anyway.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.alert_dialog_left_btn:
                myDialog.dismiss();
                break;
            case R.id.alert_dialog_right_btn:
                getGson();
                break;
        }
    }


}
