/*
 * Lists saved addresses, each row showing the place and, in parentheses, its full address, with a
 * delete control. The adapter never removes anything itself: a delete tap passes the row position
 * to the AddressDelet callback given at construction, which owns the change to the list and any
 * refresh. Rows are recycled through ViewHolder, and each bind sets a new delete listener so it
 * carries the current position.
 */
package com.dorraren.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorraren.GsonBody.MileageStartInfo;
import com.dorraren.R;

import java.util.List;

public class SelectAddressAdapter extends BaseAdapter {
    private List<MileageStartInfo> list;
    private Context context;
    private AddressDelet back;

    public SelectAddressAdapter(Context context, AddressDelet back, List<MileageStartInfo> list) {
        this.context = context;
        this.back = back;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_address, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txAddress.setText(list.get(position).place);
        // An address of "Main St" shows as "(Main St)"; a null address shows "(null)" through
        // string concatenation.
        holder.tx_address_detail.setText("(" + list.get(position).address + ")");
        holder.linearDelete.setOnClickListener(new AddressDeletClick(position));
        return convertView;
    }

    class AddressDeletClick implements View.OnClickListener {
        private int position;

        public AddressDeletClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no callback given, delete taps do nothing.
            if (back != null)
                back.addressDelete(position);
        }
    }

    static class ViewHolder {
        @InjectView(R.id.tx_address)
        TextView txAddress;
        @InjectView(R.id.tx_address_detail)
        TextView tx_address_detail;
        @InjectView(R.id.linear_delete)
        LinearLayout linearDelete;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * The index passed is the adapter position the row had when it was last bound.
     */
    public interface AddressDelet {
        void addressDelete(int index);
    }
}
