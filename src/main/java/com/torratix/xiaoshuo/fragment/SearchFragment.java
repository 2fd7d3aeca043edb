/*
 * Runs the search screen: hot-word chips come from SearchPresent into a flow layout, recent
 * keywords come from CacheManager into a list, and typed text drives a suggestion popup through a
 * 200 ms debounce. A popup item, a history row, a hot chip, the search button and the keyboard's
 * search action each open SearchActivity with the keyword as the "keyword" extra. All of these
 * except the history row first pass the keyword to saveKeyword, which persists it and redraws the
 * list. The presenter is created in initView and is then used by loadData, the debounce handler
 * and the click handlers. Tapping the search label slides it sideways to reveal the input, and
 * tapping the background slides it back.
 */
package com.torratix.xiaoshuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.ListPopupWindow;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hss01248.net.util.KeyboardUtil;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.AutoCompleteAdapter;
import com.torratix.xiaoshuo.adapter.SearchHistoryAdapter;
import com.torratix.xiaoshuo.activity.SearchActivity;
import com.torratix.xiaoshuo.base.BaseFragment;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bookshelf.CacheManager;
import com.torratix.xiaoshuo.util.DensityUtil;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.present.search.SearchPresent;
import com.torratix.xiaoshuo.present.search.SearchView;
import com.torratix.xiaoshuo.view.FlowLayout;
import com.torratix.xiaoshuo.view.MyListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Also serves as the SearchView the presenter reports to: hot words arrive in getHotSearchData and
 * suggestions arrive in queryKeyWord.
 */
