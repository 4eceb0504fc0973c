/*
 * Shows a titled dialog with one text input and hands the trimmed text to OnMyClick when save is
 * tapped. Both constructors store their arguments before calling init, because init reads title
 * and btntext. After the text is handed on, the input is cleared but the dialog stays open; only
 * the close icon dismisses it.
 */
package com.dorraren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.utils.StringUtil;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;

public class MyEdittextDialog extends Dialog implements
        View.OnClickListener {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.img_close)
    ImageView imgClose;
    @InjectView(R.id.edt_content)
    HWEditText edtContent;
    @InjectView(R.id.btn_save)
    TextView btnSave;
    MyEdittextDialog.OnClickListener back;
    String title;
    /**
     * Null when the three-argument constructor is used; the save button then keeps the label from
     * the layout.
     */
    private String btntext;

    public MyEdittextDialog(Context context, OnClickListener back, String title, String btntext) {
        super(context, R.style.dialog_style);
        this.back = back;
        this.title = title;
        this.btntext = btntext;
        init();
    }

    public MyEdittextDialog(Context context, OnClickListener back, String title) {
        super(context, R.style.dialog_style);
        this.back = back;
        this.title = title;
        init();
    }

    public void init() {
        getWindow().setContentView(R.layout.dialog_edittext);
        setCanceledOnTouchOutside(false);
        ButterKnife.inject(this);
        imgClose.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        tvTitle.setText(title);
        // The layout's save label is replaced only when btntext is non-empty.
        if (!StringUtil.isEmpty(btntext)) {
            btnSave.setText(btntext);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.btn_save:
                String content = edtContent.getText().toString().trim();
                if (back != null) {
                    back.OnMyClick(content);
                    // Clearing happens only when a listener exists. Without one, the tap does
                    // nothing and the typed text remains.
                    edtContent.setText("");
                }
                break;
        }
    }

    /**
     * Inside this class, the bare name OnClickListener means this interface. It hides
     * DialogInterface.OnClickListener, which the class inherits through Dialog.
     */
    public interface OnClickListener {
        void OnMyClick(String content);

    }
}
