/*
 * RecyclerView holder that carries an ItemHolder delegate and calls its init at construction, so
 * the delegate's view must already exist.
 */
package com.torratix.xiaoshuo.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torratix.xiaoshuo.adapter.ItemHolder;

public class ItemViewHolder<T> extends RecyclerView.ViewHolder {
    public ItemHolder<T> item;

    public ItemViewHolder(View itemView, ItemHolder<T> item) {
        super(itemView);
        this.item = item;
        item.init();
    }

}
