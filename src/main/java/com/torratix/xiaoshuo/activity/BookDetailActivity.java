/*
 * Shows one novel's detail screen, where the user can shelve it, share it, open one of its
 * sources, search the web for it or jump to a similar book. onInitView reads the "novelid" extra,
 * asks the presenter for the search provider and calls onRefresh, which shows a loading dialog and
 * requests the book. The presenter is built with this activity as its BookDetailView and answers
 * through the show* callbacks. showBookInfo stores the result in bookInfo, which the shelf button,
 * share button, source adapter and history record all read, and then requests similar books and
 * the source list. cancleLoadView posts a delayed handler message that closes the dialog and shows
 * a network error.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.SourceBeanAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.SearchSource;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.bean.support.Look;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.util.LoadingDialog2;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.present.bookdetail.BookDetailPresenter;
import com.torratix.xiaoshuo.present.bookdetail.BookDetailView;
import com.torratix.xiaoshuo.view.GuideHelper;
import com.torratix.xiaoshuo.view.MyListView;
import com.torratix.xiaoshuo.view.ServiceDialog;
import com.torratix.xiaoshuo.view.dialog.LoadingDialog;
import com.torratix.xiaoshuo.view.dialog.ShareDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class BookDetailActivity extends BaseActivity implements View.OnClickListener, BookDetailView {

    @BindView(R.id.iv_book_icon)
    SimpleDraweeView iv_book_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_show)
    ImageView tv_show;
    @BindView(R.id.tv_data_more)
    TextView tv_data_more;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_jieshao)
    TextView tv_jieshao;

    @BindView(R.id.swipe_target)
    ScrollView swipe_target;
    /**
     * Overriding dispatchMessage rather than handleMessage puts every message through this switch.
     * Only what == 0 does anything: it closes the current loading dialog and shows the
     * network-error toast. Any other code is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LoadingDialog2.dismiss(dialog);
                    ToastUtils.show("网络异常");
                    break;
            }
        }
    };
    @BindView(R.id.tv_jieshao2)
    TextView tv_jieshao2;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_service_down)
    ImageView tv_service_down;
    /**
     * Zero means the service text has not been measured yet. The first showBookInfo that sees a
     * nonzero line count records it and clamps the view to three lines. If the view has no layout
     * yet, getLineCount returns 0, so the step repeats on the next showBookInfo.
     */
    int serverLine = 0;
    @BindView(R.id.lv_net)
    MyListView lv_net;
    SourceBeanAdapter sourceAdapter;
    @BindView(R.id.ll_book_1)
    LinearLayout ll_book_1;
    @BindView(R.id.ll_book_2)
    LinearLayout ll_book_2;
    @BindView(R.id.ll_book_3)
    LinearLayout ll_book_3;
    @BindView(R.id.ll_book_4)
    LinearLayout ll_book_4;
    @BindView(R.id.iv_book_1)
    SimpleDraweeView iv_book_1;
    @BindView(R.id.iv_book_2)
    SimpleDraweeView iv_book_2;
    @BindView(R.id.iv_book_3)
    SimpleDraweeView iv_book_3;
    @BindView(R.id.iv_book_4)
    SimpleDraweeView iv_book_4;
    @BindView(R.id.tv_book_name1)
    TextView tv_book_name1;
    @BindView(R.id.tv_book_name2)
    TextView tv_book_name2;
    @BindView(R.id.tv_book_name3)
    TextView tv_book_name3;
    @BindView(R.id.tv_book_name4)
    TextView tv_book_name4;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_keyword)
    TextView et_keyword;
    @BindView(R.id.tv_search_name)
    TextView tv_search_name;
    /**
     * sources is the list handed to the adapter's constructor, and showSource refills it with at
     * most three entries. sources_more holds the full list from the last showSource and starts as
     * an empty list.
     */
    List<SourceBean> sources = new ArrayList<>();
    List<SourceBean> sources_more = new ArrayList<>();
    /**
     * Query prefix that gets the encoded novel name appended. showSearch replaces it with the URL
     * of the matching search provider.
     */
    String search_Link = "http://www.baidu.com/s?ie=UTF-8&wd=";
    /**
     * Static handle to the live instance. It is set in onInitView and cleared in onDestroy, so it
     * is null while no detail screen exists.
     */
    public static BookDetailActivity bookDetailActivity;
    String novelid;
    GuideHelper easyGuide;
    /**
     * Stays null until showBookInfo receives a non-null book. The shelf and share handlers check
     * for that before using it.
     */
    Book bookInfo;
    public LoadingDialog loadingDialog;
    /**
     * Loading dialog created anew by each onRefresh. It is closed by showBookInfo, by handler
     * message 0 or by onDestroy.
     */
    Dialog dialog;
    ShareDialog shareDialog;
    private BookDetailPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void onEvent() {
        // Every view wired here is dispatched by view id in onClick. Source rows and similar-book
        // tiles get their own listeners elsewhere.
        tv_add.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_service_down.setOnClickListener(this);
        tv_show.setOnClickListener(this);
        tv_data_more.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_author.setOnClickListener(this);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        bookDetailActivity = this;
        loadingDialog = new LoadingDialog(this);
        tv_title.setText("详情");
        iv_share.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);

        // The book id comes only from this intent extra. A similar-book tap later overwrites it
        // before refreshing.
        novelid = getIntent().getStringExtra("novelid");
        mPresenter = new BookDetailPresenter(this);
        // The adapter is bound to the still-empty sources list so that showSource can fill it
        // later. Row taps open bookInfo at the chosen source.
        sourceAdapter = new SourceBeanAdapter(this, sources);
        lv_net.setAdapter(sourceAdapter);
        lv_net.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SourceBean source = (SourceBean) adapterView.getItemAtPosition(i);
                sourceAdapter.openBook(bookInfo, source);
            }
        });
        // The search provider is requested before the book. The search panel is only shown if the
        // source list turns out empty.
        mPresenter.getSearchMethod();
        onRefresh();
    }

    /**
     * Runs on every return to this screen, because the shelf may have changed elsewhere. It closes
     * a leftover loading dialog and resyncs the shelf button. On the first start bookInfo is still
     * null, so initColloect does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        initColloect();
    }

    @Override
    protected void processLogic() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Starts a search for the shown author name, with type 1 passed along to
            // SearchActivity.
            case R.id.tv_author:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("keyword", tv_author.getText().toString());
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_show:
                // Both intro views hold the same text. This swaps which one is visible and flips
                // the arrow icon to match.
                if (tv_jieshao.getVisibility() == View.GONE) {
                    tv_jieshao.setVisibility(View.VISIBLE);
                    tv_jieshao2.setVisibility(View.GONE);
                    tv_show.setImageResource(R.mipmap.xia1);
                } else {
                    tv_jieshao2.setVisibility(View.VISIBLE);
                    tv_jieshao.setVisibility(View.GONE);
                    tv_show.setImageResource(R.mipmap.shang1);
                }
                break;
            case R.id.tv_add:
                // Acts only once a book with a latest chapter has loaded. The novel's fields are
                // copied into the flat fields the shelf stores before saving or removing it.
                if (bookInfo != null && bookInfo.last != null) {
                    bookInfo.id = bookInfo.novel.getId();
                    bookInfo.setSiteid(bookInfo.source.getSiteid());
                    bookInfo.novel_name = bookInfo.novel.getName();
                    bookInfo.novel_cover = bookInfo.novel.getCover();
                    bookInfo.setInitial(bookInfo.novel.getInitial());
                    bookInfo.last_time = bookInfo.last.time;
                    bookInfo.last_name = bookInfo.last.name;
                    User user = BookRepository.getInstance().getUser();
                    // The button text decides the action. "从书架移除" means the book is shelved. Both
                    // "添加到书架", set after a removal, and "收藏到书架", set by initColloect, lead to the
                    // add branch.
                    if (tv_add.getText().toString().equals("从书架移除")) {
                        // The local copy is deleted in both branches. A signed-in user's book is
                        // also removed through the presenter by id.
                        if (user == null) {
                            BookRepository.getInstance().deleteBookById(bookInfo.id);
                        } else {
                            BookRepository.getInstance().deleteBookById(bookInfo.id);
                            mPresenter.removeBook(bookInfo.getId());
                        }

                        tv_add.setText("添加到书架");
                        ToastUtils.show("移除成功");
                        bookInfo.setIsCollect(false);
                        tv_add.setBackgroundResource(R.drawable.shoucang_shape);

                    } else {
                        bookInfo.setIsCollect(true);
                        // Guests get a local save here. For a signed-in user the book goes only to
                        // presenter.addBook.
                        if (user == null) {
                            BookRepository.getInstance().saveBook(bookInfo);
                        } else {
                            mPresenter.addBook(bookInfo);
                        }
                        tv_add.setText("从书架移除");
                        ToastUtils.show("收藏成功");
                        tv_add.setBackgroundResource(R.drawable.shoucang_gray_shape);
                    }
                }
                break;
            case R.id.tv_data_more:
                // With three or fewer sources shown, the first tap clears the short list and gives
                // the adapter the full list. Example: five sources show three rows at first, and
                // one tap passes all five. With more than three shown, only a toast appears.
                if (sources.size() > 3) {
                    ToastUtils.show("暂无更多信息");
                } else {
                    sources.clear();
                    sourceAdapter.setSources(sources_more);
                }
                break;

            case R.id.tv_search:
                Intent searchIntent = new Intent(this, MyHtmlActivity.class);
                // Builds the search URL by appending the URL-encoded keyword text, which is the
                // novel name from showBookInfo, to search_Link. Example: with the default prefix
                // and keyword "X Y", the URL ends in "wd=X%20Y".
                searchIntent.putExtra("url", search_Link + Uri.encode(et_keyword.getText().toString()));
                // Unlike the shelf and share handlers, this reads bookInfo.novel directly for the
                // page title and id.
                searchIntent.putExtra("title", bookInfo.novel.getName());
                searchIntent.putExtra("id", bookInfo.novel.getId());
                startActivity(searchIntent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // shareDialog is created in showBookInfo right after bookInfo is set, so a
                // non-null bookInfo means the dialog exists.
                if (bookInfo != null) {
                    shareDialog.show();
                } else {
                    ToastUtils.show("正在加载书籍...");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Also called when a similar book is tapped, after novelid has been changed, so the screen
     * reloads in place.
     */
    public void onRefresh() {
        dialog = LoadingDialog2.show(this, null);
        mPresenter.getBookInfo(novelid);
    }


    @Override
    public void showBookInfo(Book entity, boolean isCache) {
        // A null book changes nothing, and the loading dialog stays open until the delayed error
        // message or onDestroy closes it.
        if (entity != null) {
            et_keyword.setText(entity.novel.getName());
            entity.id = entity.novel.getId();
            // bookInfo is assigned before setBook, saveLook and initColloect, because all three
            // read it.
            this.bookInfo = entity;
            bookInfo.id = entity.novel.getId();
            bookInfo.novel_name = entity.novel.getName();
            bookInfo.novel_cover = entity.novel.getCover();
            bookInfo.setInitial(entity.novel.getInitial());
            // Without a latest chapter the chapter fields become empty strings. That also keeps
            // the shelf button inert, since it requires last.
            if (entity.last != null) {
                bookInfo.last_time = entity.last.time;
                bookInfo.last_name = entity.last.name;
            } else {
                this.bookInfo.last_time = "";
                this.bookInfo.last_name = "";
            }
            sourceAdapter.setBook(bookInfo);
            saveLook(bookInfo);
            shareDialog = new ShareDialog(this);

            initColloect();
            tv_jieshao.setVisibility(View.VISIBLE);
            tv_jieshao2.setVisibility(View.GONE);
            tv_show.setImageResource(R.mipmap.xia1);
            LoadingDialog2.dismiss(dialog);

            // Requests four similar books by novel name, one per tile in showSameBook.
            mPresenter.showSame(entity.novel.getName(), "4");
            PreferenceUtil.getInstance().getBoolean(entity.id, false);

            // The service dialog is shown only for a fresh load, not a cached one, and only while
            // the "isFirst" preference is false or unset.
            if ((!PreferenceUtil.getInstance().getBoolean("isFirst", false)) && !isCache) {

                showServiceDialog();
            }

            // The source list is requested by the screen's novelid, not by the id read from the
            // book.
            mPresenter.showSource(novelid);
            iv_book_icon.setImageURI(Uri.parse(entity.novel.getCover()));
            tv_name.setText(entity.novel.getName());
            tv_author.setText(entity.author.name);
            tv_type.setText(entity.category.name);
            tv_status.setText("连载中");
            // Example: a site named A on host a.com shows as "来源:A(a.com)".
            tv_source.setText("来源:" + entity.source.getSitename() + "(" + entity.source.getSitehost() + ")");
            tv_jieshao.setText(entity.novel.getIntro());
            tv_jieshao2.setText(entity.novel.getIntro());
            swipe_target.smoothScrollTo(0, 0);
            swipe_target.setVisibility(View.VISIBLE);
            if (serverLine == 0) {
                serverLine = tv_service.getLineCount();
                tv_service.setMaxLines(3);
                tv_service.setEllipsize(TextUtils.TruncateAt.END);

            }

        }
    }

    /**
     * 记入浏览记录；私密书架上的书记为私密，浏览记录里不显示
     */
    private void saveLook(Book book) {
        // The stored shelf copy is looked up so that a privately shelved book's getIsSm flag
        // carries into the history entry. A book that is not shelved is recorded as not private. A
        // missing source gives a null site id.
        Book stored = BookRepository.getInstance().getBookById(book.id);
        BookRepository.getInstance().saveLook(new Look(book.id, book.name, book.category_id, book.last_id,
                book.source == null ? null : book.source.getSiteid(), book.novel_name, book.novel_cover,
                book.last_time, book.last_name, book.initial, false, false, null, null, false, false,
                stored != null && stored.getIsSm(), false, null, 0, null));
    }

    /**
     * A stored copy marked collected shows the remove label on a gray background. No stored copy,
     * or one that is not collected, shows the add label.
     */
    private void initColloect() {
        if (bookInfo != null) {
            Book book = BookRepository.getInstance().getBookById(bookInfo.id);
            if (book != null && book.isCollect) {
                tv_add.setText("从书架移除");
                tv_add.setBackgroundResource(R.drawable.shoucang_gray_shape);
            } else {
                tv_add.setText("收藏到书架");
                tv_add.setBackgroundResource(R.drawable.shoucang_shape);
            }
        }
    }

    @Override
    public void showSameBook(List<Book> entities) {
        // The views are checked before use, so the update is skipped when any tile view is null.
        if (iv_book_1 != null && iv_book_2 != null && iv_book_3 != null && iv_book_4 != null &&
                tv_book_name1 != null && tv_book_name2 != null &&
                tv_book_name3 != null && tv_book_name4 != null &&
                ll_book_1 != null && ll_book_2 != null && ll_book_3 != null && ll_book_4 != null) {
            if (entities != null) {
                // Lists of one to four books fill that many tiles and bind their taps. Unused
                // tiles are made INVISIBLE, so they still hold their space. Example: two books
                // show tiles 1 and 2 and hide 3 and 4. An empty list or one with more than four
                // leaves the tiles as they were.
                if (entities.size() == 1) {
                    // A missing novel gives an empty cover URI and an empty name.
                    iv_book_1.setImageURI(Uri.parse(entities.get(0).novel == null ? "" : entities.get(0).novel.getCover()));
                    tv_book_name1.setText(entities.get(0).novel == null ? "" : entities.get(0).novel.getName());
                    setonClick(ll_book_1, entities.get(0));
                    ll_book_1.setVisibility(View.VISIBLE);
                    ll_book_2.setVisibility(View.INVISIBLE);
                    ll_book_3.setVisibility(View.INVISIBLE);
                    ll_book_4.setVisibility(View.INVISIBLE);
                } else if (entities.size() == 2) {
                    iv_book_1.setImageURI(Uri.parse(entities.get(0).novel == null ? "" : entities.get(0).novel.getCover()));
                    iv_book_2.setImageURI(Uri.parse(entities.get(1).novel == null ? "" : entities.get(1).novel.getCover()));
                    tv_book_name1.setText(entities.get(0).novel == null ? "" : entities.get(0).novel.getName());
                    tv_book_name2.setText(entities.get(1).novel == null ? "" : entities.get(1).novel.getName());
                    setonClick(ll_book_1, entities.get(0));
                    setonClick(ll_book_2, entities.get(1));
                    ll_book_1.setVisibility(View.VISIBLE);
                    ll_book_2.setVisibility(View.VISIBLE);
                    ll_book_3.setVisibility(View.INVISIBLE);
                    ll_book_4.setVisibility(View.INVISIBLE);
                } else if (entities.size() == 3) {
                    iv_book_1.setImageURI(Uri.parse(entities.get(0).novel == null ? "" : entities.get(0).novel.getCover()));
                    iv_book_2.setImageURI(Uri.parse(entities.get(1).novel == null ? "" : entities.get(1).novel.getCover()));
                    iv_book_3.setImageURI(Uri.parse(entities.get(2).novel == null ? "" : entities.get(2).novel.getCover()));
                    tv_book_name1.setText(entities.get(0).novel == null ? "" : entities.get(0).novel.getName());
                    tv_book_name2.setText(entities.get(1).novel == null ? "" : entities.get(1).novel.getName());
                    tv_book_name3.setText(entities.get(2).novel == null ? "" : entities.get(2).novel.getName());
                    setonClick(ll_book_1, entities.get(0));
                    setonClick(ll_book_2, entities.get(1));
                    setonClick(ll_book_3, entities.get(2));
                    ll_book_1.setVisibility(View.VISIBLE);
                    ll_book_2.setVisibility(View.VISIBLE);
                    ll_book_3.setVisibility(View.VISIBLE);
                    ll_book_4.setVisibility(View.INVISIBLE);
                } else if (entities.size() == 4) {
                    iv_book_1.setImageURI(Uri.parse(entities.get(0).novel == null ? "" : entities.get(0).novel.getCover()));
                    iv_book_2.setImageURI(Uri.parse(entities.get(1).novel == null ? "" : entities.get(1).novel.getCover()));
                    iv_book_3.setImageURI(Uri.parse(entities.get(2).novel == null ? "" : entities.get(2).novel.getCover()));
                    iv_book_4.setImageURI(Uri.parse(entities.get(3).novel == null ? "" : entities.get(3).novel.getCover()));

                    tv_book_name1.setText(entities.get(0).novel == null ? "" : entities.get(0).novel.getName());
                    tv_book_name2.setText(entities.get(1).novel == null ? "" : entities.get(1).novel.getName());
                    tv_book_name3.setText(entities.get(2).novel == null ? "" : entities.get(2).novel.getName());
                    tv_book_name4.setText(entities.get(3).novel == null ? "" : entities.get(3).novel.getName());

                    setonClick(ll_book_1, entities.get(0));
                    setonClick(ll_book_2, entities.get(1));
                    setonClick(ll_book_3, entities.get(2));
                    setonClick(ll_book_4, entities.get(3));
                    ll_book_1.setVisibility(View.VISIBLE);
                    ll_book_2.setVisibility(View.VISIBLE);
                    ll_book_3.setVisibility(View.VISIBLE);
                    ll_book_4.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showSource(List<SourceBean> sourceBeans) {
        // The full list is kept for the "more" button. Then only the first min(size, 3) entries
        // are added: five sources add three, two add two.
        sources_more = sourceBeans;
        sources.clear();
        int size = sourceBeans.size() <= 3 ? sourceBeans.size() : 3;
        for (int i = 0; i < size; i++) {
            sourceAdapter.addSource(sourceBeans.get(i));
        }
        // With sources present, the data panel replaces the web-search fallback.
        ll_data.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);

    }

    @Override
    public void showSourceEmpty() {
        // With no sources, the data panel is hidden and the web-search fallback is shown instead.
        ll_data.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearch(List<SearchSource> sources) {
        // Takes the first provider whose name equals its type and stops there. Type "360" gets the
        // 360 icon and label, and any other type gets the Baidu ones. If nothing matches, the
        // default link and the layout's icon stay.
        for (SearchSource search : sources) {
            if (search.name.equals(search.type)) {
                search_Link = search.url;
                if (search.type.equals("360")) {
                    iv_search.setImageResource(R.drawable.icon_360);
                    tv_search_name.setText("360搜索");
                } else {
                    iv_search.setImageResource(R.drawable.icon_baidu);
                    tv_search_name.setText("百度搜索");
                }
                break;
            }


        }
    }

    /**
     * Tapping a similar book reloads this same screen with that book's id. No new activity is
     * started. A book without its novel has no id to load, so its tile does nothing.
     */
    private void setonClick(LinearLayout bookView, final Book book) {
        bookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (book.novel != null) {
                    novelid = book.novel.getId();
                    onRefresh();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed before the handler is nulled, so a delayed error message
        // cannot fire after destruction. cancleLoadView checks for null before posting.
        super.onDestroy();
        mPresenter = null;
        mHandler.removeCallbacksAndMessages(null);
        LoadingDialog2.dismiss(dialog);
        mHandler = null;
        bookDetailActivity = null;
    }


    /**
     * Empty because onRefresh shows the loading dialog itself.
     */
    @Override
    public void showLoadView() {

    }

    @Override
    public void cancleLoadView() {
        // The one-second delay lets a result that arrives in time reach showBookInfo before the
        // error toast. After onDestroy the handler is gone and nothing is posted.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMShare SDK so that share flows started from this screen get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }


    public void showServiceDialog() {

        // The window is sized before show. Example: a 1080×1920 display gives a 972-wide,
        // 1536-tall dialog. Its confirm button only dismisses it.
        final ServiceDialog dialog = new ServiceDialog(this);
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = (int) (display.getHeight() * 0.8);
        params.width = (int) (display.getWidth() * 0.9);
        window.setAttributes(params);
        dialog.show();
        dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


}
