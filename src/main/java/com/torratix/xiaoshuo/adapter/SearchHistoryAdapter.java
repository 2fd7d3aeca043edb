package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.hss01248.net.a.a_2;
import com.hss01248.net.a.b_2;
import com.torratix.xiaoshuo.R;

import java.util.List;

/**
 * 搜索历史适配器
 */

public class SearchHistoryAdapter extends a_2<String> {

    public SearchHistoryAdapter(Context context, List<String> lists) {
        super(context, lists, R.layout.item_search_history);
    }

    /**
     * Each history entry is a plain string, shown as-is in tvTitle.
     */
    @Override
    public void a(b_2 holder, int position, String item) {
        holder.a(R.id.tvTitle, item);
    }
}
