/*
 * Shows one person's profile, passed in by the caller as a serialized LocalBean under "data". The
 * head image is loaded with Glide, and the name, description title and content are set as text.
 * Tapping the head image opens a full-screen pager showing that single image, and tapping back
 * finishes the activity. When no LocalBean arrives, a toast is shown and the activity finishes.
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
import com.dorraren.Bean.LocalBean;
import com.dorraren.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TravellerLocalInfoAty extends BaseActivity {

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
        setContentView(R.layout.activity_traveller_local_info_aty);
        ButterKnife.inject(this);
        // Declared final so the head-image listener below can read it when tapped.
        final LocalBean detail = (LocalBean) getIntent().getSerializableExtra("data");
        if (detail != null) {
            Glide.with(this).load(detail.native_show_url).into(imgHead);
            tvName.setText(detail.nick_name);
            tvDesc.setText(detail.native_desc_title);
            tvContent.setText(detail.native_content);
        } else {
            makeToast("用户信息异常");
            finish();
        }
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ImageViewPagerActivity.class);
                List<String> list = new ArrayList<>();
                list.add(detail.native_show_url);
                // The pager gets a one-element list and index 0, so it opens on this image. The
                // cast is needed because putExtra takes the list as a Serializable.
                intent.putExtra("img", (Serializable) list);
                intent.putExtra("index", 0);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
