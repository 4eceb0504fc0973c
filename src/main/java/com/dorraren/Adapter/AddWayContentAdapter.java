/*
 * Backs a list of travel-note entries, each an AddWayInfo with an image path and a caption, where
 * "1" marks an unset image or empty caption. getView recycles rows and replaces their TextChange
 * watcher with one bound to the current position, so typing writes into that entry's content. The
 * ischanged flag is raised while getView itself sets the caption, so that programmatic change is
 * not stored. Tapping an image opens PhotoPickActivity for a result, carrying the row index.
 * Deleting removes the entry and the matching oldPicList item, and a shared label shows how many
 * of four images may still be added.
 */
package com.dorraren.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.camerademo.photopick.PhotoPickActivity;
import com.dorraren.Application.MyApplication;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.GsonBody.AddWayInfo;
import com.dorraren.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加图文游记的adapter
 */
public class AddWayContentAdapter extends BaseAdapter {
    private List<AddWayInfo> list;
    private Context context;
    /**
     * True only while getView fills the caption; TextChange ignores edits while it is set.
     */
    private boolean ischanged = true;
    private LayoutInflater inflater;
    /**
     * Label outside the list that shows how many images remain.
     */
    private TextView textView;
    private Activity activity;
    private boolean isEdit;
	/**
	 * Kept index-aligned with list: a delete removes the same index here when it exists.
	 */
	private List<String> oldPicList;
		
	public List<String> getOldPicList() {
		return oldPicList;
	}

	public List<AddWayInfo> getList() {
        return list;
    }

    /**
     * A null argument is ignored and the current list is kept.
     */
    public void setList(List<AddWayInfo> mlist) {
        if (mlist != null) {
            list = mlist;
        }
    }

    public AddWayContentAdapter(List<AddWayInfo> list, Context context, Activity activity, TextView textView, List<String> oldPicList,
                                boolean isEdit) {
        super();
        this.list = list;
        this.oldPicList = oldPicList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
        this.textView = textView;
        this.isEdit = isEdit;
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.add_way_image_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // The watcher is stored under tag1 so a later rebind of this view can find and detach
            // it.
            TextChange textWatcher = new TextChange(position, holder.edt);
            convertView.setTag(R.id.tag1,
                    textWatcher);
            holder.edt.addTextChangedListener(textWatcher);
        } else {
            // Removing the old watcher first stops it from writing into the entry of the position
            // this view showed before.
            holder = (ViewHolder) convertView.getTag();
            TextChange textWatcher = (TextChange) convertView.getTag(R.id.tag1);
            if (textWatcher != null) {
                holder.edt.removeTextChangedListener(textWatcher);
            }
            textWatcher = new TextChange(position, holder.edt);
            convertView.setTag(R.id.tag1, textWatcher);
            holder.edt.addTextChangedListener(textWatcher);
        }
        AddWayInfo info = list.get(position);

        holder.img.setTag(info.img_path);
        if (!info.img_path.equals("1")) {
            if (holder.img.getTag() != null) {
                if (!info.img_path.startsWith("http://") && !info.img_path.startsWith("file:///"))
                    ImageLoader.getInstance().displayImage("file://" + info.img_path, holder.img, MyApplication.getOptions());
                else
                    ImageLoader.getInstance().displayImage(info.img_path, holder.img, MyApplication.getOptions());
            } else {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.add_img, holder.img, MyApplication.getOptions());
            }
        } else {
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.add_img, holder.img, MyApplication.getOptions());
        }
        holder.tv_delete.setOnClickListener(new MyCilck(position, textView));
        holder.img.setOnClickListener(new MyClick1(position));
        // Raising the flag around setText keeps the fill from being copied back into content.
        ischanged = true;
        if (!list.get(position).content.equals("1")) {
            holder.edt.setText(list.get(position).content);
        } else {
            holder.edt.setText("");
        }
        ischanged = false;
        // Recomputed on each bind from the current size, e.g. 3 entries show "您还可以添加1张图片".
        textView.setText("您还可以添加" + (4 - list.size()) + "张图片");
        return convertView;
    }

    class MyCilck implements View.OnClickListener {

        private int index;
        private TextView tv;

        public MyCilck(int index, TextView textView) {
            super();
            this.index = index;
            tv = textView;
        }

        @Override
        public void onClick(View arg0) {
            list.remove(index);
            //删除老数据
            if(oldPicList.size() > 0 && oldPicList.size() > index)
            	oldPicList.remove(index);
            // With no rows left, getView never runs again to update the label, so it is reset
            // here.
            if (list.size() == 0) {
                tv.setText("您还可以添加4张图片");
            }
            // The refresh rebinds every row, handing out new indexes after the removal.
            notifyDataSetChanged();
        }

    }

    class MyClick1 implements View.OnClickListener {
        private int index;

        public MyClick1(int index) {
            super();
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Asks for at most one picture with none preselected; extralIndex carries the row so
            // the result can be applied to it, under request code 14.
            Intent intent = new Intent(context, PhotoPickActivity.class);
            intent.putExtra("EXTRA_MODE", 12);
            intent.putExtra("EXTRA_MAX", 1);
            intent.putExtra("EXTRA_PICKED", new ArrayList<String>());
            intent.putExtra("extralIndex", index);
            activity.startActivityForResult(intent, 14);
        }

    }

    class TextChange implements TextWatcher {
        public int index;
        private EditText mEditText;

        public TextChange(int ps, EditText editText) {
            super();
            index = ps;
            mEditText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Stores the typed text only for user edits, using the index bound at the last rebind.
            if (!ischanged)
                list.get(index).content = s + "";
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // This runs on every change, including the adapter's own setText, so the bound field
            // takes focus and the cursor moves to the end of the text.
            if (mEditText != null) {
                mEditText.requestFocus();
                mEditText.setSelection(s.length());
            }
        }

    }

    /**
     * Caches the image, caption field and delete label found in a row view.
     */
    class ViewHolder {
        ImageView img;
        HWEditText edt;
        TextView tv_delete;

        public ViewHolder(View view) {
            tv_delete = (TextView) view.findViewById(R.id.tv_delete1);
            edt = (HWEditText) view.findViewById(R.id.add_edt1);
            img = (ImageView) view.findViewById(R.id.add_img1);
        }

    }
}
