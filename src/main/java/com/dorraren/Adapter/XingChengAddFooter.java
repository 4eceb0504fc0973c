/*
 * Custom RelativeLayout that fills itself with the activity_xing_cheng_add_button layout. Each of
 * the three constructors calls init, so the view gets the same content whether it is created in
 * code or from XML.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dorraren.R;

/**
 * 这是行程添加页面 ADAPTER的底部
 */
public class XingChengAddFooter extends RelativeLayout {


    public XingChengAddFooter(Context context) {
        super(context);
        init(context);
    }

    public XingChengAddFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XingChengAddFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Using this as the root attaches the inflated views as children of this layout.
        inflate(context, R.layout.activity_xing_cheng_add_button, this);

    }
}
