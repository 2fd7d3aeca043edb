/*
 * Binds browsing-history Look records into item_look rows: the title, the latest chapter prefixed
 * with 最新:, and the cover loaded through Fresco, with a null cover parsed as an empty URI.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.support.Look;

import java.util.List;

/**
 * 浏览记录适配器
 */
public class LookAdapter extends CommonAdapter<Look> {

    public LookAdapter(Context context, List<Look> lists) {
        super(context, lists, R.layout.item_look);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the passed list have
     * no effect. It does not call notifyDataSetChanged, so the caller must redraw.
     */
    public void updateData(List<Look> data) {
        mDatas.clear();
        mDatas.addAll(data);
    }

    @Override
    public void convert(ViewHolder holder, int position, Look item) {
        holder.setText(R.id.tv_name, item.getNovel_name());
        holder.setText(R.id.tv_last, "最新:" + item.getLast_name());
        ((SimpleDraweeView) holder.getView(R.id.iv_book_icon)).setImageURI(Uri.parse(item.getNovel_cover() == null ? "" : item.getNovel_cover()));
    }
}
