/*
 * Builds on SourceAdapter's row binding to mark the row whose siteid equals sistid. That row's
 * link text becomes the site name plus （当前） and uses the primary color; other rows keep the
 * parent's link text in gray.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.SourceBean;

import java.util.List;

/**
 * 换源页列表：同 SourceAdapter，正在阅读的来源（sistid）标为“当前”
 */
public class SourceChangeAdapter extends SourceAdapter {

    private String sistid;

    public SourceChangeAdapter(Context context, List<SourceBean> lists, String sistid) {
        super(context, lists);
        this.sistid = sistid;
    }

    @Override
    public void convert(ViewHolder holder, int position, SourceBean item) {
        super.convert(holder, position, item);
        TextView tvLink = (TextView) holder.getView(R.id.tv_link);
        // A null siteid never matches, even when sistid is also null.
        boolean current = item.siteid != null && item.siteid.equals(sistid);
        if (current) {
            tvLink.setText(item.sitename + "（当前）");
        }
        // The color is set on every bind, not only for the current row, so a recycled row doesn't
        // keep the highlight.
        tvLink.setTextColor(ContextCompat.getColor(tvLink.getContext(),
                current ? R.color.colorPrimary : R.color.gray_text_color));
    }
}
