/*
 * Fills a plain ListView with Book rows built from item_book, keeping a holder in each row's tag
 * so a recycled row skips the view lookups. Besides cover, name, latest chapter, time and update
 * dot, each row asks BookRepository for the book's reading record to show the last chapter read. A
 * tap opens ReadActivity for the book. A long press hands the book to the dialog of
 * BookListFragment.currentInstance, which must exist by then.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.ReadActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookRecordBean;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class BookListAdapter extends BaseAdapter {

    Context context;
    /**
     * The constructor replaces this empty list with its argument; getCount calls size() on it, so
     * the list passed in must not be null.
     */
    List<Book> books = new ArrayList<Book>();
    private LayoutInflater inflater;

    public BookListAdapter(Context context, List<Book> books) {

        this.context = context;
        this.books = books;

        inflater = LayoutInflater.from(context);
    }

    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so a book's id changes whenever books before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BookViewHolder holder;
        // A new row is inflated and its holder stored as the tag only when there is no view to
        // recycle; otherwise the holder from the earlier inflate is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_book, null);
            holder = new BookViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BookViewHolder) convertView.getTag();
        }

        final Book book = books.get(position);
        holder.icon.setImageURI(Uri.parse(book.novel_cover));
        holder.name.setText(book.novel_name);

//判断last_name是否存在
        if(book.last_name != null){
            holder.lastChapter.setText("更新:  " + book.last_name);
        }
        else holder.lastChapter.setText("");

//判断时间是否存在
        if(book.last_time != null){
            holder.timeText.setText(TimeFormatter.format(book.last_time));
        }else{
            holder.timeText.setText("");
        }

        // Every branch sets the dot's visibility, so a recycled row never carries the last book's
        // dot; it shows only when the update reminder setting is on and isUpdate() is true.
        if(ReadSettingManager.getInstance().getUpdata()) {

            if (!book.isUpdate()) {
                holder.redDot.setVisibility(View.GONE);
            } else {
                holder.redDot.setVisibility(View.VISIBLE);
            }
        }else {
            holder.redDot.setVisibility(View.GONE);
        }

        // Looked up by book id on each bind; a missing record and a record without a chapter name
        // both leave the line empty.
        BookRecordBean bean = BookRepository.getInstance().getRecordByBookId(book.getId());
        if (bean != null && bean.getChapterName() != null)
            holder.readChapter.setText("最近阅读：" + bean.getChapterName());
        else
            holder.readChapter.setText("");

        // New listeners are set on each bind so they capture the book now at this position, not
        // the one the recycled row showed before.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadActivity.startActivity(context, book.getId(), book.getIsLocal());
            }
        });

        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                BookListFragment.currentInstance.bookDialog.showDialog(book);
                return true;
            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    private class BookViewHolder {

        public ImageView icon;
        public TextView name, lastChapter, readChapter, timeText;
        private ImageView redDot;
        private LinearLayout itemLayout;

        BookViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.iv_book_icon);
            name = (TextView) view.findViewById(R.id.tv_name);
            lastChapter = (TextView) view.findViewById(R.id.tv_last);
            readChapter = (TextView) view.findViewById(R.id.tv_read_chapter);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            redDot = (ImageView) view.findViewById(R.id.iv_red);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);


        }

    }

}
