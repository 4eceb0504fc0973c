/*
 * Shows a confirmation dialog with a title, a read-only text body, and cancel and confirm buttons
 * whose labels a caller may override. The constructors only store the strings and the callback.
 * Views are looked up and filled in onCreate, which Dialog runs when the dialog is first created
 * or shown. Both buttons dismiss the dialog, and confirm then calls onSureClick if a MyClick was
 * given.
 */
package com.dorraren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorraren.R;

/**
 * 差价提示框
 */
public class PriceHintDialog extends Dialog{
	String title;
	String content;
	/**
	 * Optional button labels, null with the four-argument constructor, where the layout's labels
	 * stay.
	 */
	String tv_cancell;
	String tv_sure;
	MyClick sureClick;
	Activity activity;
	TextView tvSure;
	TextView tvCancell;

	public PriceHintDialog(String title, String content, Activity activity, final MyClick sureClick) {
		super(activity, R.style.MyDialog);
		this.title = title;
		this.content = content;
		this.activity = activity;
		this.sureClick = sureClick;
	}

    public PriceHintDialog(String title, String content, String tv_cancell, String tv_sure , Activity activity, final MyClick sureClick) {
        super(activity, R.style.MyDialog);
        this.title = title;
        this.content = content;
        this.activity = activity;
        this.sureClick = sureClick;
        this.tv_cancell = tv_cancell;
		this.tv_sure = tv_sure;
    }

    @Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// requestWindowFeature must come before setContentView; Android throws if a feature is
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_hint);
		TextView tvTitle = (TextView) findViewById(R.id.tv_price);
		EditText tvContent = (EditText) findViewById(R.id.tv_content);
		if (!TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
		}
		if (!TextUtils.isEmpty(content)) {
			// Non-empty content is shown trimmed and locked against editing: disabled, unfocusable
			// and without a key listener, so the EditText acts as a label.
			tvContent.setText(content.trim());
			tvContent.setEnabled(false);
			tvContent.setFocusable(false);
			tvContent.setKeyListener(null);
		} else {
			// Null or empty content hides the body entirely.
			tvContent.setVisibility(View.GONE);
		}
		tvCancell = (TextView) findViewById(R.id.tv_cancell);
		if (!TextUtils.isEmpty(tv_cancell)) {
			tvCancell.setText(tv_cancell);
		}
		tvCancell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tvSure = (TextView) findViewById(R.id.tv_sure);
		if (!TextUtils.isEmpty(tv_sure)) {
			tvSure.setText(tv_sure);
		}
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss runs before the callback, so onSureClick runs with the dialog already
				// dismissing.
				dismiss();
				if (sureClick!=null)
					sureClick.onSureClick();
			}
		});
		// Reads the window attributes and sets them back unchanged before applying the animation
		// style.
		WindowManager.LayoutParams lay = getWindow().getAttributes();
		getWindow().setAttributes(lay);
		getWindow().setWindowAnimations(R.style.DialogAnimotation);
	}

	public interface MyClick {
		void onSureClick();
	}
}
