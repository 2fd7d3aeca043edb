/*
 * Shows search results for a keyword passed in the launching `Intent`, with two tabs: book name
 * and author. `onInitView` reads the `keyword` and `type` extras, picks a tab with `setSelect` and
 * asks `SearchPresent` for results. The presenter answers through the `SearchView` callbacks,
 * which refill `list`, refresh `RankInfoAdapter` and close the `LoadingDialog`. Tapping a row
 * opens `BookDetailActivity` with the book's novel id.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.RankInfoAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.present.search.SearchPresent;
import com.torratix.xiaoshuo.present.search.SearchView;
import com.torratix.xiaoshuo.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.empty_view)
    View mEmptyView;

    @BindView(R.id.tv_book_name)
    TextView bookName;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.v2)
    View v2;
    SearchPresent present;
    @BindView(R.id.ll_author)
    LinearLayout ll_author;
    @BindView(R.id.ll_book)
    LinearLayout ll_book;
    LoadingDialog dialog;
    RankInfoAdapter adapter;
    String keyword;
    /**
     * A value of 0 means search by book name, and any other value means search by author; it is
     * read from the `Intent`, defaulting to 0.
     */
    int type = 0;
    /**
     * Backing list given to the adapter; the callbacks clear and refill it in place rather than
     * replacing the object.
     */
    private List<Book> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("搜索结果");
        iv_back.setVisibility(View.VISIBLE);
        // Shown before the first query and again on each tab switch; dismissed by `queryKeyWord`,
        // `queryAuthor` or `nodata`.
        dialog=new LoadingDialog(this);
        dialog.show();
        adapter = new RankInfoAdapter(this, list);
        Intent intent = getIntent();
        keyword = intent.getStringExtra("keyword");
        type = intent.getIntExtra("type", 0);
        // The adapter's rank mode follows the tab, 0 for book name and 1 for author.
        adapter.setRank(type);
        lv_data.setAdapter(adapter);
        present = new SearchPresent(this);
        if (type == 0) {
            setSelect(bookName, v1);
            present.queryKeyWord(keyword);
        } else {
            setSelect(tv_author, v2);
            present.queryAuthor(keyword);
        }
        lv_data.setEmptyView(mEmptyView);
    }

    /**
     * Greys both tab labels and hides both underlines, then highlights only the given pair, so
     * exactly one underline is visible afterwards.
     */
    public void setSelect(TextView tv, View v) {
        bookName.setTextColor(getResources().getColor(R.color.gray_text_color));
        tv_author.setTextColor(getResources().getColor(R.color.gray_text_color));
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        v.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped book's novel must be non-null, since its id is passed to the
                // detail screen.
                Book bean = adapter.getItem(position);

                Intent intent = new Intent(SearchActivity.this, BookDetailActivity.class);
                intent.putExtra("novelid", bean.novel.getId());
                startActivity(intent);
            }
        });
        ll_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A hidden underline means this tab is not active, so tapping the active tab sends
                // no repeat query.
                if (v1.getVisibility() == View.GONE) {
                    adapter.setRank(0);
                    dialog.show();
                    setSelect(bookName, v1);
                    present.queryKeyWord(keyword);
                }
            }
        });
        ll_author.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (v2.getVisibility() == View.GONE) {
                    adapter.setRank(1);
                    dialog.show();
                    setSelect(tv_author, v2);
                    present.queryAuthor(keyword);
                }
            }
        });
    }

    @Override
    public void getHotSearchData(List<Book> list) {

    }

    @Override
    public void queryKeyWord(List<Book> list) {
        // Visibility is toggled by hand so the list reappears after an earlier `nodata` hid it.
        mEmptyView.setVisibility(View.GONE);
        lv_data.setVisibility(View.VISIBLE);
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    @Override
    public void queryAuthor(List<Book> list) {
        mEmptyView.setVisibility(View.GONE);
        lv_data.setVisibility(View.VISIBLE);
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    @Override
    public void nodata() {
        dialog.dismiss();
        mEmptyView.setVisibility(View.VISIBLE);
        lv_data.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter reference once the screen is destroyed.
        present = null;
    }
}
