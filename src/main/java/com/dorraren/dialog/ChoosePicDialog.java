/*
 * A title-less dialog with three text options. The first two dismiss it and then call the matching
 * method on the listener passed to setOnclick; the third only dismisses. Views are looked up in
 * onCreate, so setOnclick and setText work only after the dialog has been created, for example by
 * show().
 */
package com.dorraren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorraren.R;

public class ChoosePicDialog extends Dialog {

	TextView tvCamara, tvPics, tvCancell;
	Context context;

	public interface choosePicInterface {
		void onCamaraClick();

		void onPicClick();
	}


	public ChoosePicDialog(Context context) {
		super(context);
		this.context = context;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_choose_pic);

		tvCamara = (TextView) findViewById(R.id.tv_camara);
		tvPics = (TextView) findViewById(R.id.tv_pics);
		tvCancell = (TextView) findViewById(R.id.tv_cancell);


		// The attributes are read and written back unchanged; only the window animation differs
		// from the default.
		WindowManager.LayoutParams lp = getWindow().getAttributes();

		getWindow().setAttributes(lp);
		getWindow().setWindowAnimations(R.style.DialogAnimotation);
	}

	public void setOnclick(final choosePicInterface choosePicInterface){
		tvCamara.setOnClickListener(new View.OnClickListener(){
			@Override
            public void onClick(View v) {
				// Dismissing first means the dialog is already closed when the callback runs.
				dismiss();
				choosePicInterface.onCamaraClick();
			}
		});
		tvPics.setOnClickListener(new View.OnClickListener(){
			@Override
            public void onClick(View v) {
				dismiss();
				choosePicInterface.onPicClick();
			}
		});
		tvCancell.setOnClickListener(new View.OnClickListener(){
			@Override
            public void onClick(View v) {
				dismiss();

			}
		});
	}
	/**
	 * Overwrites the two option labels; the cancel label keeps its layout text.
	 */
	public void setText(String camara,String pic){
		tvCamara.setText(camara);
		tvPics.setText(pic);
	}
}
