/*
 * Declares only the per-row callbacks; whichever adapter drives them decides when each one runs.
 */
package com.torratix.xiaoshuo.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表条目代理：建视图、找子控件、绑定数据（adapter2.BaseListAdapter 与 BaseViewHolder 用）
 */
public interface ItemHolder<T> {
    View createView(ViewGroup parent);

    void init();

    void bind(T item, int position);

    void recycle();
}
