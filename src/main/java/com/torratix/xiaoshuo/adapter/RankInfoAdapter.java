/*
 * Fills rank, name, author and category, intro and cover for each Book. It prefers the nested
 * novel object and falls back to Book's flat novel_name and novel_cover when novel is null, in
 * which case the intro is left empty.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Book;

import java.util.List;

/**
 * 排行、分类、搜索结果的书籍列表适配器。书来自服务器，读嵌套的novel等字段。
 * setRank(1)时在每行前显示名次。
 */
public class RankInfoAdapter extends CommonAdapter<Book> {
    /**
     * Only the value 1 shows the rank column; any other value, including the default 0, hides it.
     */
    private int rank = 0;

    public RankInfoAdapter(Context context, List<Book> lists) {
        super(context, lists, R.layout.item_rank_info);
    }

    public void setRank(int rank) {
        this.rank = rank;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, int position, Book item) {
        holder.setVisible(R.id.tv_rank, rank == 1);
        // The rank text is set even while hidden; position 0 shows "1".
        holder.setText(R.id.tv_rank, String.valueOf(position + 1));
        holder.setText(R.id.tv_name, item.novel == null ? item.novel_name : item.novel.getName());
        // With author "A" and no category this gives "A"; with only category "C" it gives " | C",
        // with a leading space.
        holder.setText(R.id.tv_author, (item.author == null ? "" : item.author.name)
                + (item.category == null ? "" : " | " + item.category.name));
        holder.setText(R.id.tv_intro, item.novel == null ? "" : item.novel.getIntro());
        String cover = item.novel == null ? item.novel_cover : item.novel.getCover();
        ((SimpleDraweeView) holder.getView(R.id.iv_book_icon)).setImageURI(Uri.parse(cover == null ? "" : cover));
    }
}
