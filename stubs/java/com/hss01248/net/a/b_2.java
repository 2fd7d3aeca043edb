// Working replacement for the HTTP helper library's list row holder (com.hss01248.net).
package com.hss01248.net.a;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class b_2 {

    final View view;
    private final SparseArray<View> views = new SparseArray<>();

    b_2(View view) {
        this.view = view;
    }

    /** The row's view with this id. */
    public View b(int id) {
        View v = views.get(id);
        if (v == null) {
            v = view.findViewById(id);
            views.put(id, v);
        }
        return v;
    }

    /** Sets a TextView's text. */
    public void a(int id, String text) {
        ((TextView) b(id)).setText(text);
    }

    /** Shows or hides (GONE) a view. */
    public void a(int id, boolean visible) {
        b(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
