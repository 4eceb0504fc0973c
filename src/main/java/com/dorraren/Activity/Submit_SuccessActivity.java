/*
 * Confirmation screen that shows the activity_sbumit__success layout under a title bar set up by
 * initTitle, and does nothing else.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.view.View;

import com.android.activity.BaseActivity;
import com.dorraren.R;

public class Submit_SuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sbumit__success);
        initTitle("", "", -1, -1, View.VISIBLE, View.GONE, true);
    }
}
