/*
 * Binds SlectPersonActivity's list, add link, submit button and scroll view by id and sends clicks
 * on the add link and submit button to its onClick, while reset nulls those same four fields.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;

public class SlectPersonActivity$$ViewInjector
{
    /**
     * 初始化view
     * @param finder finder
     * @param target target
     * @param source source
     */
    public static void inject(final ButterKnife.Finder finder, final SlectPersonActivity target, Object source)
    {
        target.listview = (MyListView) finder.findRequiredView(source, R.id.listview, "field 'listview'");
        // The view is cast to TextView and stored before its click listener is attached. The
        // variable is then reused for the submit button.
        View view=finder.findRequiredView(source, R.id.text_add, "field 'textAdd' and method 'onClick'");
        target.textAdd = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view=finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = (Button) view;
        // Like the add link, the submit button sends its click to target.onClick, which switches
        // on the id.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        target.myScrollView = (ScrollView) finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'");
    }

    /**
     * 重置数据
     * @param target
     */
    public static void reset(SlectPersonActivity target)
    {
        // Clears each field that inject set, so no bound view stays referenced.
        target.listview = null;
        target.textAdd = null;
        target.btnSubmit = null;
        target.myScrollView = null;
    }
}
