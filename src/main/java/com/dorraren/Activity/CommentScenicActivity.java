/*
 * Lets the user write a comment with attached pictures, capped by sum, and posts it to one of two
 * endpoints chosen by the intent's flg extra. initView reads the target id and optional quoted
 * comment, then wires the picture grid. Grid taps start either the photo picker or
 * ImageDetailActivity, and onActivityResult adds compressed copies to, or removes an entry from,
 * image_path, the list the grid adapter shares. Publishing goes through onClick to Scenic or
 * RoadBook, which validate the text, build multipart params and hand them to getJson; getJson
 * closes the screen with RESULT_OK once the server reports success.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.dorraren.Util.JSONUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 景区点评
 */
public class CommentScenicActivity extends BaseActivity {

	@InjectView(R.id.edit_content)
	HWEditText editContent;

	@InjectView(R.id.gridView)
	MyGridView gridView;

	@InjectView(R.id.tx_public)
	TextView txPublic;
	@InjectView(R.id.linear_start)
	LinearLayout linear_start;
	@InjectView(R.id.ratingbar)
	RatingBar ratingbar;

	@InjectView(R.id.layout_pinglun)
	LinearLayout layout_pinglun;
	@InjectView(R.id.image)
	ImageView image;
	@InjectView(R.id.text_name)
	TextView text_name;
	@InjectView(R.id.text_car)
	TextView text_car;
	@InjectView(R.id.text_content)
	TextView text_content;
	@InjectView(R.id.text_time)
	TextView text_time;

	/**
	 * flg picks which id key carries rid when posting: 0 and 2 send it as info_id, 1 (a road book)
	 * as info_id to AddBookComment, 3 as topic_id, and any other value sends rid under neither key.
	 */
	private int flg = 0;// 类型：0、2 提交 info_id，1 游记提交 info_id，3 提交 topic_id
	private String quote_id = "0";// 被点评人id
	private String Nick_name;// 被点评人昵称
	private String Car;// 被点评人车型
	private String Content;// 被点评内容
	private String Add_time;// 被点评时间
	private String Head_pic;// 被点评人头像

	private String rid;// 点评信息id

	private ImageGridViewAdapter adapter;
	/**
	 * Holds the paths of the compressed image copies in display order. The adapter shares this
	 * list, so each change is followed by notifyDataSetChanged, and entry i is uploaded as
	 * pic(i+1).
	 */
	private List<String> image_path = new ArrayList<String>();

