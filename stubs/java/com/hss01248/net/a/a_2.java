// Working replacement for the HTTP helper library's list adapter base (com.hss01248.net): one row layout, rows filled by a(holder, position, item).
package com.hss01248.net.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class a_2<T> extends BaseAdapter {

    protected Context a;
    protected List<T> b;
    private final int layoutId;

    public a_2(Context context, List<T> list, int layoutId) {
        this.a = context;
        this.b = list;
        this.layoutId = layoutId;
    }

    /** Fills one row. */
    public abstract void a(b_2 holder, int position, T item);

    @Override
    public int getCount() {
        return b.size();
    }

    @Override
    public T getItem(int position) {
        return b.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        b_2 holder;
        if (convertView == null) {
            holder = new b_2(LayoutInflater.from(a).inflate(layoutId, parent, false));
            holder.view.setTag(holder);
        } else {
            holder = (b_2) convertView.getTag();
        }
        a(holder, position, getItem(position));
        return holder.view;
    }

    public void clearData() {
        b.clear();
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        b.addAll(list);
        notifyDataSetChanged();
    }
}
