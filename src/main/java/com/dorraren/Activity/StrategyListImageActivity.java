/*
 * Shows the strategy image-list layout; it binds no views and loads no data.
 */
package com.dorraren.Activity;

import android.os.Bundle;

import com.android.activity.BaseActivity;
import com.dorraren.R;

/**
 * 攻略图片列表
 */
public class StrategyListImageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_list_image);
	}
}
