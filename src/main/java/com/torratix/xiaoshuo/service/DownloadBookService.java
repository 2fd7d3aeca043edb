/*
 * Runs a background service that takes book-download requests from EventBus, keeps them in a
 * shared static list and downloads one book at a time, head first. addToDownloadQueue rejects a
 * book that is already queued, writes a progress record and starts the head task when idle.
 * startDownload runs that task's chapters on an AsyncTask worker, and on completion removes the
 * task and posts a new DownloadQueue, which sends control back through addToDownloadQueue to start
 * the next one. downloadChapter fetches each page, picks a large text block as the body, strips
 * navigation and site lines, and saves the result.
 */
package com.torratix.xiaoshuo.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.hss01248.net.util.AppContext;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.DownBean;
import com.torratix.xiaoshuo.bean.support.DownloadMessage;
import com.torratix.xiaoshuo.bean.support.DownloadProgress;
import com.torratix.xiaoshuo.bean.support.DownloadQueue;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.util.AppInitializer;
import com.torratix.xiaoshuo.util.BookManager;
import com.torratix.xiaoshuo.util.NetworkUtils;
import com.torratix.xiaoshuo.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 缓存控制：将缓存任务加入缓存队列，由缓存程序从队列头开始缓存任务
 */
public class DownloadBookService extends Service
{
	/**
	 * Static list of pending and running tasks; index 0 is the running one, and it leaves the list
	 * only when its worker finishes.
	 */
	public static List<DownloadQueue> queues = new ArrayList<>();
	/**
	 * Set before a task starts and cleared in onDownloadFinished, so a request that arrives
	 * meanwhile is only queued, not started in parallel.
	 */
	public boolean downloading = false;
	OnDownloadListener listener;
	public interface OnDownloadListener {
		void onComplete();
	}

	Handler handler = new Handler();
	/**
	 * Static flag that the worker loop reads before each chapter. When the task ends, it decides
	 * between starting the next task and clearing the whole list, and then it is reset to false.
	 */
	public static boolean stopRequested = false;

