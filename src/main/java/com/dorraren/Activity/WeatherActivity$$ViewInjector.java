/*
 * Assigns WeatherActivity's list view and title text view from the views with matching ids, and
 * sets both fields back to null in reset. No click listeners are attached.
 */
package com.dorraren.Activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class WeatherActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, WeatherActivity target, Object source) {
        target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.tx_title = (TextView) finder.findRequiredView(source, R.id.tx_title, "field 'tx_title'");
    }

    public static void reset(WeatherActivity target) {
        target.listView = null;
        target.tx_title = null;
    }
}
