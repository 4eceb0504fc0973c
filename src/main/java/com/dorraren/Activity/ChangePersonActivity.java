/*
 * Lets the user edit a profile (nickname, car, sex, city, signature and avatar) and posts it to
 * Configer.SaveUserInfo. initView fills the fields from the launching intent, and the sex rows
 * keep the sex text and three check images in step. The save action checks the avatar, name and
 * car before building the request. An avatar change runs as a chain of activity results: the frame
 * layout checks permissions, the dialog starts the camera or gallery, getCropPic starts a crop
 * into cropUriPath, and the PIC_CROP result decodes that file, shows it and stores a file whose
 * path becomes the upload.
 */
package com.dorraren.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.utils.PermissionUtil;
import com.example.camerademo.photopick.ImageInfo;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.dorraren.Util.FileUtil;
import com.dorraren.Util.JSONUtil;
import com.dorraren.dialog.ChoosePicDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ChangePersonActivity extends BaseActivity implements BaseActivity.HeadImage {
    /**
     * Request codes for the camera and gallery intents started from showChooseDialog, matched in
     * onActivityResult.
     */
    public static int IMG_ITEM_CAMERA = 1;
    public static int IMG_ITEM_PICTURE = 2;
    @InjectView(R.id.image1)
    ImageView image1;
    @InjectView(R.id.edit_name)
    HWEditText editName;
    @InjectView(R.id.edit_car)
    HWEditText editCar;
    @InjectView(R.id.btn_save)
    Button btnSave;
    /**
     * Local avatar file to upload as pic. It stays empty until a picture is picked or cropped, and
     * new File("") never exists, so the save check then depends on imageurl alone.
     */
    private String path = "";
    /**
     * Avatar URL passed in by the caller; a non-empty value lets the profile be saved without
     * picking a new picture.
     */
    private String imageurl = "";
    @InjectView(R.id.edit_sex)
    HWEditText edit_sex;
    @InjectView(R.id.edit_chengshi)
    HWEditText edit_chengshi;
    @InjectView(R.id.edit_qianming)
    HWEditText edit_qianming;
    /**
     * Kept in step with edit_sex; "男" is also the fallback when the intent brings no sex.
     */
    private String sex = "男";
    private String sign = "";
    private String city = "";
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;
    @InjectView(R.id.image_check1)
    ImageView image_check1;
    @InjectView(R.id.image_check2)
    ImageView image_check2;
    @InjectView(R.id.image_check3)
    ImageView image_check3;
    private Uri imageCropUri;
    File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tempFile is restored before anything else so that a camera result delivered after the
        // activity was recreated still finds the photo file.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        setContentView(R.layout.activity_change_person);
        ButterKnife.inject(this);
        initTitle("", "保存", -1, -1, 0, 0, true);
        initView();
        // Registers this activity with BaseActivity as its HeadImage receiver, whose setHead shows
        // the picked picture.
        setHeadImage(this);
    }

    private void initView() {
        Intent it = this.getIntent();
        String name = it.getStringExtra("name");
        String car = it.getStringExtra("car");
        imageurl = it.getStringExtra("imageurl");

        sex = it.getExtras().getString("sex");
        city  = it.getExtras().getString("city");
        sign = it.getExtras().getString("sign");
        if (!TextUtils.isEmpty(name))
            editName.setText(name);
        if (!TextUtils.isEmpty(car))
            editCar.setText(car);
        if (!TextUtils.isEmpty(sex)) {
            edit_sex.setText(sex);
            // The check images map to the values in order: image_check1 is "保密", image_check2 "男"
            // and image_check3 "女". Any other non-empty value is shown in edit_sex but leaves the
            // images as the layout set them.
            if (sex.trim().equals("保密")) {
                image_check1.setImageResource(R.mipmap.check_yes);
                image_check2.setImageResource(R.mipmap.check_no);
                image_check3.setImageResource(R.mipmap.check_no);
            } else if (sex.trim().equals("男")) {
                image_check1.setImageResource(R.mipmap.check_no);
                image_check2.setImageResource(R.mipmap.check_yes);
                image_check3.setImageResource(R.mipmap.check_no);
            } else if (sex.trim().equals("女")) {
                image_check1.setImageResource(R.mipmap.check_no);
                image_check2.setImageResource(R.mipmap.check_no);
                image_check3.setImageResource(R.mipmap.check_yes);
            }
        } else {
            sex = "男";
            edit_sex.setText(sex);
        }
        if (!TextUtils.isEmpty(city))
            edit_chengshi.setText(city);
        if (!TextUtils.isEmpty(sign))
            edit_qianming.setText(sign);
        // Only a non-empty URL is loaded; otherwise image1 keeps its layout image.
        if (!TextUtils.isEmpty(imageurl))
            ImageLoader.getInstance().displayImage(imageurl, image1, MyApplication.getOptions());
    }

    // -----------------------回调----------------------------
    @OnClick({R.id.btn_title_right, R.id.btn_save, R.id.framelayout, R.id.layout_sex1, R.id.layout_sex2, R.id.layout_sex3})
    public void onClick(View view) {
        // The id decides the action; ids without a case fall to default and do nothing.
        int id = view.getId();
        switch (id) {
            case R.id.btn_title_right:
                String name = editName.getText().toString().trim();
                String car = editCar.getText().toString().trim();
                File file = new File(path);
                // The checks run in the order avatar, name, car, and stop at the first failure
                // with a toast, so no request is sent. For example, with imageurl empty and no
                // picked file, only the avatar toast shows even if the name is also blank.
                if (TextUtils.isEmpty(imageurl) && !file.exists()) {
                    Toast.makeText(ChangePersonActivity.this, "请上传您的头像", 0).show();
                    break;
                }
                if (name.length() == 0) {
                    Toast.makeText(ChangePersonActivity.this, "请输入您的江湖称号", 0).show();
                    break;
                }
                if (car.length() == 0) {
                    Toast.makeText(ChangePersonActivity.this, "请在座驾输入品牌和车型", 0).show();
                    break;
                }
                // sex, city and sign are sent untrimmed, straight from their fields, unlike name
                // and car.
                RequestParams params = new RequestParams();
                params.add("car", car);
                params.add("nick_name", name);
                params.add("session_id", MyApplication.getSession_id(ChangePersonActivity.this));
                params.add("sex", edit_sex.getText().toString());
                params.add("city", edit_chengshi.getText().toString());
                params.add("sign", edit_qianming.getText().toString());
                try {
                    // The picture is attached only when a local file exists; otherwise only the
                    // text fields are posted.
                    if (file.exists()) {
                        params.put("pic", file);
                    }
                } catch (FileNotFoundException e) {
                }
                getJson(Configer.SaveUserInfo, params);
                break;
            case R.id.framelayout:
                // The camera/gallery dialog opens from here only once all three permissions are
                // granted.
                checkPermisson();
                break;
            case R.id.layout_sex1:
                image_check1.setImageResource(R.mipmap.check_yes);
                image_check2.setImageResource(R.mipmap.check_no);
                image_check3.setImageResource(R.mipmap.check_no);
                sex = "保密";
                edit_sex.setText(sex);
                break;
            case R.id.layout_sex2:
                image_check1.setImageResource(R.mipmap.check_no);
                image_check2.setImageResource(R.mipmap.check_yes);
                image_check3.setImageResource(R.mipmap.check_no);
                sex = "男";
                edit_sex.setText(sex);
                break;
            case R.id.layout_sex3:
                image_check1.setImageResource(R.mipmap.check_no);
                image_check2.setImageResource(R.mipmap.check_no);
                image_check3.setImageResource(R.mipmap.check_yes);
                sex = "女";
                edit_sex.setText(sex);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request 14 carry a photoList of ImageInfo, and only the first entry is used,
        // cropped through startPhotoZoom. This block is independent of the one below, which
        // handles the camera, gallery and crop codes.
        if (requestCode == 14 && resultCode == RESULT_OK) {
            @SuppressWarnings("unchecked")
            ArrayList<ImageInfo> imginfo = (ArrayList) data
                    .getSerializableExtra("photoList");

            if (imginfo != null && imginfo.size() > 0) {

                ImageInfo info = (ImageInfo) imginfo.get(0);
                path = info.path;
                Log.e("mohao", "path = " + path);
                // Drops the first seven characters of the picker's path before it is wrapped as a
                // file and URI.
                path=path.substring(7, path.length());
                int tempInt = MyApplication.getScreen_width(this) / 16;
                imageCropUri = FileUtil.getUri(new File(path),
                        ChangePersonActivity.this);
                startPhotoZoom(imageCropUri, 200);
            }
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == IMG_ITEM_CAMERA) {

                // The camera writes to tempFile, so the result intent's data is not read here.
                // tempFile is set in onCamaraClick and kept across recreation through the saved
                // instance state.
                getCropPic(Uri.fromFile(tempFile));
            } else if (requestCode == IMG_ITEM_PICTURE) {
                // The gallery returns a content URI in data; getCropPic returns early if it is
                // null.
                getCropPic(data.getData());
            } else if (requestCode == PIC_CROP) {

                // The crop wrote its result to cropUriPath, so the bitmap is read from there and
                // shown. It is then passed to FileUtil.set, and the path of the returned file
                // becomes the upload path.
                try {
                    Bitmap image = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUriPath));
                    image1.setImageBitmap(image);
                    File fileForSet = FileUtil.set(image, this);
                    path = fileForSet.getAbsolutePath();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("mylog", "onDestroy");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the camera's target file is saved; onCreate reads it back.
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    /**
     * 获取网络数据
     */
    private void getJson(String url, RequestParams params) {
        // The loading dialog is dismissed in both callbacks.
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                loadingDialog.dismiss();
                // Decoded with the platform default charset.
                String json = new String(responseBody);
                // The activity finishes only when JSONUtil reports success; otherwise it stays
                // open.
                if (JSONUtil.isSuccess(ChangePersonActivity.this, json)) {
                    thisFinish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                loadingDialog.dismiss();
                // A network failure shows the base activity's refresh view instead of a toast.
                ShowRefresh();
            }
        });
    }

    @Override
    public void setHead(Intent data) {
        try {
            // Reads from imageCropUri, set in the request-14 branch, rather than from data.
            Bitmap image = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageCropUri));
            Log.d("size", image.getByteCount() + "");
            image1.setImageBitmap(image);
            // set(image) returns the file whose path becomes the upload path for the save action.
            File fileForSet = set(image);
            path = fileForSet.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCamerImagePath(String imagepath) {

    }

    public void checkPermisson() {
        List<String> checkPers = new ArrayList<>();
        checkPers.add(Manifest.permission.CAMERA);
        checkPers.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        checkPers.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The returned list holds the permissions still to be requested. If any remain, they are
        // requested with code 101 and the dialog is not shown from here.
        List<String> perList = PermissionUtil.checkPermisson(this, checkPers);
        if (perList.size() > 0) {
            PermissionUtil.requestPerms(this, 101, perList);
        } else {
            showChooseDialog();
        }
    }

    public void showChooseDialog() {
        ChoosePicDialog dialog = new ChoosePicDialog(this);
        dialog.show();
        dialog.setOnclick(new ChoosePicDialog.choosePicInterface() {
            @Override
            public void onCamaraClick() {

                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The name uses the current time in milliseconds, so each capture gets a new file
                // under the SD path.
                tempFile = new File(FileUtil.getSDPath(getApplicationContext())
                        + System.currentTimeMillis() + ".jpg");
                // 将拍取的照片保存到指定URI
                it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The output URI comes from FileUtil.getUri for tempFile, so the camera writes
                // straight to that file.
                it.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileUtil.getUri(tempFile, ChangePersonActivity.this));
                startActivityForResult(it, IMG_ITEM_CAMERA);
            }

            @Override
            public void onPicClick() {
                Intent in = new Intent(Intent.ACTION_GET_CONTENT);
                in.addCategory(Intent.CATEGORY_OPENABLE);
                // Only JPEG content is requested from the picker.
                in.setType("image/jpeg");
                startActivityForResult(in, IMG_ITEM_PICTURE);
            }
        });

    }

    public void getCropPic(Uri mImageCaptureUri) {

        // A missing URI, such as a gallery result without data, ends the chain here and no crop
        // starts.
        if (null == mImageCaptureUri) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        // From API 24 up, the URI is resolved to a real path and re-wrapped with FileUtil.getUri,
        // plus a read grant for the crop app. From 19 to 23, the real path becomes a file URI.
        // Below 19, the incoming URI is passed through unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            // 4.4 及以上先解析出真实文件路径
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(FileUtil.getRealFilePath(ChangePersonActivity.this, mImageCaptureUri));
                        intent.setDataAndType(FileUtil.getUri(file, this), "image/*");
            } else {
                String url = FileUtil.getRealFilePath(ChangePersonActivity.this, mImageCaptureUri);
                File file = new File(url);
                intent.setDataAndType(Uri.fromFile(file), "image/*");
            }
        } else {
            intent.setDataAndType(mImageCaptureUri, "image/*");
        }
        // Each crop writes to a new timestamp-named file in the SD path; the PIC_CROP branch reads
        // it back through cropUriPath.
        cropUriPath = Uri.fromFile(new File(
                FileUtil.getSDPath(getApplicationContext())
                        + System.currentTimeMillis() + ".jpg"));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 481);
        intent.putExtra("aspectY", 480);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUriPath);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // With return-data false, the cropped image is not returned in the intent but only written
        // to EXTRA_OUTPUT.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PIC_CROP);
    }

    /**
     * Request code matched in onActivityResult for the crop result.
     */
    final int PIC_CROP = 105;
    Uri cropUriPath;

}
