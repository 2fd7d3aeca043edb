/*
 * Binds Book items into item_book rows of a CommonAdapter list, showing the cover, name, latest
 * chapter, formatted time and an update dot. Each bound row also gets two handlers, both reached
 * through static instances that must be set before a row is touched. A tap opens ReadActivity. A
 * long press opens the book dialog of BookListFragment.currentInstance.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.MainActivity;
import com.torratix.xiaoshuo.activity.ReadActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.util.TimeFormatter;

import java.util.List;

/**
 * 内容书籍适配器
 */

public class BookAdapter2 extends CommonAdapter<Book> {

    public BookAdapter2(Context context, List<Book> books) {
        super(context, books, R.layout.item_book);
    }

    @Override
    public void convert(ViewHolder holder, int position, final Book book) {
        SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.iv_book_icon);

        // The cover string is parsed as a URI and handed to Fresco's SimpleDraweeView, which loads
        // the image.
        draweeView.setImageURI(Uri.parse(book.novel_cover));
        holder.setText(R.id.tv_name, book.novel_name);

        //判断last_name是否存在
        if (book.last_name != null) holder.setText(R.id.tv_last, "最新:  " + book.last_name);
        else holder.setText(R.id.tv_last, "");
        //判断时间是否存在
        if (book.last_time != null) {
            holder.setText(R.id.tv_time, TimeFormatter.format(book.last_time));
        } else {
            holder.setText(R.id.tv_time, "");
        }
        // The red dot shows only when the reminder setting is on and isUpdate() is true; every
        // other case hides it, so a recycled row never keeps the previous book's dot.
        if (ReadSettingManager.getInstance().getUpdata()) { //是否开启更新书籍提醒
            if (!book.isUpdate()) {
                holder.setVisible(R.id.iv_red, false);
            } else {
                holder.setVisible(R.id.iv_red, true);
            }
        } else {
            holder.setVisible(R.id.iv_red, false);
        }
        LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_item);
        layout.setOnClickListener(new View.OnClickListener() {  //打开阅读界面
            @Override
            public void onClick(View view) {
                MainActivity.mainActivity.cancelMenu();
                // The menu is closed and the loading dialog shown before ReadActivity starts with
                // the book's id and local flag.
                MainActivity.mainActivity.loadingDialog.show();
                ReadActivity.startActivity(mContext, book.getId(), book.getIsLocal());
            }
        });

        layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                MainActivity.mainActivity.cancelMenu();
                BookListFragment.currentInstance.bookDialog.showDialog(book);
                return true;
            }
        });
    }

    /**
     * Keeps the given list itself as the data source and redraws, so later changes to that list
     * show on the next redraw.
     */
    public void setBooks(List<Book> books) {
        this.mDatas = books;
        notifyDataSetChanged();
    }
}