public class SearchFragment extends BaseFragment implements View.OnClickListener, SearchView {
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_search_bg)
    LinearLayout ll_search_bg;
    @BindView(R.id.et_keyword)
    EditText et_keyword;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.fl_hot)
    FlowLayout fl_hot;
    @BindView(R.id.lv_local)
    MyListView lv_local;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.ll_clear)
    LinearLayout ll_clear;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.tv_search_1)
    TextView tv_search_1;
    /**
     * Hot-search page sent as a string to showHotSearch. It starts at 0 and is only ever
     * incremented, by one per tap on tv_change.
     */
    int hotPage = 0;

    /**
     * Backs the history adapter. loadData replaces it with the cached list when one exists;
     * otherwise it stays this empty list.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * The same list instance is given to suggestAdapter, so queryKeyWord refills it in place and
     * the adapter sees the new rows without being rebuilt.
     */
    private List<Book> suggestBooks = new ArrayList<>();
    SearchHistoryAdapter historyAdapter;
    AutoCompleteAdapter suggestAdapter;


    private ListPopupWindow suggestPopup;
    private SearchPresent presenter;

    /**
     * Message 0 reads the input text when it fires, not when it was posted, so after a burst of
     * typing only the latest text is queried.
     */
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    presenter.queryKeyWord(et_keyword.getText().toString());
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new SearchPresent(this);
        // Gives the keyboard a search action, which the editor-action listener in initData treats
        // as a submit.
        et_keyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // 8 dp converted to pixels for this screen's density, used for both the horizontal and
        // vertical gaps between chips.
        int spacing = DensityUtil.dp2px(8);
        fl_hot.setHorizontalSpacing(spacing);
        fl_hot.setVerticalSpacing(spacing);
        initSuggestPopup();
    }

    /**
     * Builds the suggestion dropdown anchored under ll_search_bg. The popup is shown later by
     * queryKeyWord, not here.
     */
    private void initSuggestPopup() {

        suggestAdapter = new AutoCompleteAdapter(getActivity(), suggestBooks);
        suggestPopup = new ListPopupWindow(getActivity());
        suggestPopup.setAdapter(suggestAdapter);
        suggestPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        suggestPopup.setHeight(ListPopupWindow.WRAP_CONTENT);
        suggestPopup.setAnchorView(ll_search_bg);
        suggestPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                suggestPopup.dismiss();
                // The keyword is taken from the text the row displays, not from suggestBooks, so
                // it matches exactly what the user tapped.
                String title = ((TextView) view.findViewById(R.id.tvAutoCompleteItem)).getText().toString();
                saveKeyword(title);
                KeyboardUtil.hideKeyboard(getActivity());
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("keyword", title);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        ll_search.setOnClickListener(this);
        ll_bg.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        lv_local.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // History taps skip saveKeyword, so choosing an old entry does not move it to the
                // top of the list.
                String keyword = historyAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
            }
        });

        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text schedules nothing. Otherwise each change cancels the pending message
                // and reposts it 200 ms later, so typing "abc" quickly sends one query, for "abc",
                // once typing pauses for 200 ms.
                if (s.length() > 0) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 200);
                }
            }
        });

        tv_search_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input shows a toast instead of searching. The untrimmed
                // text is what gets saved and sent.
                if (et_keyword.getText().toString().trim().length() > 0) {
                    saveKeyword(et_keyword.getText().toString());

                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("keyword", et_keyword.getText().toString());
                    startActivity(intent);
                } else {
                    ToastUtils.show("请输入搜索内容");
                }

            }
        });

        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is consumed by returning true. Other actions return
                // false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (et_keyword.getText().toString().trim().length() > 0) {

                        saveKeyword(et_keyword.getText().toString());

                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        intent.putExtra("keyword", et_keyword.getText().toString());
                        startActivity(intent);
                    } else {
                        ToastUtils.show("请输入搜索内容");
                    }
                    return true;
                }
                return false;

            }
        });
    }

    @Override
    protected void loadData() {
        // The reply comes back through getHotSearchData.
        presenter.showHotSearch(hotPage + "");

        // Without cached history the empty field list is kept, so the adapter is never given null.
        if (CacheManager.getInstance().getSearchHistory() != null) {
            historyList = CacheManager.getInstance().getSearchHistory();
        }
        historyAdapter = new SearchHistoryAdapter(getActivity(), historyList);
        lv_local.setAdapter(historyAdapter);
    }

    /**
     * 保存搜索记录，最多保留20条
     */
    private void saveKeyword(String keyword) {

        // Moves the keyword to the front. Earlier copies are removed before it is inserted at
        // index 0, so the list holds no duplicates and is ordered newest first: [b, a, c] plus a
        // gives [a, b, c].
        List<String> localKeys = CacheManager.getInstance().getSearchHistory();
        if (localKeys == null) {
            localKeys = new ArrayList<>();
            localKeys.add(keyword);
        } else {
            Iterator<String> it = localKeys.iterator();
            while (it.hasNext()) {
                String query = it.next();
                if (TextUtils.equals(keyword, query)) {
                    it.remove();
                }
            }
            localKeys.add(0, keyword);
        }
        int size = localKeys.size();
        if (size > 20) {
            // Removing from the end backwards keeps each index valid. With 22 entries, indexes 21
            // and 20 are dropped, leaving the 20 newest.
            for (int i = size - 1; i >= 20; i--) {
                localKeys.remove(i);
            }
        }

        // The list must be persisted first, because refreshHistory reads the history back from the
        // cache rather than using localKeys.
        CacheManager.getInstance().saveSearchHistory(localKeys);

        refreshHistory();
    }

    /**
     * Rebuilds the adapter's rows from the cache. A missing or empty cache leaves the list blank,
     * which is how a clear via ll_clear appears on screen.
     */
    private void refreshHistory() {
        List<String> localKeys = CacheManager.getInstance().getSearchHistory();
        historyAdapter.clearData();
        if (localKeys != null && localKeys.size() > 0) {
            historyAdapter.addData(localKeys);
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // The label passes the negated left offset of ll_search, the background the offset.
                startSlideAnimation(-ll_search.getLeft());
                break;
            case R.id.ll_bg:
                // A positive offset makes onAnimationEnd hide the input bar.
                startSlideAnimation(ll_search.getLeft());
                break;
            case R.id.tv_change:
                // Each tap asks for the next page.
                hotPage = hotPage + 1;
                presenter.showHotSearch(hotPage + "");
                break;
            case R.id.ll_clear:
                // The cache is cleared first so that refreshHistory reads back nothing.
                CacheManager.getInstance().clearSearchHistory();
                refreshHistory();
                break;
        }

    }

    /**
     * 进入动画 退出动画
     */
    public void startSlideAnimation(final float xPostion) {
        // Moves ll_search horizontally by xPostion pixels from its laid-out place. Only X changes.
        TranslateAnimation mAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, xPostion,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f
        );
        mAnimation.setDuration(500);

        // Keeps ll_search drawn at the end offset instead of snapping back when the 500 ms end.
        mAnimation.setFillAfter(true);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The sign picks the outcome. A positive offset hides the input bar; zero or a
                // negative offset clears the input, focuses it, shows the bar and raises the
                // keyboard. With getLeft() at 40 px, a label tap passes -40 and opens the input;
                // at 0, both taps pass 0 and both open it.
                if (xPostion > 0) {
                    ll_search_bg.setVisibility(View.GONE);
                } else {
                    et_keyword.setText("");
                    et_keyword.setSelection(0);
                    et_keyword.requestFocus();// 获取焦点
                    ll_search_bg.setVisibility(View.VISIBLE);
                    KeyboardUtil.showKeyboard(getActivity());
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ll_search.startAnimation(mAnimation);

    }

    /**
     * 绑定热门搜索 点击监听器
     */
    public void bindHotWord(final TextView textView, String value) {
        // The keyword is the chip's own text, read at click time, so it is the book name shown on
        // the chip.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveKeyword(textView.getText().toString());
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("keyword", textView.getText().toString());
                startActivity(intent);
            }
        });
    }

    // 随机颜色
    int getRandomColor() {
        // Returns one entry of the customizedColors array at a uniformly random index. nextInt
        // needs a positive bound, so the array must hold at least one colour.
        int[] colors = getResources().getIntArray(R.array.customizedColors);
        return colors[new Random().nextInt(colors.length)];
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending debounce message, because once the presenter is nulled just below, a
        // late message 0 would have no presenter to query.
        handler.removeMessages(0);
        presenter=null;
    }

    /**
     * 记载热门搜索
     */
    @Override
    public void getHotSearchData(List<Book> data) {
        // Hot words that arrive after the screen closed find the views unbound.
        if (fl_hot == null) {
            return;
        }

        // Drops the previous page's chips, so each reply replaces the set rather than adding to
        // it.
        if (fl_hot.getChildCount() > 0) {
            fl_hot.removeAllViews();
        }

        int N = data.size();
        for (int i = 0; i < N; i++) {
            TextView textView = new TextView(getActivity());
            Book word = data.get(i);
            textView.setText(word.novel.getName());
            // The side padding of 15 dp and vertical padding of 5 dp are converted to pixels so
            // chips keep the same physical size on every density.
            int padding = DensityUtil.dp2px(15);
            int paddingv = DensityUtil.dp2px(5);
            textView.setPadding(padding, paddingv, padding, paddingv);
            textView.setTextColor(getRandomColor());
            textView.setBackgroundResource(R.drawable.hot_shape);
            bindHotWord(textView, word.novel.getId());
            fl_hot.addView(textView);
        }

    }

    @Override
    public void queryKeyWord(List<Book> data) {
        // Refills the shared list in place and opens the popup only if it is not already showing,
        // so later results update the open popup. An empty result still opens the popup, with no
        // rows.
        suggestBooks.clear();
        suggestBooks.addAll(data);
        suggestAdapter.notifyDataSetChanged();
        if (!suggestPopup.isShowing()) {
            suggestPopup.show();
        }
    }

    /**
     * Author results and the no-data signal cause no change on this screen.
     */
    @Override
    public void queryAuthor(List<Book> data) {

    }

    @Override
    public void nodata() {

    }


}
