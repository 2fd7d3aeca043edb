/*
 * Chapter-list row that shows a chapter title with a load-state icon and text colour, with select
 * highlighting the current chapter. A chapter with no link gets the gray "load" style, the same as
 * a cached one; a linked chapter with a book id is checked through BookManager.isChapterCached
 * using book id, title and site id, and is shown black with the "unload" icon when not cached. A
 * linked chapter with no book id is also shown black and unloaded.
 */
package com.torratix.xiaoshuo.adapter2;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.util.BookManager;
import com.torratix.xiaoshuo.view.page.TxtChapter;

public class ChapterViewHolder extends BaseViewHolder<TxtChapter> {

    public TextView titleView;
    @Override
    public void init() {
        titleView = findView(R.id.category_tv_chapter);
    }

    @Override
    public void bind(TxtChapter item, int position) {
        Drawable img ;
        if(item.getLink() == null){
             img = ContextCompat.getDrawable(getContext(),R.drawable.selector_category_load);
            titleView.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_text_color));
        }else {
            if(item.getBookId()!=null){
                if(BookManager.isChapterCached(item.getBookId(),item.getTitle(),item.getSistId())){
                    img = ContextCompat.getDrawable(getContext(),R.drawable.selector_category_load);
                    titleView.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_text_color));
                }else {
                    img = ContextCompat.getDrawable(getContext(),R.drawable.selector_category_unload);
                    titleView.setTextColor(ContextCompat.getColor(getContext(),R.color.black));
                }
            }else {
                img = ContextCompat.getDrawable(getContext(),R.drawable.selector_category_unload);
                titleView.setTextColor(ContextCompat.getColor(getContext(),R.color.black));
            }
        }

        // bind always clears the selected state, so select must be called after bind for the
        // highlighted row, or it will be undone.
        titleView.setSelected(false);
        titleView.setCompoundDrawablesWithIntrinsicBounds(img,null,null,null);
        titleView.setText(item.getTitle());


    }

    public void select(){
        titleView.setTextColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
        titleView.setSelected(true);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_category;
    }
}
