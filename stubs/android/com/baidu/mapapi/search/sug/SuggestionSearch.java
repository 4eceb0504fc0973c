// Stand-in for the Baidu search SDK: place suggestions, answered on the main thread. The keyword
// comes back as the one suggestion, at a point within about 1 km of the set place that the
// keyword decides (so different places lie apart and the same one stays put).
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;

import java.util.Collections;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option.keyword == null || option.keyword.length() == 0) {
            return false;
        }
        int hash = option.keyword.hashCode();
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.key = option.keyword;
        info.district = LocationSetting.district();
        info.pt = new LatLng(LocationSetting.lat() + ((hash & 0xff) - 128) / 12800.0,
                LocationSetting.lng() + (((hash >> 8) & 0xff) - 128) / 12800.0);
        final SuggestionResult result = new SuggestionResult(Collections.singletonList(info));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }
}
