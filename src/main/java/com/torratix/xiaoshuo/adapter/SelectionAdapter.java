/*
 * Drives the RecyclerView of reading backgrounds, one Drawable per item, and every view type is
 * bound by a new ReadBgViewHolder delegate. After the base class binds a row, the row whose
 * position equals selectedPosition is marked as checked.
 */
package com.torratix.xiaoshuo.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torratix.xiaoshuo.adapter2.BaseListAdapter;
import com.torratix.xiaoshuo.adapter2.ItemViewHolder;
import com.torratix.xiaoshuo.adapter2.ReadBgViewHolder;

/**
 * 阅读界面背景选择适配器
 */

public class SelectionAdapter extends BaseListAdapter<Drawable> {

    public int selectedPosition = 0;
    private Activity activity;

    @Override
    protected ItemHolder<Drawable> createDelegate(int viewType) {
        return new ReadBgViewHolder();
    }

    public SelectionAdapter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The holder is taken to be an ItemViewHolder whose item is the ReadBgViewHolder returned
        // by createDelegate.
        ReadBgViewHolder readerHolder = (ReadBgViewHolder) ((ItemViewHolder) holder).item;
        if (selectedPosition == position) {
            readerHolder.showChecked();
        }
    }

    /**
     * Only stores the index; the caller must notify the adapter for the checked row to change on
     * screen.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    @Override
    protected void onItemClicked(View view, int position) {
        super.onItemClicked(view, position);
    }

}
