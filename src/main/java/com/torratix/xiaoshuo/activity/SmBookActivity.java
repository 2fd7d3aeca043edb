/*
 * Lists the books marked private. Each time the screen resumes, it takes BookRepository's books in
 * getBooksByLastTime order, keeps those where getIsSm is true, and shows them through a new
 * SlideBookAdapter with an empty view. Tapping a book opens ReadActivity. Long-pressing opens
 * BacthActivity with type 1.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.SlideBookAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SmBookActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recylerview)
    ListView mRecylerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    SlideBookAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sm_book;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("私密书籍");
        iv_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so changes made on other screens show when the user
        // comes back.
        List<Book> bks=BookRepository.getInstance().getBooksByLastTime();

        List<Book> list=new ArrayList<>();
        // The filter keeps the repository's order.
        for (Book book:bks){
            if (book.getIsSm()){
                list.add(book);
            }
        }

        adapter = new SlideBookAdapter(this, list);
        mRecylerView.setAdapter(adapter);
        mRecylerView.setEmptyView(mEmptyView);
    }

    @Override
    protected void onEvent() {

        mRecylerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Book book = (Book) adapter.getItem(i);
                // Books that are not local open directly by id.
                if (book.isLocal() == false) {
                    ReadActivity.startActivity(SmBookActivity.this, book.getId(), book.getIsLocal());

                } else {


                    // A local book's id is used as a file path and is checked before opening.
                    File file = new File(book.getId());

                    if (file.exists()) {
                        ReadActivity.startActivity(SmBookActivity.this, book.getId(), book.getIsLocal());

                    } else {
                        ToastUtils.show("书籍已被移动位置或已损坏,请重新添加");

                    }

                }
            }
        });

        mRecylerView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(SmBookActivity.this,BacthActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmBookActivity.this.finish();
            }
        });

    }

}
