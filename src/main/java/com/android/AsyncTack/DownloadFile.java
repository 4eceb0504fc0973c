/*
 * Downloads the file at the URL passed as the first execute argument to "updata.apk" under the
 * directory from APPFilePath, then opens the package installer on it. The constructor builds and
 * shows a non-cancelable progress dialog; onPreExecute sets the running flag; doInBackground
 * copies the response body in 1024-byte chunks and publishes the byte count so far;
 * onProgressUpdate shows it in MB; onPostExecute dismisses the dialog and installs when a path
 * came back. The dialog button, onCancelled and the failure handler stop the copy through the
 * shared running and isCaneal flags.
 */
package com.android.AsyncTack;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.utils.APPFilePath;
import com.android.utils.MathUtil;
import com.example.applibrarys.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/*
 * 更新文件
 */
public class DownloadFile extends AsyncTask<String, Integer, String> {

	private DefaultHttpClient client;
	/**
	 * Content-Length of the response, negative when the server gives none; it is the progress bar
	 * maximum and the total in the MB text.
	 */
	private long length;
	private AlertDialog dlg;
	private Context mContext;
	private File file;
	private ProgressBar progreassBar;
	private TextView showDownload;
	private TextView mtitle;
	private DownTaskCancelListner cancleListener = null;

	// 监听取消的动作
	public interface DownTaskCancelListner {
		// 给外部用户提示的方法
		public void downTaskCancelNotify();
	};
	public void setCancleListener(DownTaskCancelListner cancleListener) {
		this.cancleListener = cancleListener;
	}

	/**
	 * The copy loop reads only while this is true, and after the loop it decides whether the file
	 * is kept or deleted.
	 */
	private boolean running = false;
	private int mb = 1024 * 1024;
	/**
	 * Set by the button or the failure handler; once set, doInBackground returns null before its
	 * next write, so nothing is installed.
	 */
	private boolean isCaneal = false;// 是否取消块下载

	public DownloadFile(Context mContext) {
		super();
		this.mContext = mContext;
		dlg = new AlertDialog.Builder(mContext).create();
		// The back key cannot close the dialog; only the button or the end of the task dismisses
		// it.
		dlg.setCancelable(false);
		dlg.show();
		// 注意此处要放在show之后 否则会报异常
		Window window = dlg.getWindow();
		window.setContentView(R.layout.update_version_dialog);
		progreassBar = (ProgressBar) window.findViewById(R.id.progreassBar);
		showDownload = (TextView) window.findViewById(R.id.progress_text);
		mtitle = (TextView) window.findViewById(R.id.dialog_top);
		mtitle.setText("版本更新");
		Button mbutton = (Button) window.findViewById(R.id.alert_dialog_confirm_btn);
		mbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears running so the background loop stops before its next read.
				onCancelled();
				dlg.dismiss();
				if (cancleListener != null) {
					// Only with a listener set are the file deleted here and isCaneal raised;
					// without one, the cleared running flag still has the loop delete the partial
					// file.
					isCaneal = true;
					if(file!=null && file.exists()){
						file.delete();
					}
					cancleListener.downTaskCancelNotify();
				}
			}
		});
	}

	/* 在后台执行 */
	@Override
	protected String doInBackground(String... params) {
		String data = null;
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet((String) params[0]);
		try {
			// Cleared so the catch blocks only delete a file created in this run.
			file = null;
			String path = APPFilePath.setImageDownPath(mContext)
					+ "updata.apk";
			HttpResponse response = client.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				length = entity.getContentLength();
				progreassBar.setMax((int) length);
				inputStream = entity.getContent();
			} else {
				// A non-200 status goes through the IOException path, which deletes the file and
				// posts message 0.
				throw new IOException("StatusCode!=200");
			}
			if (inputStream != null) {
				File tempfile = null;
				file = new File(path);
				file.createNewFile();
				outputStream = new FileOutputStream(file);
				byte[] buff = new byte[1024];
				int len;
				int getLen = 0;
				// A 3 MB body takes about 3072 reads, and each checks running first.
				while (running && (len = inputStream.read(buff)) != -1) {
					if(isCaneal){
						return null;
					}
					outputStream.write(buff, 0, len);
					getLen += len;
					// Progress is published only when the server gave a positive length, the bar
					// maximum.
					if (length > 0) {
						this.publishProgress(getLen);
					}
				}
				outputStream.flush();
				outputStream.close();
				// If running was cleared, the partial file is deleted and data stays null, so
				// onPostExecute installs nothing.
				if (running) {
					tempfile = new File(path);
					file.renameTo(tempfile);
					data = path;
				} else {
					if (file.exists()) {
						file.delete();
					}
				}
			}
		} catch (ClientProtocolException e) {
			try {
				if (file != null && file.exists()) {
					file.delete();
				}
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException ioe) {

					}
				}
				inputStream = null;
			}
		} catch (IOException e) {
			try {
				if (file != null && file.exists()) {
					file.delete();
				}
				// The handler was made at construction, so it dismisses the dialog and shows the
				// toast on that thread.
				handler.sendEmptyMessage(0);
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException ioe) {

					}
				}
				inputStream = null;
			}
		} catch (Exception e) {
			// 其他异常保留已下载的文件，只关闭输入流
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ioe) {

				}
			}
			inputStream = null;
		}
		return data;
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				dlg.dismiss();
				isCaneal = true;
				Toast.makeText(mContext, "下载失败，请稍后再试", Toast.LENGTH_SHORT)
				.show();
			}
		}
	};

	/* 取消操作 */

	@Override
	protected void onCancelled() {
		running = false;
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		// Must run before doInBackground; with running false the loop never reads.
		running = true;
		dlg.show();
		super.onPreExecute();
	}

	/* 运行后 即执行完成后 */
	@Override
	protected void onPostExecute(String result) {
		try {
			dlg.dismiss();
		} catch (Exception e) {
		}

		dlg.dismiss();
		// Null means failure, cancellation or no content.
		if (result != null)
			installPrograme(result);
	}

	/* 进度更新 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		progreassBar.setProgress(values[0]);
		// Example: 1572864 bytes / 1048576 gives 1.5 MB.
		double haveLength = (double) ((double) values[0] * 1.0 / (double) mb);
		showDownload.setText("已下载：" + MathUtil.setDouble_String(""
				+ haveLength)
				+ "MB/"
				+ MathUtil.setDouble_String((double) ((double) (length * 1.0)
						/ (double) mb) + ""));
	}

	protected void installPrograme(String pm) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		File file = new File(pm);
		// Needed because mContext need not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		mContext.startActivity(intent);

	}

	/**
	 * 将所有double 转换为整数
	 */
	public static String getString(Double i) {
		String s = String.valueOf(i);
		// Keeps the text before the decimal point, so 12.75 gives "12" and -3.5 gives "-3".
		return s.substring(0, s.indexOf(".")).toString();
	}

}
