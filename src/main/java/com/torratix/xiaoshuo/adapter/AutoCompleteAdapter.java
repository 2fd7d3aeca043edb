/*
 * Adapter for search suggestions: CommonAdapter inflates item_auto_complete for each row, convert
 * fills it with the novel name, and getBook maps a clicked position back to its Book.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Book;

import java.util.List;

/**
 * 搜索联想词适配器，每行显示书名
 */
public class AutoCompleteAdapter extends CommonAdapter<Book> {

    public AutoCompleteAdapter(Context context, List<Book> lists) {
        super(context, lists, R.layout.item_auto_complete);
    }

    public Book getBook(int position) {
        return getItem(position);
    }

    @Override
    public void convert(ViewHolder holder, int position, Book item) {
        holder.setText(R.id.tvAutoCompleteItem, item.novel.getName());
    }
}
