/*
 * Shows a traveller's photo, name, title and text from the TravellerBean in the "data" extra, and
 * closes with a message when that extra is missing. Tapping the photo opens ImageViewPagerActivity
 * on a one-image list, and the back image closes the screen.
 */
package com.dorraren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.activity.BaseActivity;
import com.android.activity.ImageViewPagerActivity;
import com.bumptech.glide.Glide;
import com.dorraren.Bean.TravellerBean;
import com.dorraren.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 旅行家简介
 */

public class TravellerInfoAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_head)
    ImageView imgHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traveller_info);
        ButterKnife.inject(this);

        // Final so the photo click listener below can capture it.
        final TravellerBean detail = (TravellerBean) getIntent().getSerializableExtra("data");

        if (detail != null) {
            Glide.with(TravellerInfoAty.this).load(detail.show_url).into(imgHead);
            tvName.setText(detail.nick_name);
            tvDesc.setText(detail.desc_title);
            tvContent.setText(detail.content);
        } else {
            makeToast("用户信息异常");
            finish();
        }

        // Builds a single-item list with the photo URL and opens the pager at index 0, the only
        // image.
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravellerInfoAty.this.getApplicationContext(), ImageViewPagerActivity.class);
                List<String> arr = new ArrayList<>();
                arr.add(detail.show_url);
                // The cast selects the Serializable overload of putExtra, which the declared List
                // type alone would not match.
                intent.putExtra("img", (Serializable) arr);
                intent.putExtra("index", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Wired to img_back through the view injector; closes this screen.
     */
    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
