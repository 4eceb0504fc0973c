/*
 * Lets the user pick up to three photos for one strategy entry, compress each into the app's image
 * folder and upload them. The grid shows the paths in image_path. A tap on its last cell while
 * fewer than sum photos are held opens PhotoPickActivity for the remaining count, and any other
 * tap opens ImageDetailActivity. onActivityResult appends compressed files for request 14 and
 * removes an entry for request 0. onClick posts the files with session_id and rid to
 * AddRaidersPics, and a successful reply finishes the screen with RESULT_OK.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.utils.APPFilePath;
import com.android.utils.ImageFileCompressUtil;
import com.android.view.MyGridView;
import com.example.camerademo.photopick.ImageInfo;
import com.example.camerademo.photopick.PhotoPickActivity;
import com.dorraren.Adapter.ImageGridViewAdapter;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 上传照片
 */
public class StrategyUpImageActivity extends BaseActivity {

	@InjectView(R.id.gridView)
	MyGridView gridView;
	@InjectView(R.id.btn_up)
	TextView btnUp;

	private ImageGridViewAdapter adapter;
	private List<String> image_path = new ArrayList<>();
	/**
	 * Maximum number of photos; the picker is asked only for sum minus the number already held.
	 */
	private int sum = 3;
	private String rid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_up_image);
		ButterKnife.inject(this);
		initTitle("", "", -1, -1, 0, 8, true);

		initView();
	}

	private void initView() {
		Intent intent = getIntent();
		rid = intent.getStringExtra("rid");

		adapter = new ImageGridViewAdapter(this, 1, image_path);
		gridView.setAdapter(adapter);

		// 图片
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The last cell counts as the add slot only while fewer than sum photos are held;
				// for example, with one held, a tap there asks the picker for at most two more.
				if (image_path.size() < sum
						&& position == adapter.getCount() - 1) {

					Intent intent = new Intent(StrategyUpImageActivity.this, PhotoPickActivity.class);
					intent.putExtra("EXTRA_MODE", 12);
					intent.putExtra("EXTRA_MAX", sum - image_path.size());
					// An empty picked list is passed, so the picker starts with nothing
					// preselected.
					intent.putExtra("EXTRA_PICKED", new ArrayList<ImageInfo>());
					startActivityForResult(intent, 14);
				} else {
					Intent intent = new Intent(StrategyUpImageActivity.this, ImageDetailActivity.class);
					intent.putExtra("path", image_path.get(position));
					intent.putExtra("index", position);
					// Request code 0 sends the detail screen's result to the removal branch in
					// onActivityResult.
					startActivityForResult(intent, 0);
				}
			}
		});

	}

	// ===========回调=========
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 14 && resultCode == RESULT_OK) {
			@SuppressWarnings("unchecked")
			ArrayList<ImageInfo> pickedList = (ArrayList<ImageInfo>) data.getSerializableExtra("photoList");
			if (pickedList != null && pickedList.size() > 0) {

				for (int i = 0; i < pickedList.size(); i++) {
					String path = pickedList.get(i).path;
					// The first seven characters of each picked path are dropped before
					// compressing, and each copy is named after the current time in milliseconds.
					File file = ImageFileCompressUtil.compressFile(
							path.substring(7, path.length()),
							APPFilePath.setImageDownPath(this)
									+ System.currentTimeMillis() + ".jpg");
					image_path.add(file.getPath());
				}
				adapter.notifyDataSetChanged();
			}

		} else if (requestCode == 0 && resultCode == RESULT_OK) {
			int index = data.getIntExtra("index", -1);
			if (index != -1) {
				// remove(int) removes by position, which is the same index the detail screen was
				// given.
				image_path.remove(index);
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void getJson(String url, RequestParams params) {
		loadingDialog.show();

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				loadingDialog.dismiss();
				String json = new String(response);
				// Only a reply that JSONUtil.isSuccess accepts finishes the screen; otherwise it
				// stays open with the dialog dismissed.
				if (JSONUtil.isSuccess(StrategyUpImageActivity.this, json)) {
					setResult(RESULT_OK);
					thisFinish();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				loadingDialog.dismiss();
				ShowRefresh();
			}
		});
	}

	@OnClick({R.id.btn_up})
	public void onClick() {
		// An upload needs at least one photo.
		if(image_path.size() == 0){
			makeToast("请选择上传的图片");
			return;
		}
		
		RequestParams params = new RequestParams();
		params.add("session_id", MyApplication.getSession_id(this));
		params.add("rid", rid);
		for (int i = 0; i < image_path.size(); i++) {
			try {
				// Parts are numbered from 1, so three photos become pic1, pic2 and pic3; a file
				// that cannot be opened is left out.
				params.put("pic" + (i + 1), new File(image_path.get(i)));
			} catch (FileNotFoundException e) {
			}
		}
		getJson(Configer.AddRaidersPics, params);
	}

}
