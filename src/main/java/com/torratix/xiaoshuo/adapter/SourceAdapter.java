package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hss01248.net.a.a_2;
import com.hss01248.net.a.b_2;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.util.TimeFormatter;

import java.util.List;

/**
 * 换源列表适配器
 */

public class SourceAdapter extends a_2<SourceBean> {

    public SourceAdapter(Context context, List<SourceBean> lists) {
        super(context, lists, R.layout.item_source);
    }

    /**
     * One source row shows the source name, its site name in tv_link, and its time formatted by
     * TimeFormatter.
     */
    @Override
    public void a(b_2 holder,  int position, SourceBean item) {
        TextView tvName = (TextView) holder.b(R.id.tv_name);
        TextView tvLink = (TextView) holder.b(R.id.tv_link);
        TextView tvTime = (TextView) holder.b(R.id.tv_time);
        tvName.setText(item.name);
        tvTime.setText(TimeFormatter.format(item.time));
        tvLink.setText(item.sitename);
    }
}