	/**
	 * Decides both whether the last grid cell opens the picker and what EXTRA_MAX is; with 1 image
	 * already chosen, the picker is asked for at most 2.
	 */
	private int sum = 3;// 最多可选图片数量

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_scenic);
		ButterKnife.inject(this);
		initTitle("", "", -1, -1, 0, 8, true);
		initView();
	}

	private void initView() {
		flg = getIntent().getIntExtra("flg", 0);
		rid = getIntent().getStringExtra("rid");
		// Defaults to "0", meaning no quoted comment: the quote panel is not made visible and
		// Scenic sends no quote_id.
		quote_id = getIntent().getExtras().getString("quote_id", "0");

		if (!TextUtils.isEmpty(quote_id) && !quote_id.trim().equals("0")) {
			layout_pinglun.setVisibility(View.VISIBLE);
			Nick_name = getIntent().getExtras().getString("Nick_name", "");
			Car = getIntent().getExtras().getString("Car", "");

			Content = getIntent().getExtras().getString("Content", "");
			Add_time = getIntent().getExtras().getString("Add_time", "");
			Head_pic = getIntent().getExtras().getString("Head_pic", "");

			text_name.setText(Nick_name);
			text_car.setText(Car);
			text_content.setText(Content);
			text_time.setText(Add_time);
			if (!TextUtils.isEmpty(Head_pic)) {
				ImageLoader.getInstance().displayImage(Head_pic, image,
						MyApplication.getOptions());
			}
		}
		adapter = new ImageGridViewAdapter(CommentScenicActivity.this, 1,
				image_path);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// While under the limit, the last cell opens the picker with request code 14. Any
				// other tap, including the last cell once sum images are present, opens the detail
				// screen for that path with request code 0, which may send back an index to
				// delete.
				if (image_path.size() < sum
						&& position == adapter.getCount() - 1) {
					Intent intent = new Intent(CommentScenicActivity.this,
							PhotoPickActivity.class);
					intent.putExtra("EXTRA_MODE", 12);
					intent.putExtra("EXTRA_MAX", sum
							- image_path.size());
					intent.putExtra("EXTRA_PICKED",
							(ArrayList<String>) new ArrayList<String>());

					startActivityForResult(intent, 14);
				} else {
					Intent intent = new Intent(CommentScenicActivity.this,
							ImageDetailActivity.class);
					intent.putExtra("path", image_path.get(position));
					intent.putExtra("index", position);
					startActivityForResult(intent, 0);
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 14 && resultCode == RESULT_OK) {
			// Code 14 results carry a serializable ImageInfo list under photoList; a null or empty
			// list changes nothing.
			ArrayList<ImageInfo> mImageList = (ArrayList<ImageInfo>) data
					.getSerializableExtra("photoList");
			if (mImageList != null && mImageList.size() > 0) {
				for (int i = 0; i < mImageList.size(); i++) {
					String path = mImageList.get(i).path;
					// Drops the first seven characters of each picked path before compressing. The
					// copy's target name is the APPFilePath.setImageDownPath path plus the current
					// time in milliseconds plus .jpg, and that copy's path, not the original, is
					// what gets shown and uploaded.
					String imgPath = path.substring(7, path.length());
					String target = APPFilePath.setImageDownPath(this)
							+ System.currentTimeMillis() + ".jpg";
					File mFile = ImageFileCompressUtil.compressFile(imgPath,
							target);
					image_path.add(mFile.getPath());
				}
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == 0 && resultCode == RESULT_OK) {
			// Removes the entry at the returned index; -1, the default when no index came back,
			// leaves the list alone.
			int index = data.getIntExtra("index", -1);
			if (index != -1) {
				image_path.remove(index);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Every submit path goes through here. The method shows loadingDialog before posting and
	 * dismisses it in both callbacks; a failure calls ShowRefresh. A success response closes the
	 * screen only when JSONUtil.isSuccess accepts the body, so after a rejected reply the form
	 * keeps its text and images.
	 */
	private void getJson(String url, RequestParams params) {
		loadingDialog.show();
		new AsyncHttpClient().post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				loadingDialog.dismiss();
				ShowRefresh();

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				loadingDialog.dismiss();
				String data = new String(responseBody);
				if (JSONUtil.isSuccess(CommentScenicActivity.this, data)) {
					setResult(RESULT_OK);
					thisFinish();
				}
			}
		});
	}

	@OnClick({ R.id.tx_public })
	public void onClick() {
		// Only flg 1 goes to the road-book endpoint; every other value, including unknown ones,
		// uses Scenic.
		if (flg == 1) {
			RoadBook();
		} else {
			Scenic();
		}
	}

	/**
	 * 
	 * 景区点评提交信息
	 */
	private void Scenic() {

		// The text is trimmed before the check, so input of only spaces gets the toast and nothing
		// is sent.
		String content = editContent.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			makeToast("请输入分享内容");
		} else {
			RequestParams params = new RequestParams();
			params.add("session_id", MyApplication.getSession_id(this));
			params.add("content", content);
			if (flg == 0 || flg == 2) {
				params.add("info_id", rid);
			} else if (flg == 3) {
				params.add("topic_id", rid);
			}
			// Any quote_id other than "0" is attached, linking the post to the comment shown in
			// the quote panel.
			if (!quote_id.trim().equals("0")) {
				params.add("quote_id", quote_id);
			}
			// Files are numbered from 1, so three images go out as pic1, pic2 and pic3. A path
			// whose file is missing is skipped with a stack trace, and the rest are still
			// attached.
			for (int i = 0; i < image_path.size(); i++) {
				try {
					params.put("pic" + (i + 1), new File(image_path.get(i)));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			getJson(Configer.AddRaidersComment, params);
		}
	}

	/**
	 * 游记点评提交信息
	 */
	private void RoadBook() {
		// Follows the same flow as Scenic but always sends rid as info_id, never sends quote_id,
		// and posts to AddBookComment. A missing image file is skipped without output.
		String content = editContent.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			makeToast("请输入评论内容");
		} else {
			RequestParams params = new RequestParams();
			params.add("session_id", MyApplication.getSession_id(this));
			params.add("content", content);
			params.add("info_id", rid);
			for (int i = 0; i < image_path.size(); i++) {
				try {
					params.put("pic" + (i + 1), new File(image_path.get(i)));
				} catch (FileNotFoundException e) {
				}
			}
			getJson(Configer.AddBookComment, params);
		}
	}

	/**
	 * 路况提交信息
	 */
	private void LuKuang() {
		// Sends rid under its own rid key and posts to Configer.AddRoad, otherwise using the same
		// text check and picture numbering as Scenic.
		String content = editContent.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			makeToast("请输入路况信息");
		} else {
			RequestParams params = new RequestParams();
			params.add("session_id", MyApplication.getSession_id(this));
			params.add("content", content);
			params.add("rid", rid);
			for (int i = 0; i < image_path.size(); i++) {
				try {
					params.put("pic" + (i + 1), new File(image_path.get(i)));
				} catch (FileNotFoundException e) {
				}
			}

			getJson(Configer.AddRoad, params);
		}
	}

}
