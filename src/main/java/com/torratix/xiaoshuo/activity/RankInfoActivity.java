/*
 * Shows the books in one ranking list, fetched by its key through RankPresenter, and opens a
 * book's detail on click. The adapter is built over books, and showData refills that same list
 * before notifying.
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
import com.torratix.xiaoshuo.adapter.RankInfoAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.present.rank.RankPresenter;
import com.torratix.xiaoshuo.present.rank.RankView;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单详情：extra "key" 为榜单标识，"title" 为榜单名
 */
public class RankInfoActivity extends BaseActivity implements RankView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lv_data)
    ListView lv_data;
    RankInfoAdapter adapter;
    List<Book> books = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_info;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText(getIntent().getStringExtra("title"));
        iv_back.setVisibility(View.VISIBLE);
        adapter = new RankInfoAdapter(this, books);
        // Set before the adapter is attached, so the first draw already uses it.
        adapter.setRank(1);
        lv_data.setAdapter(adapter);
        // Results come back in showData; a missing key extra is passed as null.
        new RankPresenter(this).getData(getIntent().getStringExtra("key"));
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RankInfoActivity.this, BookDetailActivity.class);
                // The detail screen receives the novel's id under novelid.
                intent.putExtra("novelid", adapter.getItem(position).novel.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showData(List<Book> bean) {
        // Cleared and refilled in place because the adapter holds this list; a second result
        // replaces the first.
        books.clear();
        books.addAll(bean);
        adapter.notifyDataSetChanged();
    }
}
