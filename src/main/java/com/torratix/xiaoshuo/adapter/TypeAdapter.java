/*
 * Lists category choices by writing each TypeBean's name into the tv_name text of an item_type
 * row.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.TypeBean;

import java.util.List;

/**
 * 分类选择适配器
 */

public class TypeAdapter extends CommonAdapter<TypeBean> {

    public TypeAdapter(Context context, List<TypeBean> lists) {
        // The item_type layout id tells CommonAdapter which row layout to inflate for every item.
        super(context, lists, R.layout.item_type);
    }

    @Override
    public void convert(ViewHolder holder, int position, TypeBean item) {
        holder.setText(R.id.tv_name,item.name);
    }
}
