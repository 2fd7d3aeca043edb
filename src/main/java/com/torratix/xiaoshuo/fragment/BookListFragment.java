/*
 * Shows the bookshelf. Books come from BookRepository and are sorted into four groups: collected
 * online books shown as list rows, plus sm, local and yf books shown as counted rows in a list
 * footer. A refresh asks the splash presenter for sources. It then either fetches a logged-in
 * user's shelf through BookListPresenter, or builds an id string from the local shelf and asks for
 * updates. The presenter answers through showBook, showBook2, showBook3 or noData, each of which
 * re-reads and regroups the stored books and stops the refresh indicator. The live fragment is
 * exposed through the static currentInstance.
 */
package com.torratix.xiaoshuo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.hss01248.net.util.NetLog;
import com.hss01248.net.util.TextUtil;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.BookListAdapter;
import com.torratix.xiaoshuo.activity.LocalBookActivity;
import com.torratix.xiaoshuo.activity.LockActivity;
import com.torratix.xiaoshuo.activity.MainTabActivity;
import com.torratix.xiaoshuo.activity.ScanFileActivity;
import com.torratix.xiaoshuo.activity.SetLockActivity;
import com.torratix.xiaoshuo.activity.SmBookActivity;
import com.torratix.xiaoshuo.activity.TypeActivity;
import com.torratix.xiaoshuo.activity.YfBookActivity;
import com.torratix.xiaoshuo.base.BaseFragment;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.ChapterRule;
import com.torratix.xiaoshuo.bean.Lock;
import com.torratix.xiaoshuo.bean.News;
import com.torratix.xiaoshuo.bean.Site;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.source.SiteRepository;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.present.booklist.BookListPresenter;
import com.torratix.xiaoshuo.present.booklist.BookListView;
import com.torratix.xiaoshuo.present.splash.SplashPresenter;
import com.torratix.xiaoshuo.present.splash.SplashView;
import com.torratix.xiaoshuo.view.dialog.BookDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 书架页面
 */

public class BookListFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, BookListView, SplashView {
    /**
     * Empty-shelf view, made visible when no stored book falls into any of the four groups and
     * hidden once at least one group has a book.
     */
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * News banner container; stays as laid out until getNews receives at least one news item and
     * makes it visible.
     */
    @BindView(R.id.ll_gg)
    LinearLayout ll_gg;
    //书架列表
    @BindView(R.id.lv_data)
    ListView lv_data;
    //刷新layout
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    //快速添加按钮
    @BindView(R.id.btn_add)
    RelativeLayout btnToAdd;
    /**
     * Shows one news title; getNews sets it to the first title received.
     */
    @BindView(R.id.vertical_switch_textview)
    TextView vertical_switch_textview;
    //书架列表适配器
    BookListAdapter bookAdapter;
    private static final int requestCode = 1;
    //书籍弹窗
    public BookDialog bookDialog;
    /**
     * Created in initView and set to null in onDestroyView; its answers arrive through the
     * SplashView callbacks getSource, getRule and getNews.
     */
    SplashPresenter splashPresenter;
    /**
     * Created in initView; answers shelf requests through showBook, showBook2, showBook3 and
     * noData.
     */
    BookListPresenter bookListPresenter;
    //添加布局
    LinearLayout addLayout;
    /**
     * The sm, local and yf footer rows, assigned by bindFooterViews from the inflated footer;
     * every grouping path toggles them, so they must be bound before any of those paths run.
     */
    LinearLayout smLayout;
    LinearLayout localLayout;
    LinearLayout yfLayout;
    /**
     * Count labels for the footer rows; the text is the group size followed by 本书, so 3 local
     * books give "3本书".
     */
    TextView smCountText;
    TextView localCountText;
    TextView yfCountText;
    /**
     * Static handle on the fragment, assigned in getLayoutId and cleared in onDestroyView.
     */
    public static BookListFragment currentInstance;

