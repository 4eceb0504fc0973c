/*
 * Switches a button between the circle_button_xian background with black text and the
 * circle_button_yellow background with white text. The yellow look appears only when every listed
 * EditText holds at least its minimum trimmed length. The constructor attaches one watcher per
 * field, and each watcher rechecks all fields after any edit, so the button reflects the whole
 * form rather than only the field just changed. Only the background and text color change; the
 * button's enabled state is never touched.
 */
package com.dorraren.Util;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dorraren.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 工具类，控制按钮状态
 */
public class EditButtonUtil {

    private List<EditButtonUtilBean> editTexts;
    private TextView btn;
    private Context context;

    public EditButtonUtil(Context context, List<EditButtonUtilBean> editTexts, TextView btn) {
        this.editTexts = editTexts;
        this.btn = btn;
        this.context = context;
        for (int i = 0; i < editTexts.size(); i++) {
            // Styling happens only on edits, so the button keeps its layout look until the first
            // change.
            editTexts.get(i).getEditText().addTextChangedListener(new MyTextWatcher(btn));
        }
    }

    //控制EditText文字改变
    class MyTextWatcher implements TextWatcher {
        private TextView btn;

        public MyTextWatcher(TextView btn) {
            this.btn = btn;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Boolean able = true;
            for (int i = 0; i < editTexts.size(); i++) {
                String str = editTexts.get(i).getEditText().getText().toString().trim();
                // Lengths are measured on trimmed text: with a minimum of 6, " abc12 " trims to 5
                // characters and keeps the circle_button_xian style.
                if (TextUtils.isEmpty(str) || str.length() < editTexts.get(i).getMinLength()) {
                    able = false;
                    break;
                }
            }
            if (able == false) {
                btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_button_xian));
                btn.setTextColor(context.getResources().getColor(R.color.textcolor_black));
            } else {
                btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_button_yellow));
                btn.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * minLength pairs with editTexts by index and needs at least as many entries, or the loop
     * throws.
     */
    public static List<EditButtonUtilBean> EditButtonUtilBeans(EditText[] editTexts, int[] minLength) {
        List<EditButtonUtilBean> editTextLists = new ArrayList<>();
        for (int i = 0; i < editTexts.length; i++) {
            editTextLists.add(new EditButtonUtilBean(editTexts[i], minLength[i]));
        }
        return editTextLists;
    }
}
