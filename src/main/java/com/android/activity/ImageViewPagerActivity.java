/*
 * Full-screen gallery that builds one black, centered ImageView per address in the "img" extra and
 * loads each through ImageLoader with the shared placeholder options. The views are paged by
 * ViewPagerAdpater, a "position/total" counter follows page changes, and tapping any image closes
 * the screen with the exit animation.
 */
package com.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.adapter.ViewPagerAdpater;
import com.android.application.BaseApplication;
import com.example.applibrarys.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏查看图片，左右滑动切换
 * extra "img"：图片地址的列表，"index"：开始显示第几张（默认0）
 */
public class ImageViewPagerActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity does not override the int overload, so this inflates the layout normally.
        setContentView(R.layout.lib_activity_image_view_pager);
        // The "img" extra must be present, because the list is iterated without a null check.
        final List<String> urls = (List<String>) getIntent().getSerializableExtra("img");
        int index = getIntent().getIntExtra("index", 0);
        final TextView indexText = (TextView) findViewById(R.id.lib_pager_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.lib_view_pager);

        List<View> views = new ArrayList<View>();
        for (String url : urls) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(Color.BLACK);
            // 点击图片关闭
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    thisFinish();
                }
            });
            // Loading is asynchronous; the default image shows until it finishes or fails.
            ImageLoader.getInstance().displayImage(url, imageView, BaseApplication.getOptions());
            views.add(imageView);
        }
        viewPager.setAdapter(new ViewPagerAdpater(views));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexText.setText((position + 1) + "/" + urls.size());
            }
        });
        viewPager.setCurrentItem(index);
        // Set directly because moving to the start page may not raise onPageSelected. For example,
        // index 2 with 5 urls shows "3/5".
        indexText.setText((index + 1) + "/" + urls.size());
    }
}