    /**
     * Runs when a refresh starts. With a logged-in user, the shelf is requested from the server by
     * user id and finished in showBook. Otherwise the local shelf is grouped here. If it holds
     * collected online books, their ids go to getBook2 and showBook2 finishes the refresh; in
     * every other branch the refresh is stopped here.
     */
    @Override
    public void onRefresh() {
        splashPresenter.getSource();
        if (BookRepository.getInstance().getUser() != null) {
            bookListPresenter.getBook(BookRepository.getInstance().getUser().getUserid());
        } else {
            List<Book> books = BookRepository.getInstance().getBooksByLastTime();
            // An empty repository shows the empty view, hands the adapter the empty list and stops
            // the spinner, skipping the grouping.
            if (books.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                bookAdapter.setBooks(books);
                swipeToLoadLayout.setRefreshing(false);
            } else {
                List<Book> booksnew = new ArrayList<>();
                List<Book> smbook = new ArrayList<>();
                List<Book> yfbook = new ArrayList<>();
                List<Book> localbook = new ArrayList<>();
                // Grouping rule shared by every display path. A non-local book goes to yf first,
                // then sm, then the main list if isCollect. A local book goes to sm when flagged,
                // else local. So a non-local book with both yf and sm flags counts once, as yf,
                // and a non-local book with none of the three flags appears nowhere.
                for (Book book : books) {
                    if (!book.isLocal()) {
                        if (book.getIsYf()) {
                            yfbook.add(book);
                        } else if (book.getIsSm()) {
                            smbook.add(book);
                        } else if (book.isCollect) {
                            booksnew.add(book);
                        }
                    } else {
                        if (book.getIsSm()) {
                            smbook.add(book);
                        } else {
                            localbook.add(book);
                        }

                    }
                }
                // An empty shelf stops the refresh here, as showBook2 and showBook3 do.
                if (booksnew.size() == 0 && smbook.size() == 0 && localbook.size() == 0 && yfbook.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    bookAdapter.setBooks(booksnew);
                    swipeToLoadLayout.setRefreshing(false);
                    return;
                } else {
                    // Each footer row is shown only when its group has at least one book, so a
                    // shelf of 2 local books hides the sm and yf rows.
                    if (smbook.size() == 0) {
                        smLayout.setVisibility(View.GONE);
                    } else {
                        smLayout.setVisibility(View.VISIBLE);
                    }
                    if (localbook.size() == 0) {
                        localLayout.setVisibility(View.GONE);
                    } else {
                        localLayout.setVisibility(View.VISIBLE);
                    }
                    if (yfbook.size() == 0) {
                        yfLayout.setVisibility(View.GONE);
                    } else {
                        yfLayout.setVisibility(View.VISIBLE);
                    }
                }
                localCountText.setText(localbook.size() + "本书");
                smCountText.setText(smbook.size() + "本书");
                yfCountText.setText(yfbook.size() + "本书");
                ll_empty.setVisibility(View.GONE);
                // Builds the update request. With main-list ids 12 and 34 and the source setting
                // null, empty or 任意网站, the result is "12,34". With any other setting and site ids
                // 5 and 7, it is "12|5,34|7".
                StringBuffer id = new StringBuffer();
                for (Book book : booksnew) {
                    if (ReadSettingManager.getInstance().getUpdataSource() == null || ReadSettingManager.getInstance().getUpdataSource().equals("") || ReadSettingManager.getInstance().getUpdataSource().equals("任意网站")) {
                        id.append(book.id).append(",");
                    } else {
                        id.append(book.id).append("|").append(book.getSiteid()).append(",");
                    }
                }
                // Every append ends in a comma, so id is non-empty exactly when booksnew has
                // books. deleteCharAt removes only the trailing comma, and showBook2 then
                // completes the refresh. With no main-list books, the list is cleared and the
                // spinner stopped here.
                if (id.length() > 0 && id.toString().contains(",")) {
                    id = id.deleteCharAt(id.lastIndexOf(","));
                    bookListPresenter.getBook2(id.toString());
                } else {
                    bookAdapter.setBooks(booksnew);
                    ll_empty.setVisibility(View.GONE);
                    swipeToLoadLayout.setRefreshing(false);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Routes taps from the add button and the footer rows; any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The footer's add row and the floating add button lead to the same TypeActivity.
            case R.id.ll_add:
            case R.id.btn_add:
                //快速添加
                Intent addIntent = new Intent(getActivity(), TypeActivity.class);
                startActivity(addIntent);
                break;
            // Closes the main screen's menu through the static MainTabActivity.mainActivity. When
            // the "isSm" preference is true (default false), it opens a lock screen with extra
            // type 0: SetLockActivity if no Lock is stored yet, LockActivity otherwise. Without
            // the preference, SmBookActivity opens directly.
            case R.id.ll_sm:
                //关闭菜单
                MainTabActivity.mainActivity.cancelMenu();
                //私密阅读
                boolean isSm = PreferenceUtil.getInstance().getBoolean("isSm", false);
                if (isSm) {
                    //进入密码锁页面
                    Lock lock = BookRepository.getInstance().getLock();
                    Intent intent1 = new Intent();
                    intent1.putExtra("type", 0);
                    if (lock == null) {
                        intent1.setClass(getActivity(), SetLockActivity.class);
                    } else {
                        intent1.setClass(getActivity(), LockActivity.class);
                    }
                    startActivity(intent1);
                } else {
                    Intent startIntent = new Intent(getActivity(), SmBookActivity.class);
                    startActivity(startIntent);
                }
                break;
            // Closes the menu before opening the local book screen, as the sm row does.
            case R.id.ll_local:
                //关闭菜单
                MainTabActivity.mainActivity.cancelMenu();
                Intent startIntent = new Intent(getActivity(), LocalBookActivity.class);
                startActivity(startIntent);
                break;
            // Opens the yf book screen without closing the main menu, unlike the sm and local
            // rows.
            case R.id.ll_yf:
                Intent yfIntent = new Intent(getActivity(), YfBookActivity.class);
                startActivity(yfIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // currentInstance is set when the layout is requested and cleared in onDestroyView(), so it
        // is only non-null between those two calls.
        currentInstance = this;
        return R.layout.fragment_book_list;
    }

    /**
     * Presenters are created before initBookList so both exist once the list and its delayed
     * refresh are set up. getGg requests the news shown by getNews.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        splashPresenter = new SplashPresenter(this);
        bookListPresenter = new BookListPresenter(this);
        splashPresenter.getGg();
        //书籍弹窗
        bookDialog = new BookDialog(getActivity());
        //初始化列表
        initBookList();
    }

    /**
     * Builds the first view of the shelf synchronously from the database, then schedules a
     * refresh. The footer is inflated without a parent and bound before grouping, because the
     * grouping code writes to its rows and labels.
     */
    private void initBookList() {
        View foot = getActivity().getLayoutInflater().inflate(R.layout.foot_booklist, null);
        //绑定底部视图
        bindFooterViews(foot);
        List<Book> books = BookRepository.getInstance().getBooksByLastTime();
        List<Book> booksnew = new ArrayList<>();
        List<Book> smbook = new ArrayList<>();
        List<Book> localbook = new ArrayList<>();
        List<Book> yfbook = new ArrayList<>();
        for (Book book : books) {
            NetLog.d("book====2===" + book.toString());
            if (!book.isLocal()) {
                if (book.getIsYf()) {
                    yfbook.add(book);
                } else if (book.getIsSm()) {
                    smbook.add(book);
                } else if (book.isCollect) {
                    booksnew.add(book);
                }
            } else {
                if (book.getIsSm()) {
                    smbook.add(book);
                } else {
                    localbook.add(book);
                }
            }
        }
        // Unlike the refresh paths there is no early return here: an empty shelf still gets an
        // adapter (with the empty list), the footer and the scheduled refresh.
        if (books.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            if (booksnew.size() == 0 && smbook.size() == 0 && localbook.size() == 0 && yfbook.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                if (smbook.size() == 0) {
                    smLayout.setVisibility(View.GONE);
                } else {
                    smLayout.setVisibility(View.VISIBLE);
                }
                if (localbook.size() == 0) {
                    localLayout.setVisibility(View.GONE);
                } else {
                    localLayout.setVisibility(View.VISIBLE);
                }
                if (yfbook.size() == 0) {
                    yfLayout.setVisibility(View.GONE);
                } else {
                    yfLayout.setVisibility(View.VISIBLE);
                }
                localCountText.setText(localbook.size() + "本书");
                smCountText.setText(smbook.size() + "本书");
                yfCountText.setText(yfbook.size() + "本书");
                ll_empty.setVisibility(View.GONE);
            }
        }
        // The only place the adapter is attached to lv_data; every later path swaps its contents
        // with setBooks.
        bookAdapter = new BookListAdapter(getActivity(), booksnew);
        lv_data.setAdapter(bookAdapter);
        lv_data.addFooterView(foot);
        //先自动刷新
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        }, 100);
    }

    /**
     * Looks up the footer's rows and count labels by id. The fields stay null until this runs, and
     * initData plus every grouping path dereference them.
     */
    private void bindFooterViews(View view) {
        addLayout = (LinearLayout) view.findViewById(R.id.ll_add);
        smLayout = (LinearLayout) view.findViewById(R.id.ll_sm);
        localLayout = (LinearLayout) view.findViewById(R.id.ll_local);
        yfLayout = (LinearLayout) view.findViewById(R.id.ll_yf);
        smCountText = (TextView) view.findViewById(R.id.tv_sm);
        yfCountText = (TextView) view.findViewById(R.id.tv_yf);
        localCountText = (TextView) view.findViewById(R.id.tv_local);
    }

    /**
     * Registers the refresh listener and click listeners. It uses the footer rows bound in
     * initBookList, so it relies on initView having run before it.
     */
    @Override
    protected void initData() {
        //刷新控制
        swipeToLoadLayout.setOnRefreshListener(this);
        //点击事件
        btnToAdd.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        smLayout.setOnClickListener(this);
        localLayout.setOnClickListener(this);
        yfLayout.setOnClickListener(this);
        //滑动监听
        lv_data.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isListAtTop(lv_data)) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Saves the site list from the splash presenter's getSource request into SiteRepository.
     */
    @Override
    public void getSource(List<Site> sites) {
        SiteRepository.saveSites(sites);
    }

    /**
     * Saves the chapter rules received from the splash presenter into SiteRepository.
     */
    @Override
    public void getRule(List<ChapterRule> chapterRules) {
        SiteRepository.saveRules(chapterRules);
    }

    /**
     * Starts with two built-in messages; getNews replaces them entirely once real news arrives.
     */
    ArrayList<String> newsTitles = new ArrayList<>(Arrays.asList("网红追书正式上线拉！", "网红追书仅为您提供搜索引擎服务，请您支持正版！"));

    /**
     * A null or empty list leaves the banner and default titles untouched. Otherwise the banner is
     * shown, the titles are replaced in arrival order, and only the first one is set on the text
     * view. Three items give three titles, with the first displayed.
     */
    @Override
    public void getNews(List<News> newss) {
        if (newss == null || newss.size() == 0) {
            return;
        }
        ll_gg.setVisibility(View.VISIBLE);
        newsTitles.clear();
        for (News news : newss) {
            newsTitles.add(news.title);
        }
        vertical_switch_textview.setText(newsTitles.get(0));
    }


    /**
     * Clears the splash presenter and the static handle; bookListPresenter and the adapter are
     * kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.splashPresenter = null;
        currentInstance = null;
    }

    /**
     * Starts a refresh programmatically by switching the indicator on.
     */
    public void lazyLoad() {
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * Handles only RESULT_OK results with request code 1000; any other code or result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 1000 (the file picker, result forwarded by the main screen) returns a
                // "paths" string list; the files become local books on the shelf.
                case 1000:
                    List<String> paths = data.getStringArrayListExtra("paths");
                    List<File> files = new ArrayList<>();
                    // Each returned path becomes a File. ScanFileActivity.convertCollBook turns
                    // the files into books that are saved to the shelf, and the toast reports the
                    // number of files.
                    for (String path : paths) {
                        files.add(new File(path));
                    }
                    BookRepository.getInstance().saveBooks(ScanFileActivity.convertCollBook(files));
                    ToastUtils.show("成功加入书架:" + files.size() + "本");
                    break;
            }
        }
    }

