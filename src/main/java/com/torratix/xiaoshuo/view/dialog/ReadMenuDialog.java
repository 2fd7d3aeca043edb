/*
 * Bottom sheet with two actions for a stored book: open its detail page or open a ShareDialog,
 * each followed by dismissing the sheet. showDialog stores the book and then shows the dialog.
 * Both handlers read that book at click time, not when the dialog is created.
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

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.BookDetailActivity;
import com.torratix.xiaoshuo.bean.Book;

public class ReadMenuDialog extends Dialog {
    public ReadMenuDialog(Activity context) {
        super(context, R.style.ShapreDialog);
        this.context = context;
    }

    Activity context;
    /**
     * Set only by showDialog; the detail action reads book.getId(), so the sheet must be opened
     * through showDialog rather than a bare show().
     */
    Book book;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.tv_name)
    TextView tv_name;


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
        setContentView(R.layout.dialog_read_menu);
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);
        initListener();
    }

    private void initListener() {
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same novelid extra key as BookDialog, but with no isLocal check, so the
                // detail page opens for any book.
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("novelid", book.getId());
                context.startActivity(intent);
                dismiss();
            }
        });
        tv_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog is built on the activity and shown before this sheet dismisses,
                // so it stays visible.
                new ShareDialog(context).show();
                dismiss();
            }
        });

    }

    public void showDialog(Book book) {
        this.book = book;
        show();
    }
}
