/*
 * Scans external storage for `.txt` files on a background thread and lets the user pick some to
 * add to the bookshelf. `dealFirstTask` shows a `ScanDialog` and starts a thread running
 * `getTxtFiles`. Each match is posted through `sendTxtMessage` to `handler`, which appends it to
 * `list` on the UI thread, builds the `PathAdapter` on the first hit and updates both counts. Row
 * taps toggle absolute paths in `mSelectedPaths`, and the add button turns those paths into
 * `Book`s with `convertCollBook` and saves them through `BookRepository`. The scan loop and the
 * dialog's confirm button share `isOpen`, and the loop stops once it turns false.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.service.FileService;
import com.torratix.xiaoshuo.util.DateUtils;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.view.dialog.ScanDialog;
import com.torratix.xiaoshuo.view.file.adapter.PathAdapter;
import com.torratix.xiaoshuo.view.file.filter.LFileFilter;
import com.torratix.xiaoshuo.view.file.widget.EmptyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanFileActivity extends BaseActivity {
    String mPath;
    LFileFilter mFilter;
    /**
     * Found files in the order the scan reports them, filled only by `handler`; row click
     * positions index into this list.
     */
    List<File> list = new ArrayList<>();
    private PathAdapter mPathAdapter;
    @BindView(R.id.tv_title)TextView tv_title;
    @BindView(R.id.iv_back)ImageView iv_back;
    @BindView(R.id.tv_path)TextView tv_path;
    @BindView(R.id.btn_addbook)TextView mBtnAddBook;
    @BindView(R.id.recylerview)EmptyRecyclerView mRecylerView;
    @BindView(R.id.empty_view)View mEmptyView;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_back)
    TextView tv_back;
    /**
     * Absolute paths the user has ticked; the row click removes a path that is already present, so
     * each path appears at most once.
     */
    private ArrayList<String> mSelectedPaths = new ArrayList<>();
    /**
     * Cleared by the dialog's confirm button to stop the walk; `getTxtFiles` checks it before each
     * root entry and before each queued directory.
     */
    public boolean isOpen = true;
    private static final int TXT_FOUND=1;
    private static final int ALL=2;
    /**
     * Running count of matches, incremented in `sendTxtMessage` and sent as `arg1`; the rescan in
     * `tv_back`'s listener does not reset it.
     */
    private int fileCount;
    /**
     * File name to path for each match, rebuilt at the start of each scan thread; two files with
     * the same name keep only the later path.
     */
    private HashMap<String,String> mFileMap;
    TextView tv_msg;
    ScanDialog dialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_file;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("扫描本地书籍");
        iv_back.setVisibility(View.VISIBLE);
        mPath= Environment.getExternalStorageDirectory().getAbsolutePath();
        // Only the `txt` extension is passed to the filter, which is handed to the adapter.
        mFilter=new LFileFilter(new String[]{"txt"});
        dealFirstTask();
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rescan from scratch: reopen the scan flag, drop the selection and results, hide
                // the bar, then walk storage again with a new dialog.
                isOpen = true;
                mSelectedPaths.clear();
                ll_bottom.setVisibility(View.GONE);
                list.clear();
                dealFirstTask();
            }
        });
        mBtnAddBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Paths are turned back into `File`s, but `convertCollBook` skips files that no
                // longer exist, so the toast count can be lower than the number selected.
                List<File> files = new ArrayList<>();
                for (String path : mSelectedPaths) {
                    files.add(new File(path));
                }
                List<Book> books = convertCollBook(files);
                BookRepository.getInstance()
                        .saveBooks(books);
                ToastUtils.show("成功加入书架:" + books.size()+ "本");
                finish();
            }
        });
    }

    /**
     * Created with the activity on the UI thread, so messages sent from the scan thread are
     * handled there and may touch `list` and the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TXT_FOUND:
                    list.add((File)msg.obj);
                    // The first match builds and attaches the adapter, layout manager, empty view
                    // and click listener; later matches only hand over the list and refresh.
                    if(mPathAdapter==null){
                        mPathAdapter=new PathAdapter(list,ScanFileActivity.this,mFilter,true);
                        mRecylerView.setLayoutManager(new LinearLayoutManager(ScanFileActivity.this, LinearLayoutManager.VERTICAL,false));
                        mPathAdapter.setmIconStyle(1);
                        mRecylerView.setAdapter(mPathAdapter);
                        mRecylerView.setmEmptyView(mEmptyView);
                        mPathAdapter.setOnItemClickListener(new PathAdapter.OnItemClickListener() {
                            @Override
                            public void click(int position) {
                                // Toggle: a second tap on the same row removes its path again.
                                if (mSelectedPaths.contains(list.get(position).getAbsolutePath())) {
                                    mSelectedPaths.remove(list.get(position).getAbsolutePath());
                                }else {

                                    mSelectedPaths.add(list.get(position).getAbsolutePath());
                                }
                                // The bottom bar is shown only while at least one path is ticked,
                                // and its button shows the count, e.g. two ticked files show 2 in
                                // the parentheses.
                                if (mSelectedPaths.size() > 0) {
                                    ll_bottom.setVisibility(View.VISIBLE);
                                    mBtnAddBook.setText("加入书架( " + mSelectedPaths.size() + " )");
                                }else{
                                    ll_bottom.setVisibility(View.GONE);
                                }

                            }
                        });
                    }else{
                        mPathAdapter.setmListData(list);
                        mPathAdapter.notifyDataSetChanged();
                    }
                    // The dialog text and the header both show the running total taken from
                    // `list.size()`.
                    if(dialog.tv_msg!=null){
                        dialog.tv_msg.setText("正在扫描txt文件，已扫描到" + list.size() + "本");
                    }
                    tv_path.setText("共扫描到"+list.size()+"本");
                    break;
            }
        }
    };


    private void dealFirstTask() {
        // The dialog is made before the scan thread starts, because the thread and the handler use it.
        dialog=new ScanDialog(this,"正在扫描txt文件，已扫描到"+0+"本");
        // The walk runs off the UI thread; when it finishes or is stopped early, it closes the
        // dialog and starts `FileService`.
        new Thread() {
            public void run() {
                // A fresh map for each scan, so names found by an earlier scan do not remain.
                mFileMap = new HashMap<>();
                getTxtFiles(Environment.getExternalStorageDirectory().getPath());
                dialog.dismiss();
                Intent intent = new Intent();

                intent.setClass(ScanFileActivity.this, FileService.class);   //  告诉Intent我们是发送者，接收者是谁

                ScanFileActivity.this.startService(intent);

            }

            ;
        }.start();
        // The confirm button stops the walk early; files already found stay listed.
        dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpen =false;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Breadth-first walk. The root's entries are handled first, then subdirectories are taken from
     * a FIFO queue. A match is a name not starting with "." and ending in ".txt", and the case
     * must match exactly.
     */
    private void getTxtFiles(String strPath) {
        // Directories still to visit; each popped directory's subdirectories go to the back,
        // giving level-by-level order.
        LinkedList<File> queue = new LinkedList<File>();
        File dir = new File(strPath);
        File[] files = dir.listFiles();
        // null when the root can't be read (no storage permission): nothing to scan
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            // Checked once per root entry, so pressing confirm ends the walk after the current
            // entry.
            if (!isOpen) {
                return;
            }
            if (files[i].isDirectory()) {// 如果是文件夹，加入队列，以后解析子文件夹里的txt
                queue.add(files[i]);
            } else {
                // For example `book.txt` matches, while `.book.txt` and `book.TXT` do not.
                if (!files[i].getName().startsWith(".")&&files[i].getName().endsWith(".txt")) {
                    Log.e("length=======1" + files[i].getName(), "" + files[i].length());

                    // The file is recorded in `mFileMap` first, then posted to the UI thread.
                    dealFile(files[i]);
                    sendTxtMessage(files[i]);
                }
            }
        }

        while (!queue.isEmpty()) {
            if (!isOpen) {
                return;
            }
            File temp_file = queue.removeFirst();
            if (temp_file.isDirectory()) {
                File[] temp = temp_file.listFiles();
                // Unreadable (`null`) or empty directories are skipped without error.
                if (temp == null || temp.length == 0) {
                    continue;
                }
                for (int i = 0; i < temp.length; i++) {
                    if (temp[i].isDirectory()) {
                        queue.add(temp[i]);
                    } else {
                        if (!temp[i].getName().startsWith(".")&&temp[i].getName().endsWith(".txt")) {
                            Log.e("length=======2" + temp[i].getName(), "" + temp[i].length());

                            dealFile(temp[i]);
                            sendTxtMessage(temp[i]);
                        }
                    }
                }
            } else {

                // Reached only if a queued entry no longer reports being a directory; here the
                // name must start with `.`, end in `.txt` and contain a CJK character.
                if (temp_file.getName().startsWith(".")&&temp_file.getName().endsWith(".txt")) {
                    if(isContainChinese(temp_file.getName())){
                        Log.e("length=======3" + temp_file.getName(), "" + temp_file.length());
                        dealFile(temp_file);
                        sendTxtMessage(temp_file);

                    }
                }

            }

        }
    }
    /**
     * True when any character lies in U+4E00–U+9FA5, the main CJK Unified Ideographs block; e.g.
     * `.小说.txt` gives true and `.a.txt` gives false.
     */
    public  boolean isContainChinese(String str) { //判断名字是否包含中文
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }
    private void sendTxtMessage(File file) {
        // `obj` carries the `File` itself, which the handler appends to `list`; `what` selects the
        // `TXT_FOUND` case.
        Message msg = new Message();
        msg.what = TXT_FOUND;
        msg.arg1 = ++fileCount;
        msg.obj = file;
        handler.sendMessage(msg);
    }
    private void dealFile(File file){

        // Keyed by bare name, so a later file with the same name overwrites the earlier path.
        mFileMap.put(file.getName(),file.getPath());


    }

    /**
     * Builds one local `Book` per file that still exists, with the absolute path as its id;
     * missing files are skipped, and an empty input gives an empty list.
     */
    public static List<Book> convertCollBook(List<File> files) {
        List<Book> books = new ArrayList<>(files.size());
        Book book;
        for (File file : files) {
            if (file.exists()) {
                book = new Book();

                book.setLocal(true);
                book.setId(file.getAbsolutePath());
                // `replace` removes every `.txt` in the name, e.g. `a.txt` gives `a` and
                // `my.txt.notes.txt` gives `my.notes`.
                book.setTitle(file.getName().replace(".txt",""));
                book.setNovel_name(file.getName().replace(".txt",""));
                // No cover: an empty one, since the shelf rows parse it as a Uri.
                book.setNovel_cover("");
                book.setLastChapter("开始阅读");
                // Last-read time is now, formatted with the `yyyy-MM-dd'T'HH:mm:ss` pattern.
                book.setLastRead(DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd'T'HH:mm:ss"));
                books.add(book);

            }
        }
        return books;
    }
}