    /**
     * Receives the logged-in user's shelf from the server. Each book's nested novel fields are
     * copied into its flat fields. Site id and latest chapter come from last, or become empty
     * strings when last is null. Every book is marked collected. Afterwards the stored shelf is
     * regrouped and update ids go to getBook2, exactly as in the offline branch of onRefresh.
     */
    @Override
    public void showBook(List<Book> books) {
        for (Book book : books) {
            book.id = book.novel.getId();
            book.novel_name = book.novel.getName();
            book.novel_cover = book.novel.getCover();
            book.setInitial(book.novel.getInitial());
            if (book.last != null) {
                book.setSiteid(book.last.getSiteid());
                book.last_time = book.last.time;
                book.last_name = book.last.name;
            } else {
                book.last_time = "";
                book.last_name = "";
            }
            book.isCollect = true;
            // If the book is already stored, the stored copy is written back unchanged and the
            // server copy is dropped. Only books unknown locally are inserted from the server
            // data.
            Book book1 = BookRepository.getInstance().getBookById(book.getId());
            if (book1 != null) {
                BookRepository.getInstance().getBookDao().insertOrReplace(book1);
            } else {
                BookRepository.getInstance().getBookDao().insertOrReplace(book);
            }
        }
        List<Book> books1 = BookRepository.getInstance().getBooksByLastTime();
        if (books1.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            bookAdapter.setBooks(books1);
            swipeToLoadLayout.setRefreshing(false);
        } else {
            List<Book> booksnew = new ArrayList<>();
            List<Book> smbook = new ArrayList<>();
            List<Book> yfbook = new ArrayList<>();
            List<Book> localbook = new ArrayList<>();
            for (Book book : books1) {
                if (!book.isLocal()) {
                    if (book.getIsYf()) {
                        yfbook.add(book);
                    } else if (book.getIsSm()) {
                        smbook.add(book);
                    } else if (book.isCollect) {
                        booksnew.add(book);
                    }
                } else {
                    if (book.getIsSm()) {
                        smbook.add(book);
                    } else {
                        localbook.add(book);
                    }
                }
            }
            if (booksnew.size() == 0 && smbook.size() == 0 && localbook.size() == 0 && yfbook.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                bookAdapter.setBooks(booksnew);
                swipeToLoadLayout.setRefreshing(false);
                return;
            } else {
                if (smbook.size() == 0) {
                    smLayout.setVisibility(View.GONE);
                } else {
                    smLayout.setVisibility(View.VISIBLE);
                }
                if (localbook.size() == 0) {
                    localLayout.setVisibility(View.GONE);
                } else {
                    localLayout.setVisibility(View.VISIBLE);
                }
                if (yfbook.size() == 0) {
                    yfLayout.setVisibility(View.GONE);
                } else {
                    yfLayout.setVisibility(View.VISIBLE);
                }
            }
            localCountText.setText(localbook.size() + "本书");
            smCountText.setText(smbook.size() + "本书");
            yfCountText.setText(yfbook.size() + "本书");
            ll_empty.setVisibility(View.GONE);
            StringBuffer id = new StringBuffer();
            // The source setting is read once here; TextUtil.isEmpty covers both null and the
            // empty string.
            String source = ReadSettingManager.getInstance().getUpdataSource();
            for (Book book : booksnew) {
                if (TextUtil.isEmpty(source) || source.equals("任意网站")) {
                    id.append(book.id).append(",");
                } else {
                    NetLog.d("========sisteid:" + book.getSiteid() + "===" + book.getNovel_name());
                    id.append(book.id).append("|").append(book.getSiteid()).append(",");
                }
            }
            if (id.length() > 0 && id.toString().contains(",")) {
                id = id.deleteCharAt(id.lastIndexOf(","));
                bookListPresenter.getBook2(id.toString());
            } else {
                bookAdapter.setBooks(booksnew);
                ll_empty.setVisibility(View.GONE);
                swipeToLoadLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Needs a logged-in user, else only a toast is shown. Every stored book, in any group, is sent
     * through uploadBookMark. The completion toast follows the loop, and the empty onSuccess
     * leaves request outcomes unchecked.
     */
    public void syncBookshelf() {
        if (BookRepository.getInstance().getUser() == null) {
            ToastUtils.show("请先登录");
        } else {
            List<Book> books1 = BookRepository.getInstance().getBooksByLastTime();
            for (Book book : books1) {
                uploadBookMark(book);
            }
            ToastUtils.show("书架同步完成");
        }
    }

    /**
     * Posts the book's novel id and site id with the user's id to /mark/update.json, with cache
     * mode 1. It reads getUser() without a null check, so callers must ensure a user is logged in,
     * as syncBookshelf does.
     */
    public void uploadBookMark(Book book) {
        HttpUtil.requestString("/mark/update.json")
                .addParam("novelid", book.getId())
                .addParam("siteid", book.getSiteid())
                .addParam("userid", BookRepository.getInstance().getUser().getUserid()).setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String result, String msg, boolean success) {
                    }
                }).send();
    }

