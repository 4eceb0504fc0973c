/*
 * Adapter that fills each row with a Baidu suggestion's key as the name and its district as the
 * address; the list handling and row reuse come from CommonAdapter, and views are looked up
 * through ViewHolder.getView.
 */
package com.dorraren.MapUtil.bdaddress;

import android.content.Context;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dorraren.R;

import java.util.List;

public class BaiduSearchAdatper extends CommonAdapter<SuggestionResult.SuggestionInfo> {

    public BaiduSearchAdatper(Context context, List<SuggestionResult.SuggestionInfo>
            mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, SuggestionResult.SuggestionInfo item, int
            position) {
        // Both ids must exist in the row layout passed as itemLayoutId, or these lookups return
        // null and setText throws.
        TextView tv_name = viewHolder.getView(R.id.adapter_baidumap_location_name);
        TextView tv_address = viewHolder.getView(R.id.adapter_baidumap_location_address);

        tv_name.setText(item.key);
        tv_address.setText(item.district);
    }
}
