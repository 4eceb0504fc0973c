/*
 * Search panel that turns typed text into Baidu place suggestions and returns the tapped one to a
 * listener. Each non-empty edit sends a SuggestionSearch request scoped to cityName, and results
 * arrive in the result listener, which replaces the contents of datas. datas is the same list the
 * adapter displays, so addAll and clearAll notify the adapter after changing it. show sets the
 * city and makes the panel visible; hide, called by cancel or after a choice, hides it and empties
 * both the list and the input.
 */
package com.dorraren.MapUtil.bdaddress;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dorraren.R;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiSelector extends FrameLayout {

    private TextView cancel;
    private EditText edit;
    private ListView listView;
    /**
     * Empty until show is called; requests use the value current at each keystroke.
     */
    private String cityName = "";

    private BaiduSearchAdatper mapAdatper;
    /**
     * Shared with mapAdatper, so list positions in item clicks match indices here.
     */
    private List<SuggestionResult.SuggestionInfo> datas;


    private Context mContext;
    private SuggestionSearch mSuggestionSearch = null;

    public SearchPoiSelector(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SearchPoiSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SearchPoiSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }


    private void init() {

        mSuggestionSearch = SuggestionSearch.newInstance();
        datas = new ArrayList<>();
        // Inflated without a parent, so the layout params are set explicitly before addView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_search, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        addView(view);

        cancel = (TextView) view.findViewById(R.id.popSearch_cancel);
        edit = (EditText) view.findViewById(R.id.popSearch_edit);
        listView = (ListView) view.findViewById(R.id.popSearch_listView);
        mapAdatper = new BaiduSearchAdatper(mContext, datas, R.layout.adapter_baidumap_item);
        listView.setAdapter(mapAdatper);

        //取消
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        //绑定输入事件
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text sends no request and leaves the old suggestions shown; hide clears
                // them itself.
                if (s.length() <= 0) {
                    return;
                }
                // The request is asynchronous; results come back through the listener registered
                // below.
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .keyword(s.toString()).city(cityName));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null result or suggestion list keeps the current rows.
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                    return;
                }
                // Clearing first makes each result replace the previous rows instead of appending.
                clearAll();
                addAll(suggestionResult.getAllSuggestions());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Without a listener a tap does nothing, and the panel stays open.
                if (onhandleListener != null) {
                    onhandleListener.onChoice(datas.get(i));
                    hide();
                }
            }
        });
    }

    /**
     * The city must be set here before typing, since each request reads cityName.
     */
    public void show(String cityName){
        this.cityName = cityName;
        setVisibility(View.VISIBLE);
    }

    /**
     * 是否可见显示
     * @return
     */
    public boolean showing(){
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Clearing the text fires onTextChanged with an empty string, which returns early, so hiding
     * sends no new request.
     */
    public void hide() {
        setVisibility(View.GONE);
        clearAll();
        edit.setText("");
    }

    /**
     * The parameter shadows the field, so this.datas is the shared list being extended.
     */
    public void addAll(List<SuggestionResult.SuggestionInfo> datas) {
        this.datas.addAll(datas);
        mapAdatper.notifyDataSetChanged();
    }

    public void clearAll() {
        datas.clear();
        mapAdatper.notifyDataSetChanged();
    }


    /**
     * Receives the chosen suggestion; optional.
     */
    private OnhandleListener onhandleListener;

    public void setOnhandleListener(OnhandleListener onhandleListener) {
        this.onhandleListener = onhandleListener;
    }

    public interface OnhandleListener {
        void onChoice(SuggestionResult.SuggestionInfo info);
    }
}
