/*
 * Bottom-anchored action sheet for one book: showDialog stores a Book, shows the dialog and writes
 * the book's name into tv_name. Each option's click handler reads the stored book at click time.
 * It acts through BookRepository, a new activity, ShareDialog or ChapterCacheHelper, then
 * dismisses the sheet. The delete, sm and yf options also call noData on
 * BookListFragment.currentInstance when it is set. Views are bound in onCreate, and onCreate reads
 * book, so showDialog must be the way the sheet is opened.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.BacthActivity;
import com.torratix.xiaoshuo.activity.BookDetailActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.constant.PathConstants;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.util.ChapterCacheHelper;

import java.io.File;

public class BookDialog extends Dialog {
    public BookDialog(Activity context) {
        super(context, R.style.ShapreDialog);
        this.context = context;
    }

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sm)
    TextView tv_sm;
    @BindView(R.id.tv_yf)
    TextView tv_yf;
    /**
     * Activity used to start BookDetailActivity and BacthActivity and to build ShareDialog.
     */
    Activity context;
    /**
     * Set only by showDialog and null until then; setdata and every click handler dereference it.
     */
    Book book;


    /**
     * Full width, height wrapped to content, gravity bottom; applied after binding, on the window
     * the dialog already owns.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        window.setAttributes(p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book);
        // Fills the @BindView fields; initListener and setdata read them, so both must come after
        // this call.
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);
        initListener();
        // onCreate runs once per dialog instance; showDialog writes the name again for a later
        // book, and the click handlers read the book field at click time.
        setdata();

    }

    private void initListener() {
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ShareDialog(context).show();
                // ShareDialog is its own window, so dismissing this sheet straight after showing
                // it leaves the share dialog on screen.
                dismiss();

            }
        });
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens only for non-local books; for a local book the tap does
                // nothing and the sheet stays open.
                if (!book.isLocal()) {

                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("novelid", book.getId());
                    context.startActivity(intent);
                    dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a logged-in user the mark is also removed remotely through delelte before
                // the local delete; with no user only BookRepository is changed.
                if (BookRepository.getInstance().getUser() != null) {
                    delelte(book.getId());
                    BookRepository.getInstance().deleteBook(book.getId());
                } else {
                    BookRepository.getInstance().deleteBook(book.getId());
                }
                // The null check skips the refresh when no BookListFragment instance is current.
                if (BookListFragment.currentInstance != null) {
                    BookListFragment.currentInstance.noData();
                }
                dismiss();
            }
        });
        tv_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the detail option: a local book is left untouched and the sheet
                // stays open.
                if (!book.isLocal()) {
                    // A leading dot hides the book's folder
                    File file = new File(PathConstants.NOVEL_DIR, book.getId());
                    file.renameTo(new File(PathConstants.NOVEL_DIR, "." + book.getId()));
                    // The flag is set on the Book object and persisted with saveBook before the
                    // list is told to refresh.
                    book.setIsSm(true);
                    BookRepository.getInstance().saveBook(book);
                    if (BookListFragment.currentInstance != null) {
                        BookListFragment.currentInstance.noData();
                    }

                    dismiss();
                }
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are added, so the opened activity does not receive the selected book.
                Intent intent = new Intent(context, BacthActivity.class);

                context.startActivity(intent);
                dismiss();
            }
        });
        tv_yf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike sm, this has no isLocal guard, so it applies to local books too.
                book.setIsYf(true);
                BookRepository.getInstance().saveBook(book);
                if (BookListFragment.currentInstance != null) {
                    BookListFragment.currentInstance.noData();
                }

                dismiss();
            }
        });
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both the book id and its site id; dismiss runs as soon as the call
                // returns.
                ChapterCacheHelper.downloadChapters(context, book.getId(), book.getSiteid());
                dismiss();
            }
        });
    }


    /**
     * book is stored before show() because the first show runs onCreate, which reads it; the
     * setdata call after show covers later shows with a different book.
     */
    public void showDialog(Book book) {
        this.book = book;

        show();
        setdata();
    }

    /**
     * Throws if book is null, i.e. if the dialog was shown without showDialog.
     */
    private void setdata() {
        tv_name.setText(book.getNovel_name());
    }

    /**
     * Sends novelids and userid to /mark/remove.json; getUser() must be non-null, which the delete
     * handler checks first. onSuccess is empty, so the local delete that follows does not wait on
     * or depend on the response.
     */
    public void delelte(String novelIds) {
        HttpUtil.requestString("/mark/remove.json")
                .addParam("novelids", novelIds)
                .addParam("userid", BookRepository.getInstance().getUser().getUserid())
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String data, String msg, boolean respSuccess) {

                    }

                })
                .send();

    }
}
