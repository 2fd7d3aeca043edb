// Working replacement for the HTTP helper library's list row holder (com.hss01248.net).
package com.hss01248.net.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {

    final View view;
    private final SparseArray<View> views = new SparseArray<>();

    ViewHolder(View view) {
        this.view = view;
    }

    /** The row's view with this id. */
    public View getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = view.findViewById(id);
            views.put(id, v);
        }
        return v;
    }

    /** Sets a TextView's text. */
    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    /** Shows or hides (GONE) a view. */
    public void setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
