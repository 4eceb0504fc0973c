/*
 * Adds no behaviour to EditText; each constructor only forwards, and the two-argument one is the
 * form Android's layout inflater calls.
 */
package com.dorraren.CustomViewS;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 应用统一使用的输入框 (布局中声明)
 */
public class HWEditText extends EditText {

    public HWEditText(Context context) {
        super(context);
    }

    public HWEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HWEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
