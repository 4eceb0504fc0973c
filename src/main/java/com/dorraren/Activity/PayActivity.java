/*
 * Shows the activity_pay layout under the common title bar set up by initTitle; it binds no views,
 * makes no requests and handles no clicks.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.view.View;

import com.android.activity.BaseActivity;
import com.dorraren.R;

/**
 * 功能：支付页面
 */
public class PayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initTitle("", "", -1, -1, View.VISIBLE, View.GONE, true);


    }
}
