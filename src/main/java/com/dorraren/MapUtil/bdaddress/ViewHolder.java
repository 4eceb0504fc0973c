/*
 * Row view holder: it inflates the row layout once, tags the row view with itself so a recycled
 * row can be matched to its holder, and caches child views by id after their first lookup.
 */
package com.dorraren.MapUtil.bdaddress;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    /**
     * Cache of child views keyed by view id, filled lazily by getView.
     */
    private SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;

    public ViewHolder(Context context, ViewGroup parent, int layoutId,
                      int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<>();
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId,
                parent, false);
        // The tag links the row view to this holder; get relies on it when reusing a row.
        this.mConvertView.setTag(this);
    }

    @SuppressWarnings("unused")
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        // A null convertView means no row to reuse, so a new layout is inflated.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // A reused row must carry a ViewHolder created here as its tag, or this cast throws
        // ClassCastException.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A recycled holder gets the new position, since the same row now shows a different item.
        holder.mPosition = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The first call for an id searches the row with findViewById and caches the result; later
        // calls for that id read the cache, e.g. a second getView for the name text view skips the
        // search.
        View view = this.mViews.get(viewId);
        if (view == null) {
            view = this.mConvertView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the view's class, or a
        // ClassCastException is thrown at the assignment.
        return (T) view;
    }
    @SuppressWarnings("unused")
    public View getConvertView() {
        return this.mConvertView;
    }
}
