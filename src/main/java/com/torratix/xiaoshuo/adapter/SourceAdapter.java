/*
 * Binds each SourceBean into an item_source row: the source name, its site name in the link field
 * and its time run through TimeFormatter.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.util.TimeFormatter;

import java.util.List;

/**
 * 换源列表适配器
 */

public class SourceAdapter extends CommonAdapter<SourceBean> {

    public SourceAdapter(Context context, List<SourceBean> lists) {
        super(context, lists, R.layout.item_source);
    }

    @Override
    public void convert(ViewHolder holder,  int position, SourceBean item) {
        // Views are fetched from the CommonAdapter holder on every bind; only the three texts are
        // set, with no click handling here.
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvLink = (TextView) holder.getView(R.id.tv_link);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        tvName.setText(item.name);
        tvTime.setText(TimeFormatter.format(item.time));
        tvLink.setText(item.sitename);
    }
}
