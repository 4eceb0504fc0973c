/*
 * Generic RecyclerView adapter base. Subclasses provide the row layout id and the bind logic,
 * while this class inflates rows, owns the data list and issues change notifications on replace,
 * append, remove and clear. Each row is wrapped in the inner ViewHolder, which caches findViewById
 * results by id. Payload-carrying partial refreshes go to their own hook, which is empty unless
 * overridden.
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

public abstract class XingChengEditAdapter<T> extends RecyclerView.Adapter<XingChengEditAdapter<T>.ViewHolder> {
    protected Context mContext;
    /**
     * Created once from the context in the constructor and shared by every onCreateViewHolder
     * call.
     */
    private LayoutInflater mInflater;
    //相当于ListView中的list
    protected List<T> mDataList = new ArrayList<>();

    public XingChengEditAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // RecyclerView attaches the row itself, so attachToRoot is false; parent is still passed
        // so the row's layout params are generated for it.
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
        // No payloads means the whole row is bound again; with payloads only the overridable
        // partial hook runs, and it does nothing by default.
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
     * The returned list is the live backing list; editing it directly sends no notification.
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
        // The old size is where the new items start: 2 items plus 3 added reports 3 insertions
        // from index 2. An empty collection makes addAll return false, so nothing is reported.
        int lastIndex = mDataList.size();
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void remove(int position) {
        // Later items move up one slot and are rebound so their bound position matches. With 4
        // items, removing index 0 leaves 3 and rebinds 3 from index 0. Removing the final index
        // makes position equal the new size, so that step is skipped.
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
         * Caches each child view by id on the first lookup and returns the cached view afterwards.
         * The unchecked cast trusts the caller's expected type, and a mismatch throws
         * ClassCastException where the result is used.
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
