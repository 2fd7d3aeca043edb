package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.hss01248.net.a.a_2;
import com.hss01248.net.a.b_2;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.TypeBean;

import java.util.List;

/**
 * 分类选择适配器
 */

public class TypeAdapter extends a_2<TypeBean> {

    public TypeAdapter(Context context, List<TypeBean> lists) {
        super(context, lists, R.layout.item_type);
    }

    /**
     * A category row shows only its name, and position is not used.
     */
    @Override
    public void a(b_2 holder, int position, TypeBean item) {
        holder.a(R.id.tv_name,item.name);
    }
}
