/*
 * Reads one book page by page in a PageView, keeping the chapter list in mChapters and the
 * position in mChapter and mWantPage. For a network book the presenter first delivers the catalog
 * to showCategory. openChapter then asks it for the current chapter plus its neighbours and sets
 * mWaiting, finishChapter calls showChapter once the current chapter is cached, and showChapter
 * reads its lines through BookManager. For a local book loadLocal decodes the whole file and
 * records each chapter as a character range, so showChapter only cuts the text. Every shown
 * chapter and every onPause writes a reading record, and changing source swaps in a new presenter
 * for the new site.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.SourceAdapter;
import com.torratix.xiaoshuo.adapter2.ChapterViewHolder;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.BookRecordBean;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.constant.PathConstants;
import com.torratix.xiaoshuo.present.read.ReadContract;
import com.torratix.xiaoshuo.present.read.ReadPresenter;
import com.torratix.xiaoshuo.util.BookManager;
import com.torratix.xiaoshuo.util.ChapterCacheHelper;
import com.torratix.xiaoshuo.util.FileUtils;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.view.MyListView;
import com.torratix.xiaoshuo.view.ProgressWebView;
import com.torratix.xiaoshuo.view.TipDialog;
import com.torratix.xiaoshuo.view.dialog.ReadMenuDialog;
import com.torratix.xiaoshuo.view.dialog.ReadSettingDialog;
import com.torratix.xiaoshuo.view.page.PageView;
import com.torratix.xiaoshuo.view.page.TxtChapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 阅读页。网络书：目录来自 /novel/dir.json，当前章与前后章由 ReadPresenter 抓取并缓存为 .nb，
 * 再由 BookManager 逐行读出排版；本地书（id 为 txt 路径）按章节标题切分后直接从文件读。
 */
public class ReadActivity extends BaseActivity implements ReadContract.View, PageView.Listener, View.OnClickListener {
    // 以下控件由 ReadActivity_ViewBinding 绑定
    DrawerLayout mDlSlide;
    FrameLayout flReadWidget;
    LinearLayout mAblTopMenu, mLlBottomMenu, ll_screen, ll_set, ll_link, ll_top, mTvCategory, ll_source, ll_model,
            ll_download, ll_url, title, ll_order, ll_book_1, ll_book_2, ll_book_3, ll_book_4, ll_refhresh_tag, ll_speek;
    RelativeLayout rl_error, activity_read, ll_webview;
    ProgressWebView webView;
    ImageView iv_back, iv_model, iv_dir, iv_source, iv_screen, iv_down, iv_set, iv_left, iv_play, iv_listen, iv_menu;
    TextView tv_refresh, tv_change, tv_title, tv_name, tv_dir_name, tv_pre, tv_next, tv_jieshao, mTvNightMode, tv_dir,
            tv_source, tv_source1, tv_screen, tv_down, tv_set, tv_source_more, tv_url, tv_web, tv_back, tv_order,
            tv_book_name1, tv_book_name2, tv_book_name3, tv_book_name4, tv_exit, tv_voicer_more;
    SeekBar mSbChapterProgress, sb_read_speek;
    SimpleDraweeView iv_book_1, iv_book_2, iv_book_3, iv_book_4;
    ListView mLvCategory;
    MyListView lv_source;

    /**
     * Request code for ChangeSourceActivity; onActivityResult also expects result code 101 and a
     * source extra.
     */
    private static final int REQUEST_SOURCE = 100;
    /** 本地 txt 的章节标题行 */
    private static final Pattern CHAPTER_TITLE = Pattern.compile(
            "^[ \\t\u3000]*(第[0-9零〇一二三四五六七八九十百千万两]+[章节回卷集部篇][^\\r\\n]{0,30})\\r?$", Pattern.MULTILINE);

