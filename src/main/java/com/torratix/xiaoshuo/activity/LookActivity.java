/*
 * Lists the stored reading history and lets the user clear it or open a book's detail page.
 * onInitView loads records from BookRepository's getLooksByLastTime, drops those whose getIsSm()
 * is true and hands the rest to a LookAdapter. onEvent then wires the back arrow, the right-hand
 * clear text and list taps, and all of them work on that shared adapter.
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
import com.torratix.xiaoshuo.adapter.LookAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.support.Look;
import com.torratix.xiaoshuo.bookshelf.BookRepository;

import java.util.ArrayList;
import java.util.List;

public class LookActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.lv_data)
    ListView lv_data;
    /**
     * Created in onInitView and used by the clear and item-click listeners, so onInitView must run
     * before any of those clicks.
     */
    LookAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_look;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("浏览记录");
        tv_right.setText("清空");
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        // Only records with getIsSm() false reach the adapter; an empty result just shows an empty
        // list.
        List<Look> data = BookRepository.getInstance().getLooksByLastTime();
        List<Look> listToShow = new ArrayList<>();
        for (Look look :data){
            if (!look.getIsSm()){
                listToShow.add(look);
            }
        }
        adapter=new LookAdapter(this,listToShow);
        lv_data.setAdapter(adapter);
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes every Look row and then re-queries; the new list goes to the adapter
                // without the getIsSm filter used in onInitView, and notifyDataSetChanged redraws
                // it.
                BookRepository.getInstance().getDaoSession().getLookDao().deleteAll();
                List<Look> data = BookRepository.getInstance().getLooksByLastTime();
                adapter.updateData(data);
                adapter.notifyDataSetChanged();
            }
        });
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's current list, which is the filtered one from
                // onInitView until the clear button replaces it.
                Look look = adapter.getItem(i);
                Intent intent = new Intent(LookActivity.this,BookDetailActivity.class);
                // The record's id reaches BookDetailActivity under the key "novelid".
                intent.putExtra("novelid",look.getId());
                startActivity(intent);
            }
        });
    }
}
