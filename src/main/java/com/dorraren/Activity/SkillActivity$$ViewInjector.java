/*
 * Binds SkillActivity's view fields to layout views by id and routes clicks on the "more" and
 * search containers to the activity's onClick, while reset clears the same fields. inject must run
 * after the activity's layout is set, because each lookup goes through findRequiredView, which
 * fails when the id is absent from source.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;

public class SkillActivity$$ViewInjector
{
    /**
     * 初始化view
     * @param finder finder
     * @param target target
     * @param source source
     */
    public static void inject(final ButterKnife.Finder finder, final SkillActivity target, Object source)
    {
        target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        // One View variable is reused for both click-bound containers, so each one is cast and
        // stored before its listener is attached. The description string is what the finder
        // reports if the id is missing.
        View view=finder.findRequiredView(source, R.id.linear_more1, "field 'linearMore1' and method 'onClick'");
        target.linearMore1 = (LinearLayout) view;
        // The anonymous listener only forwards to target.onClick, which tells the views apart by
        // their id.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        target.gridView2 = (GridView) finder.findRequiredView(source, R.id.gridView2, "field 'gridView2'");
        target.editTextSearch = (HWEditText) finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'");
        view=finder.findRequiredView(source, R.id.linear_search, "field 'linearSearch' and method 'onClick'");
        target.linearSearch = (LinearLayout) view;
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
    public static void reset(SkillActivity target)
    {
        // Nulls each field that inject assigned, so the activity no longer keeps references to the
        // bound views.
        target.listView = null;
        target.linearMore1 = null;
        target.gridView2 = null;
        target.editTextSearch = null;
        target.linearSearch = null;
        target.myScrollView = null;
    }
}
