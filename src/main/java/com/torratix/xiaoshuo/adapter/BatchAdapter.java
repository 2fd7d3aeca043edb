/*
 * List adapter for batch management, where tapping a row toggles that book's selection. Selection
 * is kept in a map from book id to flag rather than per row view, so it survives view recycling.
 * addAll rebuilds the map for each new list, and every toggle redraws the list and calls isAll on
 * the owning activity.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.BacthActivity;
import com.torratix.xiaoshuo.bean.Book;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量管理列表: 每行一本书, 点击切换选中; 选中状态按书籍 id 保存在 getSelection()。
 */
public class BatchAdapter extends BaseAdapter {
    private final Context context;
    private final BacthActivity activity;
    private List<Book> books;
    /**
     * The linked map keeps the list's order; books that share an id share one entry.
     */
    private final Map<String, Boolean> selection = new LinkedHashMap<>();

    public BatchAdapter(Context context, BacthActivity activity, List<Book> books) {
        this.context = context;
        this.activity = activity;
        addAll(books);
    }

    public Map<String, Boolean> getSelection() {
        return selection;
    }

    /**
     * 替换列表, 选中状态全部清空
     */
    public void addAll(List<Book> list) {
        books = list;
        // Ids absent from the new list are dropped, and every remaining flag starts as false.
        selection.clear();
        for (Book book : list) {
            selection.put(book.getId(), false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_batch, parent, false);
        }
        // The id is read afresh on every call because a recycled view may have shown another book;
        // the listener below captures it.
        final String id = books.get(position).getId();
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(books.get(position).getNovel_name());
        ((ImageView) convertView.findViewById(R.id.iv_select)).setImageResource(
                Boolean.TRUE.equals(selection.get(id)) ? R.drawable.all_b : R.drawable.all_select_b);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing entry counts as unselected, so the first tap sets it to true.
                selection.put(id, !Boolean.TRUE.equals(selection.get(id)));
                notifyDataSetChanged();
                activity.isAll();
            }
        });
        return convertView;
    }
}
