/*
 * Runs image compression off the main thread. doInBackground stores the saved result in path, and
 * onPostExecute copies it into return_path. A caller should read getReturn_path only after the
 * task has finished; before that it returns null.
 */
package com.android.utils;

import android.content.Context;
import android.os.AsyncTask;

public class ImageCompressUtils extends AsyncTask {

	private Context context;
	private String url;
	private String path;
	private String return_path;
	
	public ImageCompressUtils( String c_path, String c_url, Context c_context) {
		path = c_path;
		url = c_url;
		context = c_context;
	}
	
	@Override
	protected Object doInBackground(Object... arg0) {
		// Replaces the path given to the constructor with the result of compressing the image at
		// url.
		path = BitmapUtil.compressImageAndSave( context, url, false);
		return null;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		// Runs on the main thread after doInBackground, so return_path is filled only once the
		// work is done.
		setReturnPath( path);
		super.onPostExecute(result);
	}
	
	public String getReturn_path() {
		return return_path;
	}

	private void setReturnPath( String c_path) {
		return_path = c_path;
	}
	
}
