package com.example.camerademo.photopick;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.applibrarys.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 从手机相册（MediaStore）选择图片
 * 传入：EXTRA_MAX 最多选几张，EXTRA_PICKED 已经选过的图片（String或ImageInfo的列表），extralIndex 原样返回
 * 返回：RESULT_OK，"photoList" 为ArrayList<ImageInfo>（path为"file://"加文件路径）
 */
public class PhotoPickActivity extends Activity {

    private static final String FILE = "file://";

    private int max;
    private List<String> paths = new ArrayList<String>();// 相册里所有图片的路径
    private List<String> picked = new ArrayList<String>();// 选中的图片的路径
    private TextView doneText;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_photo_pick);
        // Defaults to 1 when the caller passes no limit.
        max = getIntent().getIntExtra("EXTRA_MAX", 1);
        Serializable extra = getIntent().getSerializableExtra("EXTRA_PICKED");
        // Anything other than a List, including a missing extra, leaves picked empty.
        if (extra instanceof List) {
            for (Object o : (List<?>) extra) {
                // Elements that are not ImageInfo, such as Strings, are converted with
                // String.valueOf.
                String path = o instanceof ImageInfo ? ((ImageInfo) o).path : String.valueOf(o);
                if (path.startsWith(FILE)) {
                    path = path.substring(FILE.length());
                }
                picked.add(path);
            }
        }
        // paths is filled here, before the grid's adapter is attached.
        loadImages();

        doneText = (TextView) findViewById(R.id.lib_photo_done);
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        GridView gridView = (GridView) findViewById(R.id.lib_photo_grid);
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                // Tapping a picked image always unselects it, even at the limit. A new pick is
                // refused once picked.size() equals max: with max 3, a fourth tap only shows the
                // toast.
                if (picked.contains(path)) {
                    picked.remove(path);
                } else if (picked.size() < max) {
                    picked.add(path);
                } else {
                    Toast.makeText(PhotoPickActivity.this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                }
                updateDone();
                adapter.notifyDataSetChanged();
            }
        });
        // Shows the starting count, e.g. 完成(2/9) with two pre-picked images and max 9.
        updateDone();
    }

    // 查询相册里的图片，新的在前
    private void loadImages() {
        // DATE_ADDED DESC puts the newest images first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // Column 0 is DATA, the only column requested.
            String path = cursor.getString(0);
            if (path != null) {
                paths.add(path);
            }
        }
        cursor.close();
    }

    private void updateDone() {
        doneText.setText("完成(" + picked.size() + "/" + max + ")");
    }

    private void done() {
        ArrayList<ImageInfo> photoList = new ArrayList<ImageInfo>();
        for (String path : picked) {
            ImageInfo info = new ImageInfo();
            // picked keeps its order, so the result lists pre-picked images first, then the others
            // in the order they were tapped.
            info.path = FILE + path;
            photoList.add(info);
        }
        Intent data = new Intent();
        data.putExtra("photoList", photoList);
        // extralIndex is passed back only if the caller supplied it.
        if (getIntent().hasExtra("extralIndex")) {
            data.putExtra("extralIndex", getIntent().getIntExtra("extralIndex", 0));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.lib_item_photo_pick, parent, false);
                // 正方形的格子，一行三个
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                // Done only when the cell is first inflated; recycled cells already have this
                // height.
                convertView.findViewById(R.id.lib_photo_image).getLayoutParams().height = size;
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.lib_photo_image);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.lib_photo_check);
            String path = paths.get(position);
            // FILE is added back because paths holds bare file paths.
            ImageLoader.getInstance().displayImage(FILE + path, imageView);
            // The checkbox is set on every bind, so a recycled cell does not keep a tick from
            // another image.
            checkBox.setChecked(picked.contains(path));
            return convertView;
        }
    }
}
