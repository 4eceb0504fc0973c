/*
 * A dialog that uses the dialog_style theme and the dialog_recharge layout, and wires two buttons.
 * Cancel only dismisses, while sure dismisses and then calls the MyClick passed to the
 * constructor.
 */
package com.dorraren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorraren.R;

/**
 * 余额不足提示: 取消 / 去充值 (点去充值回调 onSureClick)
 */
public class RechargeDialog extends Dialog {

    private MyClick myClick;

    public RechargeDialog(Context context, MyClick myClick) {
        super(context, R.style.dialog_style);
        this.myClick = myClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; once content is added, the window
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_recharge);

        findViewById(R.id.recharge_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.recharge_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With a null callback, the sure button behaves like cancel.
                if (myClick != null) {
                    myClick.onSureClick();
                }
            }
        });
    }

    public interface MyClick {
        void onSureClick();
    }
}
