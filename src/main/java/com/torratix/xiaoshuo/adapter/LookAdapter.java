package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.a.a_2;
import com.hss01248.net.a.b_2;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.support.Look;

import java.util.List;

/**
 * 浏览记录适配器
 */
public class LookAdapter extends a_2<Look> {

    public LookAdapter(Context context, List<Look> lists) {
        super(context, lists, R.layout.item_look);
    }

    public void updateData(List<Look> data) {
        b.clear();
        b.addAll(data);
    }

    @Override
    public void a(b_2 holder, int position, Look item) {
        holder.a(R.id.tv_name, item.getNovel_name());
        holder.a(R.id.tv_last, "最新:" + item.getLast_name());
        ((SimpleDraweeView) holder.b(R.id.iv_book_icon)).setImageURI(Uri.parse(item.getNovel_cover() == null ? "" : item.getNovel_cover()));
    }
}
