/*
 * Shows HTML from the server in a WebView. onCreate reads the title and url extras, sets up the
 * title bar, and calls initData. initData configures the WebView, shows the loading dialog, and
 * POSTs the session id to Configer.join. The response handler then either loads the returned HTML
 * into the WebView or shows a toast.
 */
package com.dorraren.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.activity.BaseActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinUsActivity extends BaseActivity {

	@InjectView(R.id.about_webview)
	WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		// The injection must follow setContentView because the injector looks up about_webview in
		// the inflated layout, and initData dereferences webview right after.
		ButterKnife.inject(this);
		String title=getIntent().getStringExtra("title");
		String url=getIntent().getStringExtra("url");
		initTitle(title, "", -1, -1, 0, View.GONE, true);
		initData(url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void initData(String url) {
		WebSettings webSettings = webview.getSettings();
		// The cache is disabled so each load fetches fresh content. Zoom works by pinch with the
		// on-screen buttons hidden. The wide viewport with overview mode fits the page width to
		// the screen.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setAllowFileAccess(true);
		webview.setWebViewClient(new CustomWebViewClient());
		webview.setWebChromeClient(new CustomWebChromeClient());
		// The guard avoids calling show on a dialog that is already visible.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		RequestParams params = new RequestParams();
		params.add("session_id", MyApplication.getSession_id(JoinUsActivity.this));
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.post(Configer.join, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						// Both callbacks dismiss the dialog, so it never outlives the request.
						if (loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						// The constructor decodes the body bytes with the platform default
						// charset.
						String result = new String(arg2);
						Log.e("mohao", "join result = " + result);
						try {
							JSONObject jsonObject = new JSONObject(result);
							// For example, {"status":1,"data":{"html":"<p>hi</p>"}} loads that
							// HTML, while {"status":0,"message":"m"} toasts m. A missing key or a
							// malformed body throws JSONException and shows the fixed toast.
							if (jsonObject.getInt("status") == 1) {
								jsonObject = jsonObject
										.getJSONObject("data");
								String html = jsonObject.getString("html");
								webview.loadDataWithBaseURL("", html,
										"text/html", "utf-8", "");
							} else {
								makeToast(jsonObject.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							makeToast("数据异常");
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						// Failure only logs and closes the dialog, so the WebView stays blank.
						Log.e("mohao", "join error = " + arg3.toString());
						if (loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
					}
				});
	}

	/**
	 * Loading the URL here and returning true keeps clicked links inside this WebView instead of
	 * handing them to another app.
	 */
	private class CustomWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

	}

	/**
	 * This class has no overrides, so it behaves as a plain WebChromeClient.
	 */
	private class CustomWebChromeClient extends WebChromeClient {
	}

}