    /**
     * Applies the update answer to the getBook2 request. Known books are re-marked collected and,
     * when the latest chapter changed, updated. Unknown books are inserted as collected and
     * updated. The stored shelf is then regrouped and the refresh stopped.
     */
    @Override
    public void showBook2(List<Book> books) {
        for (Book book : books) {
            Book book1 = BookRepository.getInstance().getBookById(book.getId());
            if (book1 != null) {
                book1.setIsCollect(true);
                // A local copy is only rewritten when it has a last-update time and the server
                // gives a latest chapter. Otherwise the isCollect flag set above is not saved.
                if (book1.getLast_time() != null && book.last != null) {
                    NetLog.d("=====2===name:" + book1.getLast_name() + "===" + book.last.name);
                    // A changed chapter name is what flags an update. If the stored last name is A
                    // and the server sends B, name and time are replaced and isUpdate is set. With
                    // an unchanged name the copy is still saved, unflagged.
                    if (!book1.getLast_name().equals(book.last.name)) {
                        book1.setLast_name(book.last.name);
                        book1.setLast_time(book.last.time);
                        book1.setIsUpdate(true);
                    }
                    BookRepository.getInstance().getBookDao().insertOrReplaceInTx(book1);
                }
            } else {
                // A book returned by the server but missing locally is saved as both collected and
                // updated.
                book.setIsCollect(true);
                book.setIsUpdate(true);
                BookRepository.getInstance().getBookDao().insertOrReplaceInTx(book);
            }
        }
        List<Book> books1 = BookRepository.getInstance().getBooksByLastTime();
        List<Book> booksnew = new ArrayList<>();
        List<Book> smbook = new ArrayList<>();
        List<Book> yfbook = new ArrayList<>();
        List<Book> localbook = new ArrayList<>();
        for (Book book : books1) {
            if (!book.isLocal()) {
                if (book.getIsYf()) {
                    yfbook.add(book);
                } else if (book.getIsSm()) {
                    smbook.add(book);
                } else if (book.isCollect) {
                    booksnew.add(book);
                }
            } else {
                if (book.getIsSm()) {
                    smbook.add(book);
                } else {
                    localbook.add(book);
                }
            }
        }
        if (books1.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            if (booksnew.size() == 0 && smbook.size() == 0 && localbook.size() == 0 && yfbook.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                bookAdapter.setBooks(booksnew);
                swipeToLoadLayout.setRefreshing(false);
                return;
            } else {
                if (smbook.size() == 0) {
                    smLayout.setVisibility(View.GONE);
                } else {
                    smLayout.setVisibility(View.VISIBLE);
                }
                if (localbook.size() == 0) {
                    localLayout.setVisibility(View.GONE);
                } else {
                    localLayout.setVisibility(View.VISIBLE);
                }
                if (yfbook.size() == 0) {
                    yfLayout.setVisibility(View.GONE);
                } else {
                    yfLayout.setVisibility(View.VISIBLE);
                }
            }
            smCountText.setText(smbook.size() + "本书");
            localCountText.setText(localbook.size() + "本书");
            yfCountText.setText(yfbook.size() + "本书");
        }
        // Every non-returning path ends here, handing the main-list books to the adapter and
        // stopping the spinner.
        bookAdapter.setBooks(booksnew);
        ll_empty.setVisibility(View.GONE);
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * Called when the presenter has no shelf data. The stored shelf is regrouped and displayed
     * without requesting updates, and the spinner is always stopped.
     */
    @Override
    public void noData() {
        List<Book> books1 = BookRepository.getInstance().getBooksByLastTime();
        if (books1.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            bookAdapter.setBooks(books1);
            swipeToLoadLayout.setRefreshing(false);
        } else {
            List<Book> booksnew = new ArrayList<>();
            List<Book> smbook = new ArrayList<>();
            List<Book> yfbook = new ArrayList<>();
            List<Book> localbook = new ArrayList<>();
            for (Book book : books1) {
                if (!book.isLocal()) {
                    if (book.getIsYf()) {
                        yfbook.add(book);
                    } else if (book.getIsSm()) {
                        smbook.add(book);
                    } else if (book.isCollect) {
                        booksnew.add(book);
                    }
                } else {
                    if (book.getIsSm()) {
                        smbook.add(book);
                    } else {
                        localbook.add(book);
                    }
                }
            }
            if (booksnew.size() == 0 && smbook.size() == 0 && localbook.size() == 0 && yfbook.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                bookAdapter.setBooks(booksnew);
                swipeToLoadLayout.setRefreshing(false);
                return;
            } else {
                if (smbook.size() == 0) {
                    smLayout.setVisibility(View.GONE);
                } else {
                    smLayout.setVisibility(View.VISIBLE);
                }
                if (localbook.size() == 0) {
                    localLayout.setVisibility(View.GONE);
                } else {
                    localLayout.setVisibility(View.VISIBLE);
                }
                if (yfbook.size() == 0) {
                    yfLayout.setVisibility(View.GONE);
                } else {
                    yfLayout.setVisibility(View.VISIBLE);
                }
            }
            localCountText.setText(localbook.size() + "本书");
            smCountText.setText(smbook.size() + "本书");
            yfCountText.setText(yfbook.size() + "本书");
            ll_empty.setVisibility(View.GONE);
            bookAdapter.setBooks(booksnew);
            ll_empty.setVisibility(View.GONE);
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * Applies an update for a single book. book.id must match a stored book, since book1 is used
     * without a null check. The same chapter-name rule as showBook2 decides isUpdate, and then the
     * whole shelf is regrouped.
     */
    @Override
    public void showBook3(Book book) {
        Book book1 = BookRepository.getInstance().getBookById(book.id);
        book1.setIsCollect(true);
        if (book1.getLast_time() != null && book.last != null) {
            if (!book1.getLast_name().equals(book.last.name)) {
                book1.setLast_name(book.last.name);
                book1.setLast_time(book.last.time);
                book1.setIsUpdate(true);
            }
            BookRepository.getInstance().getBookDao().insertOrReplaceInTx(book1);
        }
        List<Book> books1 = BookRepository.getInstance().getBooksByLastTime();
        List<Book> booksnew = new ArrayList<>();
        List<Book> smbook = new ArrayList<>();
        List<Book> yfbook = new ArrayList<>();
        List<Book> localbook = new ArrayList<>();
        for (Book book2 : books1) {
            if (!book2.isLocal()) {
                if (book2.getIsYf()) {
                    yfbook.add(book2);
                } else if (book2.getIsSm()) {
                    smbook.add(book2);
                } else if (book2.isCollect) {
                    booksnew.add(book2);
                }
            } else {
                if (book2.getIsSm()) {
                    smbook.add(book2);
                } else {
                    localbook.add(book2);
                }
            }
        }
        if (books1.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            if (booksnew.size() == 0 && smbook.size() == 0 && localbook.size() == 0 && yfbook.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                bookAdapter.setBooks(booksnew);
                swipeToLoadLayout.setRefreshing(false);
                return;
            } else {
                if (smbook.size() == 0) {
                    smLayout.setVisibility(View.GONE);
                } else {
                    smLayout.setVisibility(View.VISIBLE);
                }
                if (localbook.size() == 0) {
                    localLayout.setVisibility(View.GONE);
                } else {
                    localLayout.setVisibility(View.VISIBLE);
                }
                if (yfbook.size() == 0) {
                    yfLayout.setVisibility(View.GONE);
                } else {
                    yfLayout.setVisibility(View.VISIBLE);
                }
            }
            smCountText.setText(smbook.size() + "本书");
            localCountText.setText(localbook.size() + "本书");
            yfCountText.setText(yfbook.size() + "本书");
        }
        // Creates the adapter if none exists yet; otherwise it replaces the adapter's books.
        if (bookAdapter != null) {
            bookAdapter.setBooks(booksnew);
        } else {
            bookAdapter = new BookListAdapter(getActivity(), booksnew);
        }
        ll_empty.setVisibility(View.GONE);
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * True only when the first visible position is 0 and that row's top edge sits exactly at 0, so
     * even a slightly scrolled first row returns false. A list with no laid-out child views
     * returns false. The footer added in initBookList counts as a child, so an empty shelf can
     * still report the top.
     */
    public boolean isListAtTop(ListView listView) {
        if (listView.getChildCount() == 0) {
            return false;
        }
        return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() == 0;
    }
}
