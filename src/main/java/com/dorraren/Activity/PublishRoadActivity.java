/*
 * Collects the title, keywords, departure date, car and cover image of a road book, then posts
 * them to the server. With no "bean" extra it creates a new book and moves on to
 * PublishRoadNextActivity with the returned book_id. With a bean it pre-fills the form, edits that
 * book and closes. The cover comes from PhotoPickActivity, is compressed by ImageCompressUtils in
 * onActivityResult, and is read back from the compressor's return path when publishing. The date
 * is filled in by the dialog's positive button.
 */
package com.dorraren.Activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.utils.ImageCompressUtils;
import com.example.camerademo.photopick.ImageInfo;
import com.example.camerademo.photopick.PhotoPickActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.CustomViewS.MyDatePickerDialog;
import com.dorraren.GsonBody.MyRoadBookInfo;
import com.dorraren.GsonHeader.AddRoadBookResultHeader;
import com.dorraren.R;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.apache.http.Header;

public class PublishRoadActivity extends BaseActivity{


    @InjectView(R.id.edit_title) HWEditText edit_title;
    @InjectView(R.id.edit_Keyword) HWEditText edit_Keyword;
    @InjectView(R.id.image) ImageView image;
    @InjectView(R.id.framelayout) FrameLayout framelayout;
    @InjectView(R.id.tx_time) TextView tx_time;
    @InjectView(R.id.image_time) ImageView image_time;
    @InjectView(R.id.edit_car) HWEditText edit_car;
    @InjectView(R.id.tx_public) TextView tx_public;


    /**
     * Local path of the picked photo after its first seven characters are dropped; it is only used
     * to start compression.
     */
    private String path = "";
    /**
     * Set in loadData from the compressor's output path. It is uploaded only if it still exists at
     * send time.
     */
    private File file;
    /**
     * Null until a photo is picked. loadData uses null to mean that no new cover was chosen in
     * this session.
     */
    ImageCompressUtils imageCompressUtils;

    /**
     * Optional id sent as "rid"; it is left out of the request when the extra is missing or empty.
     */
    private String rid="";

    /**
     * Non-null means edit mode, which decides the image rule, the target URL and what happens
     * after success.
     */
    private MyRoadBookInfo bean; //传递过来的bean

