/*
 * Shows a paged list of books for one category, fetched through TypeInfoPresenter with the fixed
 * string "monthvisit". Pulling down calls onRefresh, which resets page to 1, and pulling up calls
 * onLoadMore, which advances page. The presenter answers through showData, which moves the work
 * onto the layout's UI queue and then replaces or extends the shared books list that the adapter
 * displays. Tapping a row opens BookDetailActivity.
 */
package com.torratix.xiaoshuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.BookDetailActivity;
import com.torratix.xiaoshuo.adapter.RankInfoAdapter;
import com.torratix.xiaoshuo.base.BaseFragment;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.present.type.TypeInfoPresenter;
import com.torratix.xiaoshuo.present.type.TypeInfoView;

import java.util.ArrayList;
import java.util.List;

//本月热门
public class MouthFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, com.aspsine.swipetoloadlayout.OnRefreshListener,TypeInfoView {

  /**
   * Read once from getArguments() under the key "category" and sent unchanged with every page
   * request.
   */
  String category;
    TypeInfoPresenter presenter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView swipe_target;
    /**
     * Page counter starting at 1. Only onRefresh resets it and only onLoadMore raises it, so after
     * a refresh and two loads it is 3.
     */
    int page =1;
    /**
     * The adapter is given this same list object in initView, so the list is changed in place and
     * never reassigned.
     */
    List<Book> books = new ArrayList<> ();
    RankInfoAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_total;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new TypeInfoPresenter(this);
        // The fragment must be created with an arguments bundle, or this call fails.
        category = getArguments().getString("category");
        adapter = new RankInfoAdapter(getActivity(),books);
        swipe_target.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        /**
         * 设置下拉、上拉监听
         */
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(true);

/**
 * 绑定点击事件
 */
        swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Book book = adapter.getItem(position);
                //传值跳转
                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                // Only the novel id is passed on, under the extra key "novelid".
                intent.putExtra("novelid", book.novel.getId());

                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        //首次是下拉刷新
        swipeToLoadLayout.setRefreshing(true);
    }

    //下拉刷新：从第一页重新加载
    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);

        page = 1;

        // page+"" turns the counter into text, so the first request sends "1".
        presenter.getData(category,"monthvisit",page+"");
    }

    //上拉加载下一页
    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(true);
        page++;
        presenter.getData(category,"monthvisit",page+"");
    }

    @Override
    public void showData(final List<Book> data) {
        //刷新时替换列表数据，加载更多时追加
        // A page that arrives after the screen closed finds the views unbound.
        if (swipeToLoadLayout == null) {
            return;
        }
        // View.post runs the update on the UI thread's queue, so showData may be called from
        // another thread.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                // The views are unbound when the screen closed before this ran.
                if (swipeToLoadLayout == null) {
                    return;
                }
                // Whether the list is replaced or appended depends only on isRefreshing(), read at the moment
                // the posted code runs.
                if (swipeToLoadLayout.isRefreshing()){
                    swipeToLoadLayout.setRefreshing(false);
                    books.clear();
                    books.addAll(data);
                }else {
                    swipeToLoadLayout.setLoadingMore(false);
                    books.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }

        });

    }
}
