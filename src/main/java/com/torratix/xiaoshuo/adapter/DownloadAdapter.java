/*
 * Shows download records (FileState) as one ListView row each, with a display name, chapters done
 * over total, a progress bar and a delete control. getView looks up each record's book in
 * BookRepository to fill in a missing name or total. The delete handler removes the record from
 * the DownloadDao and from the shared list, then redraws. setData only swaps the list reference
 * and does not call notifyDataSetChanged, so the caller has to.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.FileState;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.download.DownloadDao;

import java.util.List;

/**
 * 下载任务列表: 书名, 已缓存章数/总章数, 进度条; "删除"去掉任务记录(已缓存的章节文件保留)。
 */
public class DownloadAdapter extends BaseAdapter {
    private final Context context;
    private List<FileState> data;
    private final DownloadDao dao;

    public DownloadAdapter(Context context, List<FileState> data, DownloadDao dao) {
        this.context = context;
        this.data = data;
        this.dao = dao;
    }

    public void setData(List<FileState> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_download, parent, false);
        }
        final FileState state = data.get(position);
        Book book = BookRepository.getInstance().getBookById(state.getId());
        // The name falls back from the record's own name to the stored book's novel name, then to
        // the raw id, so a record whose book is no longer in the repository still shows a label.
        String name = state.getName() != null ? state.getName() : book != null ? book.getNovel_name() : state.getId();
        // local_info keeps no total, so it comes from the book's chapter list
        int total = state.getFileSize() > 0 ? state.getFileSize() : book != null ? book.getBookChapterList().size() : 0;
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_progress)).setText(total > 0 && state.getCompleteSize() >= total
                ? "已完成" : state.getCompleteSize() + "/" + total);
        ProgressBar bar = (ProgressBar) convertView.findViewById(R.id.pb_progress);
        // A max of at least 1 keeps the bar valid when total is 0. In that case the text reads,
        // for example, "5/0" instead of 已完成, because the completed branch needs total > 0.
        bar.setMax(Math.max(total, 1));
        bar.setProgress(state.getCompleteSize());
        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's state and is replaced on every bind, so a
                // recycled view never deletes a stale record. data.remove changes the very list
                // passed to the constructor or setData.
                dao.delete(state.getId());
                data.remove(state);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
