/*
 * Lists books from BookRepository, in last-read order, that pass accept(). The list is rebuilt on
 * every onResume, so changes made in the batch or scan screens show on return. title(), accept()
 * and longPress() are the points a subclass overrides to show a different group on the same
 * screen.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.BookListAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bookshelf.BookRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地书籍(书架底部 ll_local): 非私密的本地书, 点击阅读; 底部按钮去扫描本地 txt。
 * YfBookActivity 以同样方式列出养肥的书。
 */
public class LocalBookActivity extends BaseActivity {
    TextView tv_title;
    ImageView iv_back;
    ListView lv_data;
    TextView tv_scan;
    BookListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_book;
    }

    protected String title() {
        return "本地书籍";
    }

    /**
     * 与书架的分组一致: 本地且非私密
     */
    protected boolean accept(Book book) {
        return book.isLocal() && !book.getIsSm();
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        lv_data = findViewById(R.id.lv_data);
        tv_scan = findViewById(R.id.tv_scan);
        tv_title.setText(title());
        iv_back.setVisibility(View.VISIBLE);
        lv_data.setEmptyView(findViewById(R.id.empty_view));
        adapter = new BookListAdapter(this, new ArrayList<Book>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The long-click listener is set on every getView call because rows are reused;
                // setting it each time keeps it tied to the row's current position.
                View row = super.getView(position, convertView, parent);
                // 书架行的长按菜单属于主界面的窗口, 在这里看不见: 换成本页的
                row.findViewById(R.id.ll_item).setOnLongClickListener(v -> longPress((Book) getItem(position)));
                return row;
            }
        };
        lv_data.setAdapter(adapter);
    }

    /**
     * 长按: 本地书的批量管理(BacthActivity type 2), 回来时 onResume 重新列出
     */
    protected boolean longPress(Book book) {
        // The book argument is not used; every long press opens the same batch screen.
        startActivity(new Intent(this, BacthActivity.class).putExtra("type", 2));
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    /**
     * Builds a new list each time and hands it to the adapter, so removed books disappear and the
     * repository's order is kept.
     */
    void load() {
        List<Book> list = new ArrayList<>();
        for (Book book : BookRepository.getInstance().getBooksByLastTime()) {
            if (accept(book)) {
                list.add(book);
            }
        }
        adapter.setBooks(list);
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(v -> finish());
        // Scanning happens in another screen; new books appear through load() when this one
        // resumes.
        tv_scan.setOnClickListener(v -> startActivity(new Intent(this, ScanFileActivity.class)));
    }
}
