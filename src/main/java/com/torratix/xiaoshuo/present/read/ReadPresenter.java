/*
 * Loads a novel's chapter list, fetches chapter text and reports results to the attached view. The
 * constructor picks the regex rule for the given site id from SiteRepository's chapter rules. Each
 * uncached chapter is downloaded on its own thread with Jsoup. The text is read with that regex
 * first, with a DOM heuristic as a fallback, then saved through BookRepository, and the view is
 * notified. Chapter-list loads go through RemoteRepository with Rx: the book id is stamped on
 * every chapter before the view sees the list, and each subscription is registered with
 * addDisposable. Other methods request alternate sources, similar books and bookmark updates over
 * HttpUtil.
 */
package com.torratix.xiaoshuo.present.read;

import io.reactivex.functions.Consumer;

import com.hss01248.net.util.TextUtil;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.ChapterRule;
import com.torratix.xiaoshuo.bean.RemoteRepository;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.source.SiteRepository;
import com.torratix.xiaoshuo.present.RxPresenter;
import com.torratix.xiaoshuo.util.BookManager;
import com.torratix.xiaoshuo.util.LogUtils;
import com.torratix.xiaoshuo.util.RxUtils;
import com.torratix.xiaoshuo.view.page.TxtChapter;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.reactivestreams.Subscription;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ReadPresenter extends RxPresenter<ReadContract.View> implements ReadContract.Presenter {


    /**
     * Cancelled at the start of loadChapter whenever it is non-null.
     */
    private Subscription mChapterSub;
    String siteid;
    /**
     * Regex taken from the matching ChapterRule. It stays null when siteid is null or no rule
     * matches, and then readWithRegex returns an empty string.
     */
    private String regRule;
    /**
     * Overwritten with the site_rule argument by every loadCategory variant.
     */
    String rule;
    private static final String TAG = "ReadPresenter";

    /**
     * Every rule is checked, so if several rules share the site id, the last one in list order
     * wins.
     */
    public ReadPresenter(String siteid) {
        if(siteid != null){
            this.siteid = siteid;
            List<ChapterRule> list = SiteRepository.getChapterRules();
            for (ChapterRule r : list) {
                if(siteid.equals(r.siteid)){
                    regRule = r.rule.rule;
                }
            }
        }
    }

    @Override
    public void showSource(String novelid) {
        // Only array responses reach the view. The single-object and empty callbacks do nothing,
        // and errors go only to the base onError.
        HttpUtil.requestJson("/chapter/same.json", SourceBean.class)
                .addParam("novelid", novelid)
                .setCacheMode(5)
                .callback(new MyNetListener<SourceBean>() {
                    @Override
                    public void onSuccess(SourceBean sourceBean, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<SourceBean> sourceBeans, String msg, boolean isFromCache) {
                        if(mView != null) mView.showSource(sourceBeans);
                    }

                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);

                    }
                }).send();

    }

    @Override
    public void loadCategory(String novelid, String siteid, String site_rule) {
        this.rule = site_rule;
        // doOnSuccess runs before the scheduler transform, so every chapter already carries
        // novelid when showCategory receives the list. On failure the error is logged and the
        // view's showError is called.
        addDisposable(RemoteRepository.getInstance().getBookChapters(novelid, siteid)
                .doOnSuccess(new Consumer<List<BookChapterBean>>() {
                    @Override
                    public void accept(List<BookChapterBean> list) throws Exception {
                        for (BookChapterBean b: list) {
                            b.setBookId(novelid);
                        }
                    }
                })
                .compose(upstream -> RxUtils.applySchedulers(upstream))
                .subscribe(chapters -> {
                    if(mView != null) mView.showCategory(chapters);

                }, throwable -> {
                    LogUtils.logError(throwable);
                    if(mView != null) {
                        if (mView != null) mView.showError();
                    }
                })
        );

    }

    @Override
    public void loadCategory2(String novelid, String siteid, String site_rule) {
        this.rule = site_rule;
        // Same pipeline as loadCategory, but the list goes to showCategory2.
        addDisposable(RemoteRepository.getInstance().getBookChapters(novelid, siteid)
                .doOnSuccess(new Consumer<List<BookChapterBean>>() {
                    @Override
                    public void accept(List<BookChapterBean> list) throws Exception {
                        for (BookChapterBean b: list) {
                            b.setBookId(novelid);
                        }
                    }
                })
                .compose(upstream -> RxUtils.applySchedulers(upstream))
                .subscribe(chapters -> {
                    if(mView != null) mView.showCategory2(chapters);

                }, throwable -> {
                    LogUtils.logError(throwable);
                    if(mView != null) {
                        if (mView != null) mView.showError();
                    }
                })
        );
    }

    @Override
    public void loadCategory3(String novelid, String siteid, String site_rule) {
        this.rule = site_rule;
        // Same pipeline again, delivering to showCategory3. Here a failure is only logged and the
        // view gets no error call.
        addDisposable(RemoteRepository.getInstance().getBookChapters(novelid, siteid)
                .doOnSuccess(new Consumer<List<BookChapterBean>>() {
                    @Override
                    public void accept(List<BookChapterBean> list) throws Exception {
                        for (BookChapterBean b: list) {
                            b.setBookId(novelid);
                        }
                    }
                })
                .compose(upstream -> RxUtils.applySchedulers(upstream))
                .subscribe(chapters -> {
                    if(mView != null) mView.showCategory3(chapters);

                }, throwable -> {
                    LogUtils.logError(throwable);

                })
        );
    }

    @Override
    public void loadChapter(String bookId, List<TxtChapter> bookChapters,String siteId) {
        int num = bookChapters.size();
        if (mChapterSub != null) {
            mChapterSub.cancel();
        }

        // Cached chapters are skipped. Only a cached first entry triggers finishChapter right
        // away, while each uncached chapter starts its own download thread, so several downloads
        // can run at once.
        for (int i = 0; i < num; i++) {

            TxtChapter bookChapter = bookChapters.get(i);
            if (BookManager.isChapterCached(bookId, bookChapter.getTitle(),bookChapter.getSistId())) {
                if(i == 0) { //是否小说第一章，view来执行 其他章节还是presenter来执行
                    if(mView != null) mView.finishChapter();
                }
            } else {
                getChapter(bookChapter);
            }


        }


    }

    private void getChapter(TxtChapter chapter) {
        com.hss01248.net.util.NetLog.d("chapter:Load link:" + chapter.toString());
        // An empty link fetches nothing, and the view then gets neither finishChapter nor
        // errorChapter.
        if (!TextUtil.isEmpty(chapter.getLink())) {
            // The work runs off the caller's thread, so the view callbacks inside run() are made
            // from this background thread.
            new Thread() {
                @Override
                public void run() {
                    Document doc = null;
                    try {
                        // The timeout is 20 seconds. On IOException doc stays null, both readers
                        // return an empty string, and the view gets errorChapter.
                        doc = Jsoup.connect(chapter.getLink())
                                .ignoreContentType(true).timeout(20*1000).userAgent("Mozilla/5.0").get();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The site regex is tried first, and the DOM heuristic is used only when the
                    // regex yields nothing.
                    String text = readWithRegex(doc);
                    if(TextUtil.isEmpty(text)){
                        text = readWithDom(doc);
                    }
                    if(!TextUtil.isEmpty(text)){
                        BookRepository.getInstance().saveChapterFile(
                                chapter.getBookId(),chapter.getTitle(),text,chapter.getSistId());
                    }else {
                        if(mView != null) mView.errorChapter(chapter);
                        return;
                    }
                    // Reached only after the chapter file has been saved.
                    if(mView != null) mView.finishChapter();
                }
            }.start();

        }

    }

    /**
     * Only the first match is used. The HTML is then reduced to text by removing entities, script
     * and style blocks, and remaining tags.
     */
    private String readWithRegex(Document doc) {
        String s = "";
        if(doc != null && ! TextUtil.isEmpty(regRule)){
            String htmldoc =  doc.html();

            Pattern pattern = Pattern.compile(regRule);
            Matcher matcher = pattern.matcher(htmldoc);
            if (matcher.find()){ //可包含多个正则时：
                // Takes group 1 when the rule has at least one capture group, otherwise the whole
                // match. For example, a rule with one group around the content body keeps just the
                // inner markup.
                s  = matcher.groupCount()>= 1? matcher.group(1):matcher.group();
                //匹配一下前后的html标签 替换之
                s = s.replaceAll("&[a-zA-Z]{1,10};", "")
                .replaceAll("<script[^>]*?>[\\s\\S]*?<\\/script>", "")
                .replaceAll("<style[^>]*?>[\\s\\S]*?<\\/style>", "")
                .replaceAll("<[^>]+>", "");

            }
        }
        return s;
    }

    /**
     * Finds the longest text block in the page, trims a trailing fragment after the last full
     * stop, and drops navigation and header or footer lines. It returns an empty string for a null
     * document.
     */
    private String readWithDom(Document doc) {
        String result = "";

        if (doc != null) {
            String segmented = "";

            //从div标签里获取书页原始文本
            org.jsoup.select.Elements lists = doc.select("div");
            // A block replaces the current pick when it has over 300 characters and is longer than
            // 60% of the pick. For example, with a 1000-character pick, a 700-character div
            // replaces it but a 500-character one does not.
            for (int i = 0; i < lists.size(); i++) {
                String text = lists.get(i).text(); //获取当前节点内容所有剥离html后的字符
                if (text.length() >300 && text.length() >segmented.length()*0.6) { //后一段内容大于前面时替换（以避免div里的推荐等起影响）
                    segmented = text;
                }
            }
            //从span标签里获取书页原始文本
            if (segmented.length() < 300) {
                org.jsoup.select.Elements lists2 = doc.select("span");
                for (int i = 0; i < lists2.size(); i++) {
                    String text = lists2.get(i).text();
                    if (text.length() >300 && text.length() >segmented.length()*0.6) {
                        segmented = text;
                    }
                }
            }
            //从tr表格里获取书页原始文本
            if (segmented.length() < 300) {
                org.jsoup.select.Elements lists3 = doc.select("tr");
                for (int i = 0; i < lists3.size(); i++) {
                    String text = lists3.get(i).text();
                    if (text.length() >300 && text.length() >segmented.length()*0.6) {
                        segmented = text;
                    }
                }
            }
            //剔除末尾可能包含的多余字串（如网址）
            if (segmented.contains("。")) {
                // The limit of -1 keeps a trailing empty piece, so text ending in 。 loses nothing.
                // The tail after the last 。 is kept only if it contains ？ ！ … . or ”, so
                // '他走了。欢迎阅读' becomes '他走了。'.
                String[] sourceStrArray = segmented.split("。", -1);
                segmented = "";
                for (int i = 0; i < sourceStrArray.length - 1; i++) {
                    segmented += sourceStrArray[i] + "。";
                }
                if (sourceStrArray[sourceStrArray.length - 1].contains("？") | sourceStrArray[sourceStrArray.length - 1].contains("！")
                        | sourceStrArray[sourceStrArray.length - 1].contains("…") | sourceStrArray[sourceStrArray.length - 1].contains(".")|
                        sourceStrArray[sourceStrArray.length - 1].contains("”")) {

                    segmented += sourceStrArray[sourceStrArray.length - 1];

                }
            }

            String delimeter = "\n"; //半角
            // Spaces become line breaks, and a single pass halves runs of breaks. Runs of three or
            // more breaks can therefore still leave empty lines.
            String[] segmentArray = segmented.replace(" ", "\n").replace("\n\n", "\n").split(delimeter);

            //定位本页正文起始行和结束行脚注
            int st = 0;
            int end = segmentArray.length - 1;
            for (int i = 0; i < segmentArray.length; i++) {
                if (i < segmentArray.length * 0.2) {
                    if (segmentArray[i].contains("目录") | segmentArray[i].contains("下一章") |
                            segmentArray[i].contains("下一页")) {
                        st = i + 1;
                    }
                }
                if (i > segmentArray.length * 0.8 && end == segmentArray.length - 1) {
                    if (segmentArray[i].contains("目录") | segmentArray[i].contains("上一章") |
                            segmentArray[i].contains("上一页")) {
                        end = i - 1;
                    }
                }
            }
            //正文开头和结尾的几行可能包含未正确剥离的页眉页脚
            for (int i = st; i < end + 1; i++) {
                if (i > st + 2 && i < end - 4) {
                    result += segmentArray[i] + "\n";
                } else {
                    if (!segmentArray[i].contains("章节") && !segmentArray[i].contains("举报") && !segmentArray[i].contains("收藏")
                            && !segmentArray[i].contains("推荐") && !segmentArray[i].contains("本站") && !segmentArray[i].contains("书评")
                            && !segmentArray[i].contains("作者") && !segmentArray[i].contains("书签") && !segmentArray[i].contains("阅读")
                            && !segmentArray[i].contains("www")) {
                        result += segmentArray[i] + "\n";
                    }
                }
            }
            String[] segmentArray2 = result.split("\n");
            int stFix = -1;
            for (int i = 0; i < segmentArray2.length; i++) {
                if (stFix == -1 && segmentArray2[i].contains("。") | segmentArray2[i].contains("？") | segmentArray2[i].contains("！")
                        | segmentArray2[i].contains("……") | segmentArray2[i].contains("“") | segmentArray2[i].contains("—") |segmentArray2[i].contains(".")|segmentArray2[i].contains("!") ) {
                    stFix = i;//文本段落开始的下标
                }
            }
            st = 0;
            if (stFix != -1) {
                st = stFix;
            }
            result = "";
            for (int i = st; i < segmentArray2.length; i++) {
                result += segmentArray2[i] + "\n";

            }
        }
        return result;
    }

    @Override
    public void showSame(String novelname, String num) {
        // novelname and num are sent as given, and only array responses are forwarded to
        // showSameBook.
        HttpUtil.requestJson("/novel/similar.json", Book.class)
                .addParam("novelname", novelname)
                .addParam("num", num)
                .setCacheMode(5)
                .callback(new MyNetListener<Book>() {
                    @Override
                    public void onSuccess(Book book, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<Book> bookBeans, String msg, boolean isFromCache) {
                        if (mView != null) {
                            mView.showSameBook(bookBeans);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }).send();

    }

    public String getText(String txt) {

        htmlcleaner.HtmlCleaner cleaner = new htmlcleaner.HtmlCleaner();
        cleaner.setKeepTags(false);
        cleaner.setLineBreaks(true);
        cleaner.setDecodeEntities(true);
        cleaner.clean(txt);
        return cleaner.getText();
    }

    /**
     * Sets the book id on each chapter. Chapters whose URL ends in '/0.html' are removed through
     * the iterator, which avoids a ConcurrentModificationException. A null list is left alone.
     */
    private void parseChapters(final String bookId, List<BookChapterBean> result) {
        if (result != null) {
            for (Iterator<BookChapterBean> it = result.iterator(); it.hasNext(); ) {
                BookChapterBean c = it.next();
                c.setBookId(bookId);
                if (c.getUrl().endsWith("/0.html")) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public void addBook(Book book) {
        // The book is saved through BookRepository only in onSuccess, so a failed request leaves
        // local storage unchanged.
        HttpUtil.requestString("/mark/update.json")
                .addParam("novelid",book.getId())
                .addParam("siteid",book.getSiteid())
                .addParam("userid",BookRepository.getInstance().getUser().getUserid())
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String s, String msg, boolean isFromCache) {
                        BookRepository.getInstance().saveBook(book);
                    }
                }).send();
    }
}
