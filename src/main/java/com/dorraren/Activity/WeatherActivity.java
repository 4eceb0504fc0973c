/*
 * Shows a list of weather entries handed over by the caller. The title is built from the caller's
 * title text and the number of entries.
 */
package com.dorraren.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.activity.BaseActivity;
import com.dorraren.Adapter.WeatherAdapter;
import com.dorraren.R;

import java.util.List;

public class WeatherActivity extends BaseActivity {


    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.tx_title)
    TextView tx_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);

        initTitle("", "", -1, -1, 0, View.GONE, true);
        ButterKnife.inject(this);
        initView();


    }

    private void initView() {

        // Read as a raw List from the "listBean" parcelable extra and given to WeatherAdapter as
        // is.
        List listBean = getIntent().getParcelableArrayListExtra("listBean");

        listView.setAdapter(new WeatherAdapter(this, listBean));

        String title = getIntent().getStringExtra("title");
        // Example: title "X" with 7 entries shows "X7" followed by the fixed suffix.
        tx_title.setText(title + listBean.size() + "日内天气情况");

    }



}
