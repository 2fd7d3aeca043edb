package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.hss01248.net.a.a_2;
import com.hss01248.net.a.b_2;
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
public class SourceBeanAdapter extends a_2<SourceBean> {
    private Book book;

    public SourceBeanAdapter(Context context, List<SourceBean> lists) {
        super(context, lists, R.layout.item_source);
    }

    public void setBook(Book book) {
        this.book = book;
    }

    /** 换成整个来源列表（调用方持有的列表随之一起变） */
    public void setSources(List<SourceBean> sources) {
        if (sources != b) {
            b.clear();
            b.addAll(sources);
        }
        notifyDataSetChanged();
    }

    public void addSource(SourceBean source) {
        b.add(source);
        notifyDataSetChanged();
    }

    /** 以所选来源阅读：书架上已有的书只改来源，否则存一份不收藏的记录给阅读页读 */
    public void openBook(Book book, SourceBean source) {
        if (book == null) book = this.book;
        if (book == null || source == null) return;
        Book stored = BookRepository.getInstance().getBookById(book.id);
        Book target = stored != null ? stored : book;
        target.setSiteid(source.siteid);
        BookRepository.getInstance().updateBook(target);
        if (a instanceof BookDetailActivity) {
            ((BookDetailActivity) a).loadingDialog.show();
        }
        ReadActivity.startActivity(a, target.id, false);
    }

    @Override
    public void a(b_2 holder, int position, SourceBean item) {
        holder.a(R.id.tv_name, item.sitename);
        holder.a(R.id.tv_link, item.url);
        holder.a(R.id.tv_time, TimeFormatter.format(item.time));
    }
}
