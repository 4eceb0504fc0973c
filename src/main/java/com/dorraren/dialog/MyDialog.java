/*
 * A two-button confirm dialog that an outside touch cannot close. Each constructor stores an
 * optional title and right-button label and then calls init. init inflates the layout, binds the
 * views and routes both buttons to one caller-supplied listener. The caller therefore tells the
 * buttons apart by view id and must dismiss the dialog itself.
 */
package com.dorraren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.R;

public class MyDialog extends Dialog {


    @InjectView(R.id.alert_dialog_left_btn)
    TextView alertDialogLeftBtn;
    @InjectView(R.id.alert_dialog_right_btn)
    TextView alertDialogRightBtn;
    @InjectView(R.id.dialog_title)
    TextView dialog_title;


    private View.OnClickListener onClickListener;
    private String title;
    private String right;
    public MyDialog(Context context, int defStyle, View.OnClickListener onClickListener) {
        super(context, defStyle);

        this.onClickListener=onClickListener;

        init();
    }

    public MyDialog(Context context, int defStyle, View.OnClickListener onClickListener,String title) {
        super(context, defStyle);

        this.onClickListener=onClickListener;
        this.title=title;

        init();
    }

    public MyDialog(Context context, int defStyle, View.OnClickListener onClickListener,String title,String right) {
        super(context, defStyle);

        this.onClickListener=onClickListener;
        this.title=title;
        this.right=right;

        init();
    }


    private void init(){
        getWindow().setContentView(R.layout.my_dialog);

        setCanceledOnTouchOutside(false);
        ButterKnife.inject(this);
        alertDialogLeftBtn.setOnClickListener(onClickListener);
        alertDialogRightBtn.setOnClickListener(onClickListener);
        // A null or empty title or label leaves the text defined in the layout.
        if(!TextUtils.isEmpty(title)){
            dialog_title.setText(title);
        }
        if(!TextUtils.isEmpty(right)){
            alertDialogRightBtn.setText(right);
        }
    }

}