    private MyDatePickerDialog datePickerDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_road);
        ButterKnife.inject(this);
        initTitle("","",-1,-1,0,View.GONE,true);
        initView();

        InitPickerDialog();
    }


    private void initView(){
        // getStringExtra returns null when the extra is absent; TextUtils.isEmpty in loadData
        // covers both null and "".
        rid=getIntent().getStringExtra("rid");

        int width= MyApplication.getScreen_width(PublishRoadActivity.this);
        // Gives the cover a 2:1 shape; for example, a screen width of 1080 gives a 1080 by 540
        // image.
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(width, width / 2);
        image.setLayoutParams(layoutParams);

        bean=getIntent().getParcelableExtra("bean");

        if(bean!=null){

            edit_title.setText(bean.title);
            edit_Keyword.setText(bean.keywords);
            tx_time.setText(bean.start_date);
            edit_car.setText(bean.car);

            // An existing cover is shown from its URL, but it is not re-uploaded. The server only
            // gets pic1 if a new photo was picked.
            String imgUrl=bean.pic;
            if(!TextUtils.isEmpty(imgUrl)){
                ImageLoader.getInstance().displayImage(imgUrl,image, MyApplication.getOptions());
            }

        }



    }


    @OnClick({R.id.framelayout,R.id.image_time,R.id.tx_public})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.framelayout://选择图片
                Intent intent = new Intent(PublishRoadActivity.this,
                        PhotoPickActivity.class);
                // Asks the picker for at most one photo, starting from an empty selection. Request
                // code 14 must match the case in onActivityResult.
                intent.putExtra("EXTRA_MODE", 12);
                intent.putExtra("EXTRA_MAX", 1);
                ArrayList<ImageInfo> list = new ArrayList<>();
                intent.putExtra("EXTRA_PICKED", list);
                startActivityForResult(intent, 14);
                break;

            case R.id.image_time://时间点击

                // The dialog was built once in onCreate, so it reopens with the last date the user
                // chose.
                datePickerDialog.show();

                break;


            case R.id.tx_public://发表


                loadData();


                break;
        }
    }


    /**
     * Checks run in order: title, date, car, then cover. The first failure shows a toast and
     * returns, and for the text fields it puts the cursor at the end. Keywords are optional.
     */
    private void loadData(){

        if(TextUtils.isEmpty(edit_title.getText().toString())){
            makeToast("请输入标题");
            edit_title.requestFocus();
            edit_title.setSelection(edit_title.getText().length());
            return;
        }

        if(TextUtils.isEmpty(tx_time.getText().toString())){
            makeToast("请选择出发时间");
            return;
        }

        if(TextUtils.isEmpty(edit_car.getText().toString())){
            makeToast("请填写您的座驾");
            edit_car.requestFocus();
            edit_car.setSelection(edit_car.getText().length());
            return;
        }


        // A new book needs a compressed cover file on disk. In edit mode the cover can be skipped,
        // but a photo picked in this session must still exist. If compression has not yet written
        // its file, the same toast appears.
        if(bean==null){
            if(imageCompressUtils==null){
                makeToast("请上传封面照片");
                return;
            }
            file=new File(imageCompressUtils.getReturn_path());
            if(!file.exists()){
                makeToast("请上传封面照片");
                return;
            }
        }else{
            if(imageCompressUtils!=null){
                file=new File(imageCompressUtils.getReturn_path());
                if(!file.exists()){
                    makeToast("请上传封面照片");
                    return;
                }
            }



        }


        showLoading(PublishRoadActivity.this);

        RequestParams params=new RequestParams();
        // params.add and params.put both store string values here; the session id identifies the
        // logged-in user.
        params.add("session_id", MyApplication.getSession_id(PublishRoadActivity.this));
        params.put("title",edit_title.getText().toString());
        params.put("keywords",edit_Keyword.getText().toString());
        params.put("start_date",tx_time.getText().toString());
        params.put("car",edit_car.getText().toString());


        if(!TextUtils.isEmpty(rid)){
            params.put("rid",rid);
        }



        try {

            // In edit mode with no new photo, file stays null and no pic1 part is sent. The
            // FileNotFoundException declared by put is only logged.
            if(file!=null&&file.exists()){
                params.put("pic1", file);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        String Url;

        // Edit mode posts to EditRoadBook with the bean's book_id; otherwise AddRoadBook is used
        // and the server assigns the id.
        if(bean!=null){

            Url=Configer.EditRoadBook;
            params.put("book_id",bean.book_id);

        }else{
            Url=Configer.AddRoadBook;
        }


        AsyncHttpClient client=new AsyncHttpClient();
        client.post(PublishRoadActivity.this, Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                closeLoading();

                // The body is decoded with the platform default charset and parsed as JSON. The
                // server's message is always shown, whatever the status.
                String result=new String(responseBody);

                Gson gson=new Gson();
                AddRoadBookResultHeader res=gson.fromJson(result,AddRoadBookResultHeader.class);

                makeToast(res.message);

                // Status -5 sends the user to LoginActivity through exitAPP; any status other than
                // -5 or 1 leaves the form open after the toast.
                if(res.status==-5){
                    exitAPP(LoginActivity.class);
                }else if(res.status==1){

                    if(bean!=null){
                        finish();
                    }else{
                        // After a create, the returned book_id is handed to the next step so that
                        // trips can be added to the new book.
                        Intent intent=new Intent(PublishRoadActivity.this,PublishRoadNextActivity.class);
                        intent.putExtra("book_id",res.data.book_id);
                        startActivity(intent);
                        activityAmin();
                        finish();
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                closeLoading();

                // Any transport or HTTP failure closes the loading dialog and shows only a generic
                // network error, leaving the form unchanged.
                makeToast(R.string.network_error);
            }
        });

    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 14:

                if (resultCode == RESULT_OK) {
                    // The picker returns a serializable list under "photoList"; only its first
                    // entry is used, matching EXTRA_MAX of 1.
                    ArrayList<ImageInfo> photoList = (ArrayList<ImageInfo>) data
                            .getSerializableExtra("photoList");
                    if (photoList != null && photoList.size() > 0) {

                        path = photoList.get(0).path;

                        // The photo is shown using the path as the picker returned it, before that
                        // path is trimmed for compression.
                        ImageLoader.getInstance().displayImage(path, image, MyApplication
                                .getOptions());

                        // Keeps everything from index 7 onward. A path shorter than seven
                        // characters would make substring throw.
                        path = path.substring(7, path.length());


                            // Compression runs as an execute call and its output path is only read
                            // later, in loadData. Picking again replaces the earlier compressor.
                            imageCompressUtils = new ImageCompressUtils("", path, PublishRoadActivity.this);
                            imageCompressUtils.execute("");

                    }

                }

                break;
        }
    }



    //初始化时间控件
    private void InitPickerDialog(){

        // Time.month is zero-based, which is also what the dialog's month argument expects, so
        // today's date opens preselected.
        Time t=new Time();
        t.setToNow(); // 取得系统时间。
        int year = t.year;
        int month = t.month;
        int day = t.monthDay;

        // This listener does nothing; the chosen date is read in the positive button handler
        // below.
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker dp, int myyear, int monthOfYear,
                                  int dayOfMonth) {
            }
        };
        datePickerDialog = new MyDatePickerDialog(PublishRoadActivity.this,
                DatePickerDialog.THEME_HOLO_LIGHT, listener, year, month, day);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"取消",new  DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,"确定",new  DialogInterface.OnClickListener(){


            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the picker directly and adds 1 to the zero-based month, with no zero
                // padding. For example, year 2000, month index 0, day 5 is written as "2000-1-5".
                DatePicker picker = datePickerDialog.getDatePicker();
                String startDate = picker.getYear() + "-"
                        + (picker.getMonth() + 1) + "-"
                        + picker.getDayOfMonth();
                tx_time.setText(startDate);

            }
        });



    }





}
