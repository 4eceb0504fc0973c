/*
 * Shows a fixed page: onCreate sets the layout, injects views and calls initTitle, and the class
 * adds no other behaviour or state of its own.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.android.activity.BaseActivity;
import com.dorraren.R;

//联系我们页面
public class Main_lianxiwomensActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_lianxiwomens);
        ButterKnife.inject(this);
        initTitle("", "",-1,-1,0,View.GONE,true);
    }
}
