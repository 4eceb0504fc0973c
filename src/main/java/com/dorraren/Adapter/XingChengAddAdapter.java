/*
 * Generic RecyclerView adapter base. Subclasses supply the row layout id and the binding code,
 * while this class inflates rows, keeps the data list and sends the matching change notification
 * when the list is replaced, appended to, shortened or cleared. Rows are wrapped in the inner
 * ViewHolder, which caches child view lookups by id. Partial refreshes that carry payloads go to a
 * separate bind hook that does nothing unless overridden.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorraren.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 此项目的RecycelerView的Adapter的基类
 */
public abstract class XingChengAddAdapter<T> extends RecyclerView.Adapter<XingChengAddAdapter<T>.ViewHolder> {
    protected Context mContext;
    /**
     * Fetched once from the context's system service in the constructor and reused for every row.
     */
    private LayoutInflater mInflater;
    //相当于ListView中的list
    protected List<T> mDataList = new ArrayList<>();

    public XingChengAddAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params be built for it.
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }
    //使用局部刷新的时候用到
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise the payload overload of
        // onBindItemHolder runs, and by default it does nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindItemHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Returns the live list, so changes made through it skip the notify calls below until one is
     * sent.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * 从xml中获取Layout的id
     */
    public abstract int getLayoutId();
    /**
     * 绑定时候调用，数据绑定
     */

    public abstract void onBindItemHolder(final ViewHolder holder, final int position);

    /**
     * 绑定时候调用，局部刷新的时候调用
     */

    public void onBindItemHolder(final ViewHolder holder, final int position, List<Object> payloads) {
    }


    //仿ListView里面的add and remove and clear
    public void setDataList(Collection<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        // The size before adding is the first new index: 3 items plus 2 added notifies insertion
        // at 3 for a count of 2. Adding an empty collection returns false and sends nothing.
        int lastIndex = mDataList.size();
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void remove(int position) {
        // Items after the removed one shift down by one and are rebound below, so the position
        // given to onBindItemHolder stays current. For example, removing index 1 from 5 items
        // leaves 4 and rebinds from index 1 with a count of 3. Removing the last item makes
        // position equal the new size, so nothing is rebound.
        mDataList.remove(position);
        notifyItemRemoved(position);
        if (position != getDataList().size()) { // 如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, mDataList.size() - position);
        }
    }


    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> views;
        @InjectView(R.id.layout_item)
        LinearLayout layout_item;
        @InjectView(R.id.text_name)
        TextView text_name;
        @InjectView(R.id.image_xingcheng)
        ImageView image_xingcheng;
        @InjectView(R.id.txt_mudidi)
        TextView txt_mudidi;
        @InjectView(R.id.text_xfscore)
        TextView text_xfscore;
        @InjectView(R.id.text_wyscore)
        TextView text_wyscore;
        @InjectView(R.id.layout_add)
        LinearLayout layout_add;
        @InjectView(R.id.layout_del)
        LinearLayout layout_del;
        @InjectView(R.id.txt_NumZhan)
        TextView txt_NumZhan;
        @InjectView(R.id.txt_sheweizhumudidi)
        TextView txt_sheweizhumudidi;
        @InjectView(R.id.txt_zhumudidi)
        TextView txt_zhumudidi;
        @InjectView(R.id.image_date)
        ImageView image_date;
        @InjectView(R.id.layout_date)
        LinearLayout layout_date;
        @InjectView(R.id.txt_date)
        TextView txt_date;
        @InjectView(R.id.txt_daohang)
        TextView txt_daohang;
        public ViewHolder(View itemView) {
            super(itemView);
            views = new SparseArray<>();
        }

        /**
         * Looks a child view up by id once and keeps it in the SparseArray for later calls. The
         * unchecked cast yields whatever type the caller expects, so a mismatch throws
         * ClassCastException at the call site. This T is independent of the adapter's T.
         */
        public  <T extends View> T getView(int id){
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id,view );
            }
            return (T) view;
        }




    }
}
