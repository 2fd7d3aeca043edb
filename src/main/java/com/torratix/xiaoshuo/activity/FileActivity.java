/*
 * Lets the user browse folders under external storage, tick files, and return the ticked absolute
 * paths. open() lists one folder through the filter into files and sorts it, and the anonymous
 * adapter redraws rows from files and paths. A row click either descends through open() or toggles
 * a path, and back climbs one level until it reaches root. The selection in paths survives folder
 * changes, so files ticked in different folders are returned together.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.view.file.adapter.PathAdapter;
import com.torratix.xiaoshuo.view.file.filter.LFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 文件选择界面(LFilePicker 打开): 浏览存储目录, 勾选文件, 确定后以 "paths" 返回。
 */
public class FileActivity extends BaseActivity {
    @BindView(R.id.lv_file)
    ListView lv_file;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Found by id in onInitView rather than bound; the listener set in onEvent needs it to be
     * assigned first.
     */
    TextView tv_sure;
    File root, dir;
    LFileFilter filter;
    int iconStyle;
    List<File> files = new ArrayList<>();
    /**
     * Selected files by absolute path, in the order they were ticked.
     */
    ArrayList<String> paths = new ArrayList<>();
    BaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title == null ? "文件选择" : title);
        iv_back.setVisibility(View.VISIBLE);
        tv_sure = findViewById(R.id.tv_sure);
        iconStyle = getIntent().getIntExtra("iconStyle", 0);
        // Without a fileTypes extra the filter gets {"txt"}.
        String[] types = getIntent().getStringArrayExtra("fileTypes");
        filter = new LFileFilter(types == null ? new String[]{"txt"} : types);
        root = Environment.getExternalStorageDirectory();
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public Object getItem(int i) {
                return files.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup parent) {
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.item_file, parent, false);
                }
                File file = files.get(i);
                // The tick state is read from paths, so redrawing after a toggle shows the new
                // selection.
                PathAdapter.bindRow(view, file, paths.contains(file.getAbsolutePath()), true, iconStyle);
                return view;
            }
        };
        lv_file.setAdapter(adapter);
        open(root);
    }

    private void open(File folder) {
        dir = folder;
        File[] list = folder.listFiles(filter);
        // listFiles returns null when the folder cannot be read or is not a folder; that case
        // shows an empty list instead of failing.
        files = list == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(list));
        // Folders come first, then names compared ignoring case: folder "Z" with files "b.txt" and
        // "A.txt" sorts as Z, A.txt, b.txt.
        Collections.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                : a.getName().compareToIgnoreCase(b.getName()));
        // files was reassigned, but the adapter reads the field on every call, so a notify is
        // enough.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(v -> onBackPressed());
        lv_file.setOnItemClickListener((AdapterView<?> parent, View view, int i, long l) -> {
            File file = files.get(i);
            if (file.isDirectory()) {
                open(file);
                return;
            }
            // remove returns false when the path was not ticked, so one click ticks a file and the
            // next click unticks it.
            if (!paths.remove(file.getAbsolutePath())) {
                paths.add(file.getAbsolutePath());
            }
            // With 3 files ticked the button reads 确定(3); with none it reads 确定.
            tv_sure.setText(paths.isEmpty() ? "确定" : "确定(" + paths.size() + ")");
            adapter.notifyDataSetChanged();
        });
        tv_sure.setOnClickListener(v -> {
            if (paths.isEmpty()) {
                String msg = getIntent().getStringExtra("notFoundBooks");
                ToastUtils.show(msg == null ? "至少选择一个文件" : msg);
                return;
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Climbs one level while below root; at root, or at a folder with no parent, it leaves the
        // screen.
        if (dir != null && !dir.equals(root) && dir.getParentFile() != null) {
            open(dir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
