/*
 * Batch-management screen for the bookshelf: it lists a filtered set of books with checkboxes and
 * applies one action to every checked book. onInitView reads a list mode from the intent, filters
 * the repository's books (in getBooksByLastTime order) for that mode and hands them to
 * BatchAdapter. onEvent routes the bottom-bar buttons to onClick, which reads the checked book ids
 * from the adapter's selection map, updates each book through BookRepository, rebuilds the
 * filtered list for the adapter and calls noData on any live BookListFragment. loadCategory is a
 * separate path that fetches a book's chapter directory and starts Download2Service, asking first
 * when not on Wi-Fi.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.torratix.xiaoshuo.MyApplication;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.BatchAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.constant.PathConstants;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.service.Download2Service;
import com.torratix.xiaoshuo.util.ChapterCacheHelper;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.download.NetworkChecker;
import com.torratix.xiaoshuo.view.TipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BacthActivity extends BaseActivity implements View.OnClickListener{
    /**
     * These view fields are filled by BacthActivity_ViewBinding from the layout ids in the
     * annotations; they are null before binding and after unbind.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.recylerview)
    ListView mRecylerView;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.ll_yf)
    LinearLayout ll_yf;
    @BindView(R.id.ll_sm)
    LinearLayout ll_sm;
    @BindView(R.id.tv_sm)
    TextView tv_Sm;
    /**
     * Holds the selection map, keyed by book id, that getSelectedIds and isAll read; it is created
     * in onInitView, so every click handler depends on onInitView having run first.
     */
    BatchAdapter adapter;
    /**
     * The list mode is kept because every action rebuilds the list with the same filter, so the
     * screen keeps showing only books that still match the mode.
     */
    int type;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bacth;
    }

    @Override
    protected void onInitView(Bundle savedInstance) {
        tv_title.setText("批量管理");
        tv_cancel.setVisibility(View.VISIBLE);
        //默认为0，1 私密区，2 本地书籍
        type = getIntent().getIntExtra("type",0);
        // Filtered list for the adapter; books keep the order returned by getBooksByLastTime.
        List<Book> bookl = new ArrayList<>();
        List<Book> books =  BookRepository.getInstance().getBooksByLastTime();
            // Mode 0 keeps only books that are not private, not local and not flagged IsYf, so
            // books changed by the ll_yf or ll_sm actions drop out of this list.
            if(type == 0){

                ll_download.setVisibility(View.VISIBLE);
                tv_Sm.setText("移入私密区");
                for (Book book :books){
                    if(!book.getIsSm()&&!book.isLocal()&& !book.getIsYf()){
                        bookl.add(book);
                    }
                }
            }else if(type == 1){
                ll_download.setVisibility(View.VISIBLE);
                tv_Sm.setText("移出私密区");
                for (Book book :books){
                    if(book.getIsSm()){
                        bookl.add(book);
                    }
                }
            }else if(type ==2){
                ll_download.setVisibility(View.GONE);
                tv_Sm.setText("移入私密区");
                for (Book book :books){
                    if(!book.getIsSm()&& book.isLocal()){
                        bookl.add(book);
                    }
                }
            }

        adapter = new BatchAdapter(this,this,bookl);

        mRecylerView.setAdapter(adapter);

    }

    @Override
    protected void onEvent() {
        // Cancel only closes the screen; each action has already saved its changes to the
        // repository.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BacthActivity.this.finish();
            }
        });
        // The five bottom-bar containers share onClick, which tells them apart by view id.
        ll_all.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
        ll_yf.setOnClickListener(this);
        ll_sm.setOnClickListener(this);
        ll_download.setOnClickListener(this);
    }

    /**
     * Counts the checked entries, writes the count into the select-all label and swaps the icon;
     * returns true only when the checked count equals the map size. Example: 3 of 5 checked gives
     * "全选(3)", icon all_select_b and false; 5 of 5 gives icon all_b and true. An empty map counts
     * as all selected, because 0 == 0. Values are unboxed, so the map must hold no null values.
     */
    public boolean isAll(){
        boolean isall = false;
        Map<String, Boolean> selectMap = adapter.getSelection();
        List<String> slist = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : selectMap.entrySet()) {
            System.out.println("key = " + entry.getKey() + " and value = " + entry.getValue());
            if(entry.getValue()){
                slist.add(entry.getKey());
            }
        }
        if(slist.size()==0){
            tv_all.setText("全选");
        }else {
            tv_all.setText("全选("+slist.size()+")");
        }
        if (slist.size() ==selectMap.size()){
            isall = true;
            iv_all.setImageResource(R.drawable.all_b);
        }else {
            iv_all.setImageResource(R.drawable.all_select_b);
        }
        return isall;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Toggle: if every entry is already checked, all are unchecked; otherwise all are
            // checked, even when some already were. Example: 2 of 5 checked leads to all 5 checked
            // and the label "全选(5)". An empty map takes the uncheck branch. The new values are
            // written through the entry set into the map getSelection returned, then
            // notifyDataSetChanged redraws the rows.
            case R.id.ll_all:
                Map<String, Boolean> selectMap = adapter.getSelection();

                if(getSelectedIds().size()==selectMap.size()){
                    for (Map.Entry<String, Boolean> entry : selectMap.entrySet()) {
                        entry.setValue(false);
                    }
                    tv_all.setText("全选");
                    iv_all.setImageResource(R.drawable.all_select_b);
                }else {
                    for (Map.Entry<String, Boolean> entry : selectMap.entrySet()) {
                        entry.setValue(true);
                    }
                    tv_all.setText("全选("+selectMap.size()+")");
                    iv_all.setImageResource(R.drawable.all_b);
                }
                adapter.notifyDataSetChanged();
                break;
            // Starts one ChapterCacheHelper.downloadChapters call per checked book, passing its id
            // and site id; the label and icon are reset, but the selection map itself is left as
            // it was. Each id must resolve through getBookById, since the result is dereferenced.
            case R.id.ll_download:

                List<String> list = getSelectedIds();
                if(list.size()>0){
                    ToastUtils.show("后台正在缓存...");
                    tv_all.setText("全选");
                    iv_all.setImageResource(R.drawable.all_select_b);
                    for (String id:list){
                        Book book = BookRepository.getInstance().getBookById(id);
                        ChapterCacheHelper.downloadChapters(this,book.getId(),book.getSiteid());
                    }
                }else {
                    ToastUtils.show("请选择要缓存的书籍");
                }
                break;
            case R.id.ll_delete:

                // Deletes each checked book from the repository, then rebuilds the list so the
                // deleted rows are gone.
                List<String> slist =  getSelectedIds();
                if(slist.size()>0){
                    tv_all.setText("全选");
                    iv_all.setImageResource(R.drawable.all_select_b);
                    for (String id:slist){

                        BookRepository.getInstance().deleteBook(id);
                    }
                    // Same per-mode filter as onInitView, now applied to the repository's state
                    // after the deletions.
                    List<Book> bookl = new ArrayList<>();
                    List<Book> books =  BookRepository.getInstance().getBooksByLastTime();
                    if(type == 0){
                        for (Book book :books){
                            if(!book.getIsSm()&&!book.isLocal()&& !book.getIsYf()){
                                bookl.add(book);
                            }
                        }
                    }else if(type == 1){
                        for (Book book :books){
                            if(book.getIsSm()){
                                bookl.add(book);
                            }
                        }
                    }else if(type ==2){
                        for (Book book :books){
                            if(!book.getIsSm()&& book.isLocal()){
                                bookl.add(book);
                            }
                        }
                    }
                    adapter.addAll(bookl);
                    // currentInstance is a static field that can be null when no list fragment
                    // exists, so the noData call is guarded.
                    if (BookListFragment.currentInstance != null){
                        BookListFragment.currentInstance.noData();
                    }
                    ToastUtils.show("操作成功");
                }else {
                    ToastUtils.show("请选择要删除的书籍");
                }
                break;
            case R.id.ll_yf:

                // Sets the IsYf flag on each checked book and saves it; in mode 0 those books then
                // fail the filter and leave the list, while modes 1 and 2 do not look at this
                // flag.
                List<String> sbl =  getSelectedIds();
                if(sbl.size()>0){
                    tv_all.setText("全选");
                    iv_all.setImageResource(R.drawable.all_select_b);
                    for (String id:sbl){
                        Book book = BookRepository.getInstance().getBookById(id);
                        book.setIsYf(true);
                        BookRepository.getInstance().saveBook(book);
                    }
                    List<Book> bookl = new ArrayList<>();
                    List<Book> books =  BookRepository.getInstance().getBooksByLastTime();
                    if(type == 0){
                        for (Book book :books){
                            if(!book.getIsSm()&&!book.isLocal()&& !book.getIsYf()){
                                bookl.add(book);
                            }
                        }
                    }else if(type == 1){
                        for (Book book :books){
                            if(book.getIsSm()){
                                bookl.add(book);
                            }
                        }
                    }else if(type ==2){
                        for (Book book :books){
                            if(!book.getIsSm()&& book.isLocal()){
                                bookl.add(book);
                            }
                        }
                    }
                    adapter.addAll(bookl);
                    if (BookListFragment.currentInstance != null){
                        BookListFragment.currentInstance.noData();
                    }
                    ToastUtils.show("操作成功");
                }else {
                    ToastUtils.show("请选择要移入的书籍");
                }
                break;
            case R.id.ll_sm:

                List<String> listsm =  getSelectedIds();
                if(listsm.size()>0){
                    tv_all.setText("全选");
                    iv_all.setImageResource(R.drawable.all_select_b);
                    // The direction depends on the mode: mode 1 moves books out of the private
                    // area, while modes 0 and 2 move them in.
                    if(type==1){
                        //移出私密区
                        for (String id:listsm){
                            Book book = BookRepository.getInstance().getBookById(id);
                            // Renames the book's entry in BOOK_DIR from "." plus the id back to
                            // the bare id (a leading dot hides names in Unix-style listings), then
                            // clears the private flag and saves the book.
                            File file =  new File(PathConstants.BOOK_DIR, "."+book.getId());
                            file.renameTo(new File(PathConstants.BOOK_DIR, book.getId()));
                            book.setIsSm(false);
                            BookRepository.getInstance().saveBook(book);
                        }
                    }else {
                        //移入私密区
                        for (String id:listsm){
                            Book book = BookRepository.getInstance().getBookById(id);
                            // Reverse of the move-out path: the entry named by the id gains a
                            // leading dot, and the book is saved with the private flag set.
                            File file = new File(PathConstants.BOOK_DIR, book.getId());
                            file.renameTo(new File(PathConstants.BOOK_DIR, "."+book.getId()));
                            book.setIsSm(true);
                            BookRepository.getInstance().saveBook(book);
                        }

                    }
                    List<Book> bookl = new ArrayList<>();
                    List<Book> books =  BookRepository.getInstance().getBooksByLastTime();
                    if(type == 0){
                        for (Book book :books){
                            if(!book.getIsSm()&&!book.isLocal()&& !book.getIsYf()){
                                bookl.add(book);
                            }
                        }
                    }else if(type == 1){
                        for (Book book :books){
                            if(book.getIsSm()){
                                bookl.add(book);
                            }
                        }
                    }else if(type ==2){
                        for (Book book :books){
                            if(!book.getIsSm()&& book.isLocal()){
                                bookl.add(book);
                            }
                        }
                    }
                    adapter.addAll(bookl);
                    if (BookListFragment.currentInstance != null){
                        BookListFragment.currentInstance.noData();
                    }
                    ToastUtils.show("操作成功");
                }else {
                    ToastUtils.show("请选择要移入的书籍");
                }
                break;
        }
    }

    /**
     * Returns the keys whose value is true, in the map's iteration order; an empty result makes
     * each action show its "please select" toast instead of acting.
     */
    public List<String> getSelectedIds(){
        Map<String, Boolean> selectMap = adapter.getSelection();
        List<String> slist = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : selectMap.entrySet()) {
            System.out.println("key = " + entry.getKey() + " and value = " + entry.getValue());
            if(entry.getValue()){
                slist.add(entry.getKey());
            }
        }
        return slist;
    }
    /**
     * Requests the chapter directory for novelid on siteid; only the array callback does any work,
     * and onSuccess ignores a single-object reply.
     */
    public void loadCategory(String novelid, String siteid, final String siteName) {

        HttpUtil.requestJson("/novel/dir.json",BookChapterBean.class).addParam("novelid",novelid).addParam("siteid",siteid).callback(new MyNetListener<BookChapterBean>() {
            @Override
            public void onSuccess(BookChapterBean data, String msg, boolean fromCache) {

            }

            @Override
            public void onSuccessArr(List<BookChapterBean> beans, String msg, boolean fromCache) {
                // The fetched chapters are attached to the Book object returned by the repository;
                // this method does not save the book.
                Book book = BookRepository.getInstance()
                        .getBookById(novelid);
                book.setBookChapterList(beans);
                NetworkChecker networkChecker = new NetworkChecker(MyApplication.getInstance());
                // Without a network connection nothing happens, not even a toast.
                if (networkChecker.isNetworkAvailable()){
                    // When isWifi returns 1, Download2Service starts at once with the book id and
                    // the "startDownload" flag; any other value shows a mobile-data warning, and
                    // the same intent is sent only when the user taps the relabelled confirm
                    // button, which also dismisses the dialog.
                    if (networkChecker.isWifi() == 1){
                        ToastUtils.show("正在后台缓存章节...");
                        Intent intent = new Intent();
                        intent.setClass(BacthActivity.this,Download2Service.class);
                        intent.putExtra("bookId",novelid);
                        intent.putExtra("flag","startDownload");
                        startService(intent);
                    }else {
                        final TipDialog tipDialog = new TipDialog(BacthActivity.this,"该操作将会消耗流量，您当前是数据网络，建议您在WiFi下使用，土豪请随意");
                        tipDialog.show();
                        tipDialog.tv_sure.setText("继续操作");
                        tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastUtils.show("正在后台缓存章节...");
                                Intent intent = new Intent();
                                intent.setClass(BacthActivity.this,Download2Service.class);
                                intent.putExtra("bookId",novelid);
                                intent.putExtra("flag","startDownload");
                                startService(intent);
                                tipDialog.dismiss();
                            }
                        });
                    }

                }

            }
        }).send();
    }
}
