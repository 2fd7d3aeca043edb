/*
 * Row for picking a reading background: init looks up the image and check-mark views, bind shows
 * the drawable and hides the check mark, and showChecked reveals it, so it must follow bind for
 * the chosen row.
 */
package com.torratix.xiaoshuo.adapter2;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;

public class ReadBgViewHolder extends BaseViewHolder<Drawable>{

    private SimpleDraweeView backgroundView;
    private SimpleDraweeView checkedView;


    @Override
    public void init() {
       backgroundView =  findView(R.id.read_bg_view);
        checkedView = findView(R.id.read_bg_iv_checked);
    }

    @Override
    public void bind(Drawable item, int position) {
        backgroundView.setImageDrawable(item);
        checkedView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_bg;
    }
    public void showChecked(){
        checkedView.setVisibility(View.VISIBLE);
    }
}
