/*
 * Shows each search-history string as the title text of an item_search_history row, with no other
 * binding and no click handling in this adapter.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;

import java.util.List;

/**
 * 搜索历史适配器
 */

public class SearchHistoryAdapter extends CommonAdapter<String> {

    public SearchHistoryAdapter(Context context, List<String> lists) {
        super(context, lists, R.layout.item_search_history);
    }

    @Override
    public void convert(ViewHolder holder, int position, String item) {
        holder.setText(R.id.tvTitle, item);
    }
}
