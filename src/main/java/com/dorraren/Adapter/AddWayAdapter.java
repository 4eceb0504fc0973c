/*
 * Binds a list of waypoint strings to rows that each hold an editable address field plus add and
 * delete buttons, with "1" standing for an empty slot. Each bind swaps in a fresh watcher tied to
 * the row's position, so typing writes straight back into mDatas, and getList hands that same list
 * to callers. The add button appends an empty slot up to four entries; the delete button removes
 * its own slot while at least one stays. Both clicks refresh the whole list through
 * notifyDataSetChanged.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.adapter.CommonAdapter;
import com.android.adapter.ViewHolder;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;

import java.util.List;

/**
 * 添加途径点的adapter
 *
 */
public class AddWayAdapter extends CommonAdapter<String> {

    public List<String> getList() {
        return mDatas;
    }

    public AddWayAdapter(Context context, List<String> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String o, int position) {
        HWEditText edt = holder.getView(R.id.add_way_addr);
        TextView add = holder.getView(R.id.add_way_add);
        TextView delete = holder.getView(R.id.add_way_delete);
        add.setOnClickListener(new MyClick1());
        delete.setOnClickListener(new MyClick2(position));
        // The row's watcher writes what is typed back into mDatas ("1" when empty), as
        // AddWayContentAdapter does, so a rebind after 添加 or 删除 shows each slot's own text.
        TextWatcher old = (TextWatcher) edt.getTag(R.id.tag1);
        // The watcher must be detached before setText below, or loading this position's text into
        // a recycled field would overwrite the entry of the row it last showed.
        if (old != null) {
            edt.removeTextChangedListener(old);
        }
        // A stored "1" or empty value shows as a blank field, not the literal placeholder.
        if (!TextUtils.isEmpty(o) && !o.equals("1"))
            edt.setText(o);
        else
            edt.setText("");
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check skips the write when the list has since shrunk below this position,
                // which would otherwise throw.
                if (position < mDatas.size())
                    mDatas.set(position, s.length() == 0 ? "1" : s.toString());
            }
        };
        edt.setTag(R.id.tag1, watcher);
        edt.addTextChangedListener(watcher);
        // Position 3 is the fourth and last allowed slot, so its add button is hidden.
        if (position == 3) {
            add.setVisibility(View.INVISIBLE);
        }
    }

    class MyClick1 implements View.OnClickListener {

        public MyClick1() {
            super();
        }

        @Override
        public void onClick(View v) {
            // Four entries is the cap: with 3 entries a click adds a fourth, with 4 it only shows
            // the toast.
            if (mDatas.size() < 4) {
                mDatas.add("1");
                AddWayAdapter.this.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, "途经点最多4个", Toast.LENGTH_SHORT).show();
            }
        }

    }

    class MyClick2 implements View.OnClickListener {

        /**
         * Position captured at bind time; the rebind after a removal hands out fresh indexes.
         */
        private int index;

        public MyClick2(int index) {
            super();
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // The last remaining slot cannot be deleted, so the list never becomes empty here.
            if (mDatas.size() > 1) {
                mDatas.remove(index);
                AddWayAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
