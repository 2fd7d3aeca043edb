/*
 * Shows the category list and opens a category's ranking screen on tap. TypePresenter is given
 * this activity as its view and reports results through showType, which refills the types list
 * that TypeAdapter was built on. A row click reads that same list by position and passes the
 * category id and name on as the "category" and "title" extras.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.TypeAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.TypeBean;
import com.torratix.xiaoshuo.present.type.TypePresenter;
import com.torratix.xiaoshuo.present.type.TypeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表，点击进入该分类的书籍（总榜/周榜/月榜）
 */
public class TypeActivity extends BaseActivity implements TypeView {
    ListView lv_data;
    TypeAdapter adapter;
    /**
     * Shared with the adapter, so it is only cleared and refilled in place, never replaced by
     * another list.
     */
    List<TypeBean> types = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("分类");
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        lv_data = findViewById(R.id.lv_data);
        adapter = new TypeAdapter(this, types);
        lv_data.setAdapter(adapter);
        // The result arrives through showType below; the adapter already exists by now, so the
        // refill can notify it.
        new TypePresenter(this).showType();
    }

    @Override
    protected void onEvent() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uses lv_data, which is assigned in onInitView, so this must run after it.
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TypeBean type = types.get(position);
                Intent intent = new Intent(TypeActivity.this, TypeInfoActivity.class);
                intent.putExtra("category", type.id);
                intent.putExtra("title", type.name);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showType(List<TypeBean> list) {
        // Clearing first drops entries from an earlier load before the new ones are added.
        types.clear();
        types.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
