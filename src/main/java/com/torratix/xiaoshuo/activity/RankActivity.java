/*
 * Shows two rank lists side by side from one FindPresenter request. showRank fills both lists, and
 * a click opens the detail screen for the chosen list's key.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.RankData;
import com.torratix.xiaoshuo.present.find.FindPresenter;
import com.torratix.xiaoshuo.present.find.FindView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜：男生榜与女生榜，点击进入榜单详情
 */
public class RankActivity extends BaseActivity implements FindView {
    ListView lv_boy;
    ListView lv_girl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("排行榜");
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        lv_boy = findViewById(R.id.lv_boy);
        lv_girl = findViewById(R.id.lv_girl);
        // Results arrive through showRank.
        new FindPresenter(this).getRank();
    }

    @Override
    protected void onEvent() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showRank(List<RankData> boy, List<RankData> girl) {
        bind(lv_boy, boy);
        bind(lv_girl, girl);
    }

    /**
     * names is built in the same order as ranks, so a row position indexes both lists; row 2 opens
     * ranks.get(2).key with the title ranks.get(2).name.
     */
    private void bind(ListView listView, final List<RankData> ranks) {
        List<String> names = new ArrayList<>();
        for (RankData rank : ranks) {
            // Only the name is shown; the key travels with the click.
            names.add(rank.name);
        }
        // A fresh adapter is made each call, so a second showRank replaces the rows entirely.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_rank, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RankActivity.this, RankInfoActivity.class);
                // key and title are the extras RankInfoActivity reads.
                intent.putExtra("key", ranks.get(position).key);
                intent.putExtra("title", ranks.get(position).name);
                startActivity(intent);
            }
        });
    }
}