    /**
     * Built for one site id; newPresenter replaces it whenever mSiteId changes.
     */
    ReadPresenter mPresenter;
    Book mBook;
    /**
     * mSiteId is the source being read and goes into every presenter call, record and cache path.
     */
    String mBookId, mSiteId;
    boolean isLocal;
    /**
     * Network chapters carry a link and a title; local ones carry start and end character offsets
     * into mLocalText.
     */
    final List<TxtChapter> mChapters = new ArrayList<>();
    /**
     * openChapter clamps mChapter into range. mWantPage is the page to land on when the chapter is
     * shown, with -1 meaning the last page, and it is reset to 0 after use.
     */
    int mChapter, mWantPage;
    /** 当前章正在抓取，缓存好后由 finishChapter 显示 */
    boolean mWaiting;
    PageView mPageView;
    /**
     * The whole decoded file, kept so that each local chapter is a substring of it.
     */
    private String mLocalText;
    /**
     * Only affects how the drawer lists chapters; index() maps between list position and chapter
     * index.
     */
    private boolean mReverse;
    private final BaseAdapter mCategoryAdapter = new ChapterAdapter();
    private final List<SourceBean> mSources = new ArrayList<>();
    private SourceAdapter mSourceAdapter;
    private TextToSpeech mTts;
    /**
     * True while reading aloud should go on; showChapter and the speed bar restart speech when it
     * is set.
     */
    private boolean mSpeaking;

    public static void startActivity(Context context, String bookId, boolean isLocal) {
        Intent intent = new Intent(context, ReadActivity.class).putExtra("bookId", bookId).putExtra("isLocal", isLocal);
        // A context that is not an Activity has no task to start into, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mBookId = getIntent().getStringExtra("bookId");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        mBook = BookRepository.getInstance().getBookById(mBookId);
        // A missing book finishes the screen and leaves mBook null; onEvent, processLogic and
        // onBackPressed check for that.
        if (mBook == null) {
            ToastUtils.show("没有找到这本书");
            finish();
            return;
        }
        mSiteId = mBook.getSiteid();
        mBook.setIsUpdate(false); // 读过即不再是新更新，书架红点随 onPause 的保存消失
        // Local books show their title, network books their novel name.
        String name = isLocal ? mBook.getTitle() : mBook.getNovel_name();
        tv_title.setText(name);
        tv_name.setText(name);
        mPageView = new PageView(this);
        mPageView.setListener(this);
        flReadWidget.addView(mPageView);
        mLvCategory.setAdapter(mCategoryAdapter);
        mSourceAdapter = new SourceAdapter(this, mSources);
        lv_source.setAdapter(mSourceAdapter);
        // isFullScreen is inherited and is set here from the stored setting.
        isFullScreen = ReadSettingManager.getInstance().isFullScreen();
        BookRecordBean record = BookRepository.getInstance().getRecordByBookId(mBookId);
        // Without a saved record the book starts at chapter 0, page 0.
        if (record != null) {
            mChapter = record.getChapter();
            mWantPage = record.getPagePos();
        }
        newPresenter();
    }

    private void newPresenter() {
        // The old presenter is detached before the new one is attached, so only one is attached to
        // this view at a time.
        if (mPresenter != null) mPresenter.detachView();
        mPresenter = new ReadPresenter(mSiteId);
        mPresenter.attachView(this);
    }

