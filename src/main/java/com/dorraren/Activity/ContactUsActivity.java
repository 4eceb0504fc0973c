/*
 * Shows a titled web page whose address comes from the intent, plus two rows leading to the
 * feedback screen or to a new instance of this screen that loads Configer.Aboutus. onCreate binds
 * the views and reveals the extra row only when the type extra is "yes". It then sets the title
 * and calls initData, which configures the WebView and keeps followed links inside it.
 */
package com.dorraren.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.dorraren.Application.Configer;
import com.dorraren.R;

/****************
 *
 * 联系我们  关于我们的页面
 ****************/

public class ContactUsActivity extends BaseActivity {

	@InjectView(R.id.about_webview)
	WebView webview;
	@InjectView(R.id.layout_yijianfankui)
	LinearLayout  layout_yijianfankui;
	@InjectView(R.id.layout_lianxiwomen)
    LinearLayout layout_lianxiwomen;
	@InjectView(R.id.layout_tiaozhuan)
    LinearLayout layout_tiaozhuan;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		ButterKnife.inject(this);
		String title = getIntent().getStringExtra("title");
		String url = getIntent().getStringExtra("url");
		// When type is absent, getStringExtra returns null and trim throws; the catch absorbs
		// that, so the row simply stays at its layout default.
		try {
			String ok=getIntent().getStringExtra("type");
		   if (ok.trim().equals("yes")) {
			layout_tiaozhuan.setVisibility(View.VISIBLE);
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	
		initTitle(title, "", -1, -1, 0, View.GONE, true);
		initData(url);
	}
	@OnClick({R.id.layout_yijianfankui
		 , R.id.layout_lianxiwomen})
		 public void  onClick(View view) {
		 // Only the contact branch uses this intent. It sends a blank title and no type extra, so
		 // the new instance shows the about page without revealing the extra row.
		 Intent intent=new Intent(ContactUsActivity.this, ContactUsActivity.class);
		
		 switch (view.getId()) {
		case R.id.layout_yijianfankui:
			toActivity(FeedbackActivity.class, false);
			break;
		case R.id.layout_lianxiwomen:
			intent.putExtra("title", " ");
			intent.putExtra("url", Configer.Aboutus);
			startActivity(intent);
			activityAmin();
			break;
		default:
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	protected void initData(String url) {
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Pages are always fetched without the cache, and zoom works by gesture with the on-screen
		// buttons hidden. The wide viewport plus overview mode fit the page to the screen width.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// 允许　webview　对文件的操作
		webSettings.setAllowFileAccess(true);
		webview.setWebViewClient(new CustomWebViewClient());
		webview.setWebChromeClient(new CustomWebChromeClient());
		webview.loadUrl(url);
	}

	private class CustomWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	private class CustomWebChromeClient extends WebChromeClient {

	}

}