	@Override
	public void onCreate()
	{
		super.onCreate();
		// This registration lets posted DownloadQueue events reach addToDownloadQueue; onDestroy
		// undoes it.
		EventBus.getDefault().register(this);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public static void postDownloadQueue(DownloadQueue downloadQueue)
	{
		// Callers need no service reference. With the MAIN thread mode, the event is handled by
		// addToDownloadQueue on the main thread.
		EventBus.getDefault().post(downloadQueue);
	}

	public void postProgress(DownloadProgress progress)
	{
		EventBus.getDefault().post(progress);
	}

	private void postMessage(DownloadMessage message)
	{
		EventBus.getDefault().post(message);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public synchronized void addToDownloadQueue(DownloadQueue queue)
	{
		// A request whose bookId is null or empty adds nothing and only reaches the start check
		// below, so it can act as a plain trigger to start the next task.
		if(!TextUtils.isEmpty(queue.bookId)){
			//当前任务是否已存在
			boolean isExists = false;
			// Duplicates are matched by bookId alone, so a second chapter range for a book already
			// in the list is rejected, not merged.
			for (int i=0;i<queues.size();i++){
				if (queues.get(i).bookId.equals(queue.bookId)){
					isExists=true;
					AppInitializer.log("addToDownloadQueue:exists");
					break;
				}
			}
			if(isExists){
				handler.post(new Runnable() {
					@Override
					public void run() {
						ToastUtils.show("当前缓存任务已存在");
					}
				});
				postMessage(new DownloadMessage(queue.bookId,"当前缓存任务已存在",false));
				return;
			}
			queues.add(queue);
			AppInitializer.log("addToDownloadQueue:" + queue.bookId);


			//添加缓存记录
			Book book = BookRepository.getInstance().getBookById(queue.bookId);
			// Initial record for the task, passing 0, 0, the chapter count and status 0.
			// downloadChapters rewrites it after each chapter with the current index.
			DownBean downBean = new DownBean(queue.bookId,book.getNovel_name(),book.getSiteid(),0, 0, queue.list.size(),0);
			BookRepository.getInstance().getDaoSession().getDownBeanDao().insertOrReplaceInTx(downBean);
			postMessage(new DownloadMessage(queue.bookId,"成功加入缓存队列",false));

			handler.post(new Runnable() {
				@Override
				public void run() {
					ToastUtils.show("成功加入缓存队列");
				}
			});
		}
		// Starts the head of the list, not necessarily the request just added; while a task is
		// running, a new one only waits.
		if (queues.size() > 0 && !downloading)
		{
			//开始缓存
            downloading = true;
			startDownload(queues.get(0));
		}
	}
	public synchronized void startDownload( final DownloadQueue queue)
	{
		AsyncTask<Integer, Integer, Integer> downloadTask = new AsyncTask<Integer , Integer , Integer>()
		{

			List<BookChapterBean> chapters = queue.list;
			String bookId = queue.bookId;
			int startIndex = queue.start;
			int endIndex = queue.end;
			Book book = BookRepository.getInstance().getBookById(bookId);
			@Override
			protected Integer doInBackground(Integer... params)
			{
				return downloadChapters(params);
			}

			@Override
			protected void onPostExecute(Integer errorCount)
			{
				onDownloadFinished(errorCount);
			}
			protected void onDownloadFinished(Integer errorCount)
			{
				//缓存完成
				super.onPostExecute(errorCount);
				queue.isFinish=true;
				// -1 means the task ended on a network failure: its progress record stays for a resume.
				if (errorCount > -1) {
					postMessage(new DownloadMessage(bookId, String.format(getString(R.string.book_read_download_complete), errorCount), true));
					// On success the record is rewritten with the chapter count twice and status
					// 1, then posted. Listeners therefore see completion before the Runnable below
					// deletes the record.
					DownBean downBean = new DownBean(bookId,book.getNovel_name(),book.getSiteid(),0, chapters.size(), chapters.size(),1);
					BookRepository.getInstance().getDaoSession().getDownBeanDao().insertOrReplaceInTx(downBean);
					EventBus.getDefault().post(downBean);
				}
				// The task must leave the list, and downloading must be false, before the trigger
				// is posted. Otherwise addToDownloadQueue would restart this same head or start
				// nothing.
				queues.remove(queue);
				downloading = false;
				//检查下一个下载任务
				if (!stopRequested)
					postDownloadQueue(new DownloadQueue());
				else
					queues.clear();
				stopRequested = false;
				AppInitializer.logMessage(bookId + "缓存完成，失败" + errorCount + "章");

				// The toast and the record deletion run only when the task did not end on network
				// loss, so a network-failed task keeps its stored record.
				if (errorCount > -1) handler.post(new Runnable() {
					@Override
					public void run() {
						ToastUtils.show(book.getNovel_name()+"已缓存完成");
						DownBean downBean = BookRepository.getInstance().getDownBeanByNovelId(book.getId());
						BookRepository.getInstance().getDaoSession().getDownBeanDao().delete(downBean);
					}
				});
			}

			protected Integer downloadChapters(Integer[] params)
			{
				int errorCount = 0;
				try
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
				}

				//下载章节
				for (int i = startIndex; i < endIndex && i < chapters.size() && !stopRequested; i++) {
					if(NetworkUtils.isNetworkAvailable(AppContext.get())) {
						if (!queue.isFinish && !queue.isCancel) {
							// Chapters already on disk are skipped without counting as errors or
							// updating the progress record.
							if (!BookManager.isChapterCached(bookId, chapters.get(i).getName(), book.getSiteid())) {
								BookChapterBean chapter = chapters.get(i);
								String url = chapter.getUrl();
								int re = downloadChapter(url, bookId, chapter.getName(), i, chapters.size());
								if (re != 1)
									errorCount++;
								DownBean downBean = new DownBean(bookId, book.getNovel_name(), book.getSiteid(), 0, i, chapters.size(), 0);
								BookRepository.getInstance().getDaoSession().getDownBeanDao().insertOrReplaceInTx(downBean);
								EventBus.getDefault().post(downBean);
							}
						}
					}else{
						//网络异常，结束循环
						queue.isCancel=true;
						postMessage(new DownloadMessage(bookId, "网络异常，已取消下载", true));
						handler.post(new Runnable() {
							@Override
							public void run() {
								ToastUtils.show("网络异常，已取消下载");

							}
						});
						// -1 replaces the count so onDownloadFinished can tell network loss apart
						// from a finished run.
						errorCount = -1;
						break;

					}
				}
				try
				{
					Thread.sleep(500);
				}
				catch (InterruptedException e)
				{
				}
				return errorCount;
			}
		};
		downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	private int downloadChapter(String link, String bookId, String chapter, int index, int max)
	{
		// Result slot: 1 once the content is saved, 0 after an IOException, and -1 until either
		// happens.
		final int[] re = new int[1];
		re[0] = -1;
		//网络请求章节内容
		Book book = BookRepository.getInstance().getBookById(bookId);
		try
		{
			// Fetches with a 20-second timeout and a generic browser user agent; a timeout
			// surfaces as an IOException in the catch below.
			Document rootEle = Jsoup.connect(link).timeout(20*1000).userAgent("Mozilla/5.0").get();

			if (rootEle != null)
			{
				String text="";

				//取长度超过500的div文本作为正文
				Elements ele = rootEle.select("div");
				// A block over 500 characters replaces the current pick when it is longer than 70%
				// of it, so the pick need not be the longest: with 1000 characters chosen, a later
				// block of 800 wins because 800 > 700.
				for (int i = 0; i < ele.size(); i++)
				{
					String temp = ele.get(i).text();
					if (temp.length() > 500)
					{
						if (temp.length() > text.length() * 0.7)
						{
							text = temp;
						}
					}
				}
				//如果div没找到，找span标签
				if(text.length()<500){
					// The span pass, and the tr pass after it, use the same rule, and each runs
					// only if the passes before it found nothing of 500 characters or more.
					ele = rootEle.select("span");
					for (int i = 0; i < ele.size(); i++)
					{
						String temp = ele.get(i).text();
						if (temp.length() > 500)
						{
							if (temp.length() > text.length() * 0.7)
							{
								text = temp;
							}
						}
					}
				}
				//如果span没找到,找table
				if(text.length()<500){
					ele = rootEle.select("tr");
					for (int i = 0; i < ele.size(); i++)
					{
						String temp = ele.get(i).text();
						if (temp.length() > 500)
						{
							if (temp.length() > text.length() * 0.7)
							{
								text = temp;
							}
						}
					}
				}

				//判定及删除句号后破碎的句子成分
				if(text.contains("。")){
					// The limit of -1 keeps a trailing empty piece, so text ending in 。 yields ""
					// as its last piece, which fails every test and is dropped. For example,
					// "甲。乙。丙" becomes "甲。乙。", and 丙 is kept only if it holds ？, ！, …, . or ”.
					String[] temp= text.split("。", -1);
					text="";
					for (int i = 0; i < temp.length -1; i++)
					{
						text+=temp[i]+"。";
					}
					if(temp[temp.length-1].contains("？") |temp[temp.length-1].contains("！") | temp[temp.length-1].contains("…") | temp[temp.length-1].contains(".") | temp[temp.length-1].contains("”")){
						text+=temp[temp.length-1];
					}
				}

				//文字分段成行。一行一段，处理原文段落中的空格，还原通过空格排版的段落文字
				text=text.replace(" ","\n");
				//去除重复换行符
				text=text.replace("\n\n","\n");
				String temp[] = text.split("\n");
				//设根水印起始为0，最末为temp.length()-1，前后20%段落内容检测信号语
				int S_ROOT=0, L_ROOT=temp.length-1;
				//分段z=0首段，z=temp.length-1末段；挑选根水印
				for (int z=0; z<temp.length;z++){
					//前段寻找根节点
					if((z<0.2*temp.length) && temp[z].contains("目录") | temp[z].contains("下一章") | temp[z].contains("下一页")){
						// Because | binds tighter than &&, this means the line is in the first 20%
						// and contains any keyword; the last such line sets the start. With 20
						// lines and 下一章 at index 2, the body starts at 3.
						S_ROOT=z+1;
					}
					//后段寻找根节点
					if((z>0.8*temp.length) && (L_ROOT==temp.length-1) && temp[z].contains("目录") | temp[z].contains("上一章") | temp[z].contains("上一页")){
						// The L_ROOT==temp.length-1 test lets only the first matching line in the
						// last 20% set the end, which is one line before it.
						L_ROOT=z-1;
					}
				}
				//正文开头3行与结尾5行筛查水印
				String check_text = "";
				for (int z=S_ROOT; z<L_ROOT+1;z++){
					if((z>S_ROOT+2) && (z<L_ROOT-4)){
						check_text+=temp[z]+"\n";
					}else{
						if(temp[z].contains("章节") | temp[z].contains("举报") | temp[z].contains("收藏") | temp[z].contains("推荐") | temp[z].contains("本站") | temp[z].contains("书评") | temp[z].contains("作者") | temp[z].contains("书签") | temp[z].contains("阅读") | temp[z].contains("www")){
							//标筛查去除前后水印，不添加

						}else{
							check_text+=temp[z]+"\n";
						}
					}
				}
				String[] check_para = check_text.split("\n");

				//对正文判断标点符合位置。找提取句子或者段落第一个。
				int S_CRO = -1;
				for (int z=0; z<check_para.length;z++){
					// | groups first here too, so this finds the first line with any listed mark;
					// earlier lines, such as a title, are discarded.
					if((S_CRO==-1) && check_para[z].contains("。")|check_para[z].contains("？")|check_para[z].contains("！")|check_para[z].contains("……")|check_para[z].contains("“")|check_para[z].contains("—")|check_para[z].contains(".")|check_para[z].contains("!")){
						S_CRO=z;
						break;
					}
				}
				//空包处理
				if (S_CRO==-1) {S_CRO=0;}
				//从第一个带标点的行开始保留正文
				String content = "";
				for (int z=S_CRO; z<check_para.length;z++){
					content+=check_para[z]+"\n";
				}

				// Saved under bookId, chapter name and site id, the same keys the isChapterCached
				// check uses to skip this chapter later.
				BookRepository.getInstance().saveChapterFile(bookId, chapter, content, book.getSiteid());
				re[0] = 1;
			}
		}catch(IOException e){
			e.printStackTrace();
			re[0] = 0;
		}
		while(re[0] ==-1)
		{
			try
			{
				Thread.sleep(350);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		return re[0];
	}

	public static void requestStop(){
		// Takes effect only between chapters. When the current task finishes, every queued task is
		// discarded.
		stopRequested = true;
	}
}
