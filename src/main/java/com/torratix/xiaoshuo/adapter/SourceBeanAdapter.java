/*
 * Lists the sites a book can be read from, and through openBook starts reading on the chosen site.
 * openBook writes the site id onto the shelf copy of the book if one exists, otherwise onto the
 * passed or setBook book, saves it through BookRepository and opens ReadActivity by id. If
 * openBook gets a null book, setBook must already have been called, or the call returns without
 * doing anything.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.BookDetailActivity;
import com.torratix.xiaoshuo.activity.ReadActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.util.TimeFormatter;

import java.util.List;

/**
 * 详情页的来源列表：站点名、地址、更新时间；点击后在该站点打开阅读
 */
public class SourceBeanAdapter extends CommonAdapter<SourceBean> {
    private Book book;

    public SourceBeanAdapter(Context context, List<SourceBean> lists) {
        super(context, lists, R.layout.item_source);
    }

    public void setBook(Book book) {
        this.book = book;
    }

    /** 换成整个来源列表（调用方持有的列表随之一起变） */
    public void setSources(List<SourceBean> sources) {
        // Skips the clear when given the adapter's own list, because clearing it would empty the
        // source before addAll could copy it.
        if (sources != mDatas) {
            mDatas.clear();
            mDatas.addAll(sources);
        }
        notifyDataSetChanged();
    }

    public void addSource(SourceBean source) {
        mDatas.add(source);
        notifyDataSetChanged();
    }

    /** 以所选来源阅读：书架上已有的书只改来源，否则存一份不收藏的记录给阅读页读 */
    public void openBook(Book book, SourceBean source) {
        if (book == null) book = this.book;
        if (book == null || source == null) return;
        // Uses the stored copy when there is one, so the site change is applied to the shelf
        // record's object instead of this page's Book.
        Book stored = BookRepository.getInstance().getBookById(book.id);
        Book target = stored != null ? stored : book;
        target.setSiteid(source.siteid);
        BookRepository.getInstance().updateBook(target);
        // The loading dialog is shown only when the host is BookDetailActivity; any other host
        // just starts reading.
        if (mContext instanceof BookDetailActivity) {
            ((BookDetailActivity) mContext).loadingDialog.show();
        }
        ReadActivity.startActivity(mContext, target.id, false);
    }

    @Override
    public void convert(ViewHolder holder, int position, SourceBean item) {
        holder.setText(R.id.tv_name, item.sitename);
        holder.setText(R.id.tv_link, item.url);
        holder.setText(R.id.tv_time, TimeFormatter.format(item.time));
    }
}
