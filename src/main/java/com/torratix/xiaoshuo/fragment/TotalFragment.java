/*
 * Lists one category's books ranked by "allvisit" in a pull-to-refresh, load-more list, and opens
 * BookDetailActivity with the novel id on a tap. loadData sends no request itself; it puts the
 * layout into the refreshing state. Requests go out from onRefresh, which resets the page to 1,
 * and from onLoadMore, which moves to the next page. The presenter answers through showData, which
 * posts to the layout and either replaces or extends books, the list the adapter shares.
 */
package com.torratix.xiaoshuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.RankInfoAdapter;
import com.torratix.xiaoshuo.activity.BookDetailActivity;
import com.torratix.xiaoshuo.base.BaseFragment;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.present.type.TypeInfoPresenter;
import com.torratix.xiaoshuo.present.type.TypeInfoView;

import java.util.ArrayList;
import java.util.List;

public class TotalFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, TypeInfoView {
    @BindView(R.id.swipe_target)
    ListView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    TypeInfoPresenter presenter;
    /**
     * Set from the "category" argument in initView, so the fragment must be created with arguments
     * carrying it.
     */
    String category;

    RankInfoAdapter adapter;
    /**
     * Page numbers start at 1. onRefresh() resets to 1 and onLoadMore() advances by one before each request.
     */
    int page = 1;

    /**
     * Shared with the adapter; showData changes this same list and then notifies.
     */
    List<Book> books = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_total;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        presenter = new TypeInfoPresenter(this);

        category = getArguments().getString("category");

        adapter = new RankInfoAdapter(getActivity(), books);
        swipe_target.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Without this, onLoadMore would not be reached by pulling up at the end of the list.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Book book = adapter.getItem(position);

                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                // Passes the tapped book's novel id under "novelid" to the detail screen.
                intent.putExtra("novelid", book.novel.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {

        // Sets the refreshing state that showData later checks to decide between replacing and
        // appending.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        // Page 1 is the first page; a reply that arrives while refreshing replaces the list.
        page = 1;
        presenter.getData(category, "allvisit", page + "");

    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(true);
        // The page is incremented before the request, so from page 1 the first load-more asks for
        // page 2.
        page++;
        presenter.getData(category, "allvisit", page + "");
    }

    @Override
    public void showData(final List<Book> data) {
        // Updates run through post on the layout's queue. The null check skips them when the views
        // were unbound before the runnable ran.
        // A page that arrives after the screen closed finds the views unbound.
        if (swipeToLoadLayout == null) {
            return;
        }
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                if (swipeToLoadLayout != null) {
                    // When isRefreshing() is true the list is cleared before adding. Otherwise the new page
                    // is appended after the rows already shown.
                    if (swipeToLoadLayout.isRefreshing()) {
                        swipeToLoadLayout.setRefreshing(false);
                        books.clear();
                        books.addAll(data);
                    } else {
                        swipeToLoadLayout.setLoadingMore(false);
                        books.addAll(data);
                    }
                    // One notify covers both the replace and the append.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