    @Override
    protected void onEvent() {
        for (View v : new View[]{iv_back, iv_menu, iv_listen, ll_link, ll_url, tv_pre, tv_next, findViewById(R.id.ll_dir),
                ll_source, ll_model, ll_screen, ll_download, ll_set, ll_order, tv_refresh, tv_change, tv_source_more,
                iv_play, tv_exit, tv_voicer_more, iv_left, tv_back, tv_web}) {
            // Null entries are skipped, so a view absent from the layout does not stop the others
            // from being wired.
            if (v != null) v.setOnClickListener(this);
        }
        // With no book only the click listeners are set, matching the early return in onInitView.
        if (mBook == null) return;
        mLvCategory.setOnItemClickListener((parent, view, position, id) -> {
            mDlSlide.closeDrawers();
            // The drawer position is converted first, since the list may be shown in reverse.
            openChapter(index(position), 0);
        });
        lv_source.setOnItemClickListener((parent, view, position, id) -> changeSource(mSources.get(position)));
        // 章节进度条松手跳章，语速条松手按新语速重读本页
        SeekBar.OnSeekBarChangeListener seek = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar == mSbChapterProgress) {
                    // The bar's maximum is the last chapter index, so the progress is the chapter
                    // index itself.
                    openChapter(seekBar.getProgress(), 0);
                } else if (mSpeaking) {
                    speak();
                }
            }
        };
        mSbChapterProgress.setOnSeekBarChangeListener(seek);
        sb_read_speek.setOnSeekBarChangeListener(seek);
    }

    @Override
    protected void processLogic() {
        if (mBook == null) return;
        if (isLocal) {
            loadLocal();
        } else {
            // The catalog arrives in showCategory, which opens the saved chapter.
            mPresenter.loadCategory(mBookId, mSiteId, mSiteId);
            mPresenter.showSource(mBookId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPageView != null) applySettings();
    }

    /** 按 ReadSettingManager 的字号、间距、背景、夜间、翻页模式重绘 */
    public void applySettings() {
        ReadSettingManager s = ReadSettingManager.getInstance();
        boolean night = s.isNightMode();
        // Night mode uses a fixed dark colour. Otherwise the stored index wraps round the table:
        // if it held five colours, a stored 7 would pick entry 2.
        int bg = night ? 0xff1c1c1c : ReadSettingDialog.READ_BG[s.getReadBackground() % ReadSettingDialog.READ_BG.length];
        // The text size is in sp and is converted to pixels for the current screen.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ReadSettingDialog.textSize(),
                getResources().getDisplayMetrics());
        mPageView.setPageMode(s.getPageMode());
        mPageView.setAllClick(s.getAllClick());
        mPageView.setStyle(size, s.getLineSpace(), bg, night ? 0xff6f6f6f : 0xff333333);
        mTvNightMode.setText(night ? "日间" : "夜间");
        iv_model.setImageResource(night ? R.mipmap.menu_day : R.mipmap.menu_night);
        tv_screen.setText(isFullScreen ? "退出全屏" : "全屏");
        // Restarts the keep-screen-on timer, since the screen-time setting may have changed.
        onUserInteraction();
    }

    private final Runnable mScreenOff = () -> flReadWidget.setKeepScreenOn(false);

    /** 屏幕常亮(阅读习惯): 永亮, 或最后一次操作后再亮 1 分钟/5 分钟 */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key keeps the screen on again and cancels any pending switch-off.
        flReadWidget.setKeepScreenOn(true);
        flReadWidget.removeCallbacks(mScreenOff);
        String time = ReadSettingManager.getInstance().getSharedReadTime();
        // Only values like "5分钟" set a timer, here 5 × 60000 = 300000 ms after the last action;
        // any other value leaves the screen on with no timer.
        if (time != null && time.matches("\\d+分钟")) {
            flReadWidget.postDelayed(mScreenOff, Integer.parseInt(time.replace("分钟", "")) * 60000L);
        }
    }

    // ---------- 目录与章节 ----------

    private void setChapters(List<BookChapterBean> list) {
        mChapters.clear();
        for (BookChapterBean b : list) {
            // Network chapters have no character range, so start and end are 0.
            mChapters.add(new TxtChapter(mBookId, b.getUrl(), mSiteId, b.getName(), null, 0, 0));
        }
        chaptersChanged();
    }

    private void chaptersChanged() {
        tv_dir_name.setText("共" + mChapters.size() + "章");
        // An empty list gives a maximum of 0 rather than -1.
        mSbChapterProgress.setMax(Math.max(0, mChapters.size() - 1));
        mCategoryAdapter.notifyDataSetChanged();
    }

    /** 打开第 index 章，page 为 -1 时停在末页 */
    void openChapter(int index, int page) {
        // There is nothing to open until a catalog or a local file has produced chapters.
        if (mChapters.isEmpty()) return;
        // Out-of-range requests are clamped: with 100 chapters, 120 opens 99 and -3 opens 0.
        mChapter = Math.max(0, Math.min(index, mChapters.size() - 1));
        mWantPage = page;
        mSbChapterProgress.setProgress(mChapter);
        // Hides the error panel left by an earlier failure before trying again.
        rl_error.setVisibility(View.GONE);
        TxtChapter chapter = mChapters.get(mChapter);
        tv_url.setText(chapter.getLink());
        if (isLocal) {
            // The local text is already in memory, so the chapter shows at once.
            showChapter();
            return;
        }
        // Cleared when the chapter is shown or an error is shown; saveRecord and finishChapter
        // read it.
        mWaiting = true;
        // 当前章放在第一个：已缓存时 loadChapter 直接回调 finishChapter
        List<TxtChapter> list = new ArrayList<>();
        list.add(chapter);
        // Neighbours are added next first, then previous, and only where they exist, so chapter 0
        // and the last chapter each send two entries.
        if (mChapter + 1 < mChapters.size()) list.add(mChapters.get(mChapter + 1));
        if (mChapter > 0) list.add(mChapters.get(mChapter - 1));
        mPresenter.loadChapter(mBookId, list, mSiteId);
    }

    private void showChapter() {
        mWaiting = false;
        TxtChapter chapter = mChapters.get(mChapter);
        List<String> lines = new ArrayList<>();
        if (isLocal) {
            // Cuts the chapter's character range out of the file text and splits it into lines on
            // \n.
            lines.addAll(Arrays.asList(mLocalText.substring((int) chapter.getStart(), (int) chapter.getEnd()).split("\n")));
        } else {
            BookManager manager = BookManager.getInstance();
            // Clears whatever chapter the manager held before opening this one.
            manager.clear();
            // If the chapter cannot be opened, lines stay empty and an empty chapter is shown.
            if (manager.openChapter(mBookId, chapter.getTitle(), 0)) {
                String line;
                while ((line = manager.readNextLine()) != null) {
                    lines.add(line);
                }
            }
        }
        mPageView.setChapter(chapter.getTitle(), lines, mWantPage);
        // Reset so that saveRecord and a refresh no longer use the page just applied.
        mWantPage = 0;
        mCategoryAdapter.notifyDataSetChanged();
        saveRecord();
        // While speaking, the new chapter's first page is read at once; this is how reading aloud
        // crosses chapters.
        if (mSpeaking) speak();
    }

    private boolean isCached(TxtChapter chapter) {
        return BookManager.isChapterCached(mBookId, chapter.getTitle(), chapter.getSistId());
    }

    private void loadLocal() {
        // The whole file is read into memory before decoding.
        try (InputStream in = new FileInputStream(mBookId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            byte[] bytes = out.toByteArray();
            try {
                // A strict decoder throws on bytes that are not valid UTF-8 instead of replacing
                // them, and that throw triggers the GBK fallback.
                mLocalText = Charset.forName("UTF-8").newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
            } catch (CharacterCodingException e) {
                mLocalText = new String(bytes, "GBK");
            }
        } catch (IOException e) {
            // An unreadable file shows the error panel and leaves no chapters.
            showError();
            return;
        }
        mChapters.clear();
        Matcher m = CHAPTER_TITLE.matcher(mLocalText);
        int start = 0;
        String title = mBook.getTitle();
        while (m.find()) {
            // Text before the first title becomes a chapter named after the book only if it is not
            // blank: "序言…" followed by "第一章 起" gives two chapters, while a file starting with "第一章
            // 起" gives one.
            if (!mChapters.isEmpty() || !mLocalText.substring(0, m.start()).trim().isEmpty()) {
                mChapters.add(new TxtChapter(mBookId, null, null, title, null, start, m.start()));
            }
            // group(1) leaves out the leading spaces. The next chapter body starts at the end of
            // the title line, so it begins with that line's newline.
            title = m.group(1).trim();
            start = m.end();
        }
        // The last chapter runs to the end of the text; a file with no title lines becomes one
        // chapter named after the book.
        mChapters.add(new TxtChapter(mBookId, null, null, title, null, start, mLocalText.length()));
        chaptersChanged();
        // Opens the chapter and page restored from the reading record.
        openChapter(mChapter, mWantPage);
    }

    private int index(int position) {
        // The reverse mapping works both ways: with 10 chapters, position 0 is chapter 9 and
        // chapter 9 is position 0.
        return mReverse ? mChapters.size() - 1 - position : position;
    }

    private void saveRecord() {
        if (mBook == null || mChapters.isEmpty()) return;
        // While a chapter is still being fetched the page view shows the old one, so the wanted
        // page is saved instead, with -1 stored as 0.
        BookRepository.getInstance().saveRecord(new BookRecordBean(mBookId, mChapter,
                mChapters.get(mChapter).getTitle(), mWaiting ? Math.max(0, mWantPage) : mPageView.getPage(), mSiteId));
    }

    @Override
    public boolean onPrevChapter() {
        // Going back lands on the last page of the previous chapter; going forward lands on the
        // first page of the next.
        return go(mChapter - 1, -1);
    }

    @Override
    public boolean onNextChapter() {
        return go(mChapter + 1, 0);
    }

    /**
     * Returns whether a chapter was opened; the result is false at either end.
     */
    private boolean go(int index, int page) {
        if (index < 0) {
            ToastUtils.show("已经是第一章了");
            return false;
        }
        if (index >= mChapters.size()) {
            ToastUtils.show("已经是最后一章了");
            // 末章之后再取一次目录，有新章节时 showCategory3 接着打开
            if (!isLocal && !mChapters.isEmpty()) mPresenter.loadCategory3(mBookId, mSiteId, mSiteId);
            return false;
        }
        openChapter(index, page);
        return true;
    }

    @Override
    public void onCenterClick() {
        // The top bar's visibility tells whether the menus are showing.
        showMenu(mAblTopMenu.getVisibility() != View.VISIBLE);
    }

    private void showMenu(boolean show) {
        mAblTopMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlBottomMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            showSystemBar();
        } else {
            hideSystemBar();
        }
    }

    // ---------- ReadContract.View ----------

    @Override
    public void finishChapter() {
        // Posted to the UI thread before any view is touched.
        runOnUiThread(() -> {
            if (mPageView == null || mChapters.isEmpty()) return;
            // Only a pending current chapter that is now cached is shown; completions for
            // prefetched neighbours just refresh the cached marks in the drawer.
            if (mWaiting && isCached(mChapters.get(mChapter))) showChapter();
            mCategoryAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void errorChapter(TxtChapter chapter) {
        runOnUiThread(() -> {
            // Failures of neighbour chapters are ignored; only the chapter being waited for shows
            // the error, matched by title.
            if (mWaiting && !mChapters.isEmpty() && mChapters.get(mChapter).getTitle().equals(chapter.getTitle())) {
                showError();
            }
        });
    }

    @Override
    public void showError() {
        mWaiting = false;
        if (rl_error == null) return;
        rl_error.setVisibility(View.VISIBLE);
        if (!isLocal) {
            // For network books the error panel is filled with other sources and similar books.
            mPresenter.showSource(mBookId);
            mPresenter.showSame(mBook.getNovel_name(), "4");
        }
    }

    @Override
    public void showCategory(List<BookChapterBean> bookChapters) {
        setChapters(bookChapters);
        // Opens the chapter and page kept from the reading record.
        openChapter(mChapter, mWantPage);
    }

    /** 换源后的目录：停在同一章序号 */
    @Override
    public void showCategory2(List<BookChapterBean> bookChapters) {
        setChapters(bookChapters);
        openChapter(mChapter, 0);
    }

    @Override
    public void showCategory3(List<BookChapterBean> bookChapters) {
        // Opens something only when the refreshed catalog grew: going from 200 to 203 chapters
        // opens index 200, the first new one.
        int old = mChapters.size();
        setChapters(bookChapters);
        if (mChapters.size() > old) openChapter(old, 0);
    }

    @Override
    public void showSameBook(List<Book> books) {
        LinearLayout[] tiles = {ll_book_1, ll_book_2, ll_book_3, ll_book_4};
        SimpleDraweeView[] covers = {iv_book_1, iv_book_2, iv_book_3, iv_book_4};
        TextView[] names = {tv_book_name1, tv_book_name2, tv_book_name3, tv_book_name4};
        // Nothing changes when the tiles are not bound or no list came.
        if (ll_book_1 == null || books == null) return;
        for (int i = 0; i < tiles.length; i++) {
            final Book book = i < books.size() ? books.get(i) : null;
            // Slots without a book are made invisible rather than gone, so the four-tile row keeps
            // its layout; two books leave tiles 3 and 4 blank.
            tiles[i].setVisibility(book == null || book.novel == null ? View.INVISIBLE : View.VISIBLE);
            if (book == null || book.novel == null) continue;
            covers[i].setImageURI(Uri.parse(book.novel.getCover() == null ? "" : book.novel.getCover()));
            names[i].setText(book.novel.getName());
            tiles[i].setOnClickListener(v -> startActivity(new Intent(this, BookDetailActivity.class)
                    .putExtra("novelid", book.novel.getId())));
        }
    }

    @Override
    public void showSource(List<SourceBean> list) {
        if (tv_source1 == null) return;
        mSources.clear();
        for (SourceBean s : list) {
            // The current site only updates the label; every other source goes into the switch
            // list.
            if (s.siteid != null && s.siteid.equals(mSiteId)) {
                tv_source1.setText(s.sitename);
            } else {
                mSources.add(s);
            }
        }
        mSourceAdapter.notifyDataSetChanged();
    }

    // ---------- 换源 ----------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 101 that carries a source extra switches the site.
        if (requestCode == REQUEST_SOURCE && resultCode == 101 && data != null) {
            changeSource((SourceBean) data.getSerializableExtra("source"));
        }
    }

    /** 换到 source 的站点：删掉原站点缓存的章节，按新站点的规则重新取目录 */
    void changeSource(SourceBean source) {
        // Does nothing for a missing source or for the site already in use.
        if (source == null || source.siteid == null || source.siteid.equals(mSiteId)) return;
        // Deletes the old site's cached chapters. Private books keep their cache under a folder
        // whose name starts with a dot, as in BOOK_CACHE_PATH + ".id/site".
        FileUtils.deleteFolder(PathConstants.BOOK_CACHE_PATH + (mBook.getIsSm() ? "." : "") + mBookId + File.separator + mSiteId);
        mSiteId = source.siteid;
        mBook.setSiteid(mSiteId);
        // The new site is stored on the book so later opens use it.
        BookRepository.getInstance().updateBook(mBook);
        tv_source1.setText(source.sitename);
        rl_error.setVisibility(View.GONE);
        newPresenter();
        // The new catalog comes back in showCategory2, which keeps the chapter number.
        mPresenter.loadCategory2(mBookId, mSiteId, mSiteId);
        mPresenter.showSource(mBookId);
    }

    // ---------- 朗读 ----------

    private void startSpeak() {
        showMenu(false);
        ll_speek.setVisibility(View.VISIBLE);
        // The engine is created once and reused on later presses.
        if (mTts != null) {
            speak();
            return;
        }
        // Initialisation completes asynchronously; speech starts only from this callback, once the
        // status is SUCCESS.
        mTts = new TextToSpeech(this, status -> {
            if (status != TextToSpeech.SUCCESS) {
                ToastUtils.show("朗读暂不可用");
                return;
            }
            mTts.setLanguage(Locale.CHINA);
            mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    runOnUiThread(() -> {
                        // Ignores the end of an utterance that arrives after speaking was stopped.
                        if (!mSpeaking || mPageView == null) return;
                        int chapter = mChapter, page = mPageView.getPage();
                        mPageView.turn(1);
                        // 换章时由 showChapter 读新章首页；翻不动（全书末页）就退出朗读
                        if (mChapter != chapter) return;
                        if (mPageView.getPage() != page) {
                            speak();
                        } else {
                            stopSpeak();
                            ll_speek.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onError(String utteranceId) {
                }
            });
            speak();
        });
    }

    private void speak() {
        // mSpeaking and the pause icon are set even when the engine is not ready yet.
        mSpeaking = true;
        iv_play.setImageResource(android.R.drawable.ic_media_pause);
        if (mTts == null) return;
        // The rate is 0.5 plus progress/50: progress 0 gives 0.5, 25 gives 1.0 and 50 gives 1.5.
        mTts.setSpeechRate(0.5f + sb_read_speek.getProgress() / 50f);
        // QUEUE_FLUSH drops any page still being read, so a page turn or a speed change restarts
        // from the new text.
        mTts.speak(mPageView.getPageText(), TextToSpeech.QUEUE_FLUSH, null, "page");
    }

    private void stopSpeak() {
        mSpeaking = false;
        iv_play.setImageResource(android.R.drawable.ic_media_play);
        // If onDone still arrives after stop, the mSpeaking check there ignores it.
        if (mTts != null) mTts.stop();
    }

    // ---------- 点击、按键、返回 ----------

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Null when no chapters exist; the link actions check for that.
        TxtChapter chapter = mChapters.isEmpty() ? null : mChapters.get(mChapter);
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_menu) {
            new ReadMenuDialog(this).showDialog(mBook);
        } else if (id == R.id.iv_listen) {
            startSpeak();
        } else if (id == R.id.ll_link || id == R.id.ll_url) {
            if (chapter != null && chapter.getLink() != null) {
                showMenu(false);
                ll_webview.setVisibility(View.VISIBLE);
                webView.loadUrl(chapter.getLink());
            }
        } else if (id == R.id.tv_pre) {
            go(mChapter - 1, 0);
        } else if (id == R.id.tv_next) {
            go(mChapter + 1, 0);
        } else if (id == R.id.ll_dir) {
            showMenu(false);
            // The drawer scrolls to the current chapter's display position, which differs from its
            // index when the list is reversed.
            mLvCategory.setSelection(index(mChapter));
            mDlSlide.openDrawer(GravityCompat.START);
        } else if (id == R.id.ll_source || id == R.id.tv_change || id == R.id.tv_source_more) {
            if (isLocal) {
                ToastUtils.show("本地书籍没有其他来源");
            } else {
                // The result comes back in onActivityResult under REQUEST_SOURCE.
                startActivityForResult(new Intent(this, ChangeSourceActivity.class)
                        .putExtra("novelid", mBookId).putExtra("sistid", mSiteId), REQUEST_SOURCE);
            }
        } else if (id == R.id.ll_model) {
            // Flips the stored night setting and redraws at once.
            ReadSettingManager.getInstance().setNightMode(this, !ReadSettingManager.getInstance().isNightMode());
            applySettings();
        } else if (id == R.id.ll_screen) {
            isFullScreen = !isFullScreen;
            ReadSettingManager.getInstance().setFullScreen(isFullScreen);
            applySettings();
        } else if (id == R.id.ll_download) {
            if (isLocal) {
                ToastUtils.show("本地书籍无需缓存");
            } else {
                ChapterCacheHelper.downloadChapters(this, mBookId, mSiteId);
            }
        } else if (id == R.id.ll_set) {
            showMenu(false);
            new ReadSettingDialog(this).show();
        } else if (id == R.id.ll_order) {
            mReverse = !mReverse;
            // The label names the order that the next press switches to.
            tv_order.setText(mReverse ? "正序" : "倒序");
            mCategoryAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_refresh) {
            // With no chapters the catalog is fetched again; otherwise the current chapter is
            // reopened at the wanted page.
            if (mChapters.isEmpty()) {
                rl_error.setVisibility(View.GONE);
                mPresenter.loadCategory(mBookId, mSiteId, mSiteId);
            } else {
                openChapter(mChapter, mWantPage);
            }
        } else if (id == R.id.iv_play) {
            if (mSpeaking) {
                stopSpeak();
            } else {
                speak();
            }
        } else if (id == R.id.tv_exit) {
            stopSpeak();
            ll_speek.setVisibility(View.GONE);
        } else if (id == R.id.tv_voicer_more) {
            try {
                startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
            } catch (ActivityNotFoundException e) {
                ToastUtils.show("没有找到语音设置");
            }
        } else if (id == R.id.iv_left || id == R.id.tv_back) {
            ll_webview.setVisibility(View.GONE);
        } else if (id == R.id.tv_web && chapter != null && chapter.getLink() != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(chapter.getLink())));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys turn pages only when the setting is on and the menu is hidden; the event is
        // consumed, so the volume does not change.
        if (mPageView != null && ReadSettingManager.getInstance().isVolumeTurnPage()
                && mAblTopMenu.getVisibility() != View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                mPageView.turn(-1);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                mPageView.turn(1);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back closes, in order, the drawer, the in-page web view and the menus; only then does it
        // leave or ask about the shelf.
        if (mBook == null) {
            super.onBackPressed();
        } else if (mDlSlide.isDrawerOpen(GravityCompat.START)) {
            mDlSlide.closeDrawers();
        } else if (ll_webview.getVisibility() == View.VISIBLE) {
            ll_webview.setVisibility(View.GONE);
        } else if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            showMenu(false);
        } else if (!isLocal && !mBook.isCollect && !mBook.getIsSm() && !mBook.getIsYf()) {
            final TipDialog dialog = new TipDialog(this, "是否将本书加入书架？");
            dialog.show();
            dialog.tv_sure.setOnClickListener(v -> {
                mBook.setIsCollect(true);
                // A signed-in user adds the book through the presenter; otherwise it goes to the
                // local repository.
                if (BookRepository.getInstance().getUser() != null) {
                    mPresenter.addBook(mBook);
                } else {
                    BookRepository.getInstance().saveBook(mBook);
                }
                dialog.dismiss();
                finish();
            });
            dialog.tv_cancel.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the position on every pause, so leaving or switching apps keeps the place.
        saveRecord();
        if (mBook != null) {
            // A finishing screen saves the book and any other pause updates it; both persist the
            // cleared update flag.
            if (isFinishing()) {
                BookRepository.getInstance().saveBook(mBook);
            } else {
                BookRepository.getInstance().updateBook(mBook);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) mPresenter.detachView();
        // Releases the speech engine along with the screen.
        if (mTts != null) mTts.shutdown();
        super.onDestroy();
    }

    /** 抽屉里的目录，行由 ChapterViewHolder 显示（已缓存/未缓存、当前章高亮） */
    private class ChapterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mChapters.size();
        }

        @Override
        public Object getItem(int position) {
            // Items go through index() as rows do, so reversed order affects only display.
            return mChapters.get(index(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChapterViewHolder holder;
            if (convertView == null) {
                holder = new ChapterViewHolder();
                convertView = holder.createView(parent);
                holder.init();
                convertView.setTag(holder);
            } else {
                holder = (ChapterViewHolder) convertView.getTag();
            }
            int i = index(position);
            // The row gets the real chapter index, and the current chapter is highlighted.
            holder.bind(mChapters.get(i), i);
            if (i == mChapter) holder.select();
            return convertView;
        }
    }
}
