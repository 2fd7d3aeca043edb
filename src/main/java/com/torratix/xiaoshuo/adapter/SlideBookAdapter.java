/*
 * Backs the bookshelf management list, wrapping each item_sm row in a SlideDeleteView so it can be
 * swiped. Rows show cover, name, latest chapter and time. After a file step, taps and long presses
 * are forwarded to the list's own item listeners. The tv_sm button clears the book's isSm flag,
 * saves the book through BookRepository and drops it from the shared books list, which redraws the
 * list.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.constant.PathConstants;
import com.torratix.xiaoshuo.util.TimeFormatter;
import com.torratix.xiaoshuo.view.SlideDeleteView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 书架管理（侧滑删除）
 */
public class SlideBookAdapter extends BaseAdapter {

    Context context;
    List<Book> books = new ArrayList<Book>();
    private LayoutInflater inflater;

    public SlideBookAdapter(Context context, List<Book> books) {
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
        // Row ids are positions, matching the id passed to performItemClick and onItemLongClick
        // below.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        SlideBookViewHolder holder;
        // A recycled view can be cast here because getView only ever returns SlideDeleteView
        // instances.
        SlideDeleteView slideView = (SlideDeleteView) convertView;

        if (slideView == null) {
            View contentView = inflater.inflate(R.layout.item_sm, null);
            slideView = new SlideDeleteView(context);
            slideView.setContentView(contentView);
            holder = new SlideBookViewHolder(slideView);
            slideView.setTag(holder);

        } else {
            holder = (SlideBookViewHolder) slideView.getTag();
        }
        // Runs on fresh and recycled rows alike, before any data is bound.
        slideView.reset();

        final Book book = books.get(position);
        holder.icon.setImageURI(Uri.parse(book.novel_cover));
        holder.name.setText(book.novel_name);

        //判断last_name是否存在
        if(book.last_name != null){
            holder.lastChapter.setText("最新:  " + book.last_name);
        }
        else holder.lastChapter.setText("");
        //判断时间是否存在
        if(book.last_time != null){
            holder.timeText.setText(TimeFormatter.format(book.last_time));
        }else{
            holder.timeText.setText("");
        }


        // The row consumes the touches, so tap and long press are handed on to the list's listeners.
        holder.holderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Renames the book's file under BOOK_PATH to the dot-prefixed name before
               // forwarding the tap; renameTo's boolean result is ignored, so a failed rename does
               // not stop performItemClick.
               new File(PathConstants.BOOK_PATH, book.getId()).renameTo(new File(PathConstants.BOOK_PATH, "." + book.getId()));
                ((AdapterView<?>) parent).performItemClick(view, position, position);
            }
        });
        holder.holderLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The parent is cast to AdapterView, so this adapter must only be attached to one;
                // with no long-click listener set, false is returned and the press is left
                // unconsumed.
                AdapterView<?> list = (AdapterView<?>) parent;
                return list.getOnItemLongClickListener() != null
                        && list.getOnItemLongClickListener().onItemLongClick(list, view, position, position);
            }
        });

        holder.smButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // This renames the dot-prefixed file in BOOK_PATH back to the plain book id, and the
               // flag is cleared with it.
               new File(PathConstants.BOOK_PATH, "." + book.getId())
                    .renameTo(new File(PathConstants.BOOK_PATH, book.getId()));
                // The book is saved with the cleared flag before it leaves the list, so the stored
                // book keeps the change after the row disappears.
                book.setIsSm(false);
                BookRepository.getInstance().saveBook(book);
                // Removes the book from the same list the caller passed in, so the caller's list
                // shrinks too; positions captured by other rows' listeners shift until
                // notifyDataSetChanged rebinds those rows.
                books.remove(book);
                notifyDataSetChanged();
            }
        });
        return slideView;
    }

    private class SlideBookViewHolder {

        public ImageView icon;
        public TextView name,lastChapter,timeText,smButton;
        public ViewGroup  holderLayout;

        SlideBookViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.iv_book_icon);
            name = (TextView) view.findViewById(R.id.tv_name);
            lastChapter = (TextView) view.findViewById(R.id.tv_last);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            smButton = (TextView) view.findViewById(R.id.tv_sm);
            holderLayout = (ViewGroup) view.findViewById(R.id.holder);
        }

    }

}
