/*
 * Shows a dialog with one button that hands the dialog itself to an OnMyClick callback. No code
 * here dismisses it, so closing is left to the callback holding that reference. init sets the
 * layout, binds the button and makes this class its click listener.
 */
package com.dorraren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.R;

public class TipDialog extends Dialog implements
        View.OnClickListener {
    @InjectView(R.id.tip_btn_save)
    TextView tipBtnSave;

    TipDialog.OnClickListener back;

    public TipDialog(Context context, OnClickListener back) {
        super(context, R.style.dialog_style);

        this.back = back;
        init();
    }

    public void init() {
        getWindow().setContentView(R.layout.dialog_tip);
        setCanceledOnTouchOutside(false);
        ButterKnife.inject(this);
        tipBtnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tip_btn_save:
                // With a null callback, the button does nothing.
                if (back != null) {
                    back.OnMyClick(this);
                }
                break;

        }
    }

    public interface OnClickListener {
        void OnMyClick(TipDialog tipDialog);

    }
}
