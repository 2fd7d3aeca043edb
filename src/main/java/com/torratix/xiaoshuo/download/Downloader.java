/*
 * Downloads the chapters of one book in parallel by scraping each chapter page with Jsoup and
 * saving the extracted text through BookRepository. prepareDownload must run before startThreads.
 * On a first download it splits the chapter list into contiguous per-thread ranges and saves them
 * through DownloadDao; otherwise it reloads the saved ranges and sums their progress. startThreads
 * launches one DownloadThread per range. Each thread reads the shared volatile state before every
 * chapter, so pause and stop take effect after the current chapter, and reports progress or
 * failure to the Handler.
 */
package com.torratix.xiaoshuo.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.DownBean;
import com.torratix.xiaoshuo.bean.DownloadInfo;
import com.torratix.xiaoshuo.bean.DownloaderInfo;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.util.BookManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class Downloader {
	/**
	 * State codes: IDLE at construction and after reset, DOWNLOADING while threads may run. PAUSED
	 * and STOPPED both end the thread loops, which continue only while state equals
	 * STATE_DOWNLOADING.
	 */
	private static final int STATE_IDLE = 1;

	private static final int STATE_DOWNLOADING = 2;

	private static final int STATE_PAUSED = 3;

	private static final int STATE_STOPPED = 4;

	private DownloadDao downloadStore;

	private String bookId;
    private String bookName;

	private int threadCount;

	/**
	 * Volatile because the caller's thread writes it and every DownloadThread reads it on each
	 * loop iteration.
	 */
	private volatile int state = STATE_IDLE;

	private Context context;

	/**
	 * Receives what=1 progress messages and what=2 failure messages from the download threads,
	 * with obj set to the book key.
	 */
	private Handler handler;

	// 下载信息列表
	private List<DownloadInfo> threadInfos;

	// 总章数
	private int chapterCount;

	/**
	 * Looks the book up once to cache its name, so the book must already be in BookRepository.
	 * threadCount must be at least 1 because prepareDownload divides by it.
	 */
	public Downloader(String bookId, int threadCount, Context context, Handler handler) {
		this.bookId = bookId;
		this.bookName = BookRepository.getInstance().getBookById(bookId).getNovel_name();
		this.threadCount = threadCount;
		this.context = context;
		this.handler = handler;
		downloadStore = new DownloadDao(context);
	}

	public DownloaderInfo prepareDownload() {
		DownloaderInfo downloaderInfo;
        // First download splits the chapters into threadCount contiguous index ranges. Example
        // with 103 chapters and 4 threads: range = 25, threads 0–2 get 0–24, 25–49 and 50–74, and
        // the last thread gets 75–102, absorbing the remainder.
        if(isFirstDownload(bookId)) {
            chapterCount = BookRepository.getInstance().getBookById(bookId).getBookChapterList().size();
            // With no chapters, nothing is saved and threadInfos is not built here, so
            // startThreads has nothing to launch.
            if(chapterCount>0){
                // When chapterCount < threadCount, range is 0. Every thread but the last then gets
                // start 0 and end -1, an empty range, and the last thread takes all chapters.
                int range = chapterCount / threadCount;
                Log.e("test>>","每个线程下载的大小："+range);
                threadInfos = new ArrayList<DownloadInfo>();
                for (int i = 0; i < threadCount - 1; i++) {
                    DownloadInfo threadInfo = new DownloadInfo(i, i * range,
                            (i + 1) * range - 1, 0, bookId);
                    Log.e("test>>","线程<"+i+">下载的大小："+(i * range)+"---"+((i + 1) * range - 1));
                    threadInfos.add(threadInfo);
                }
                DownloadInfo threadInfo = new DownloadInfo(threadCount - 1, (threadCount - 1)
                        * range, chapterCount - 1, 0, bookId);
                Log.e("test>>","线程<"+(threadCount-1)+">下载的大小："+((threadCount - 1)
                        * range)+"---"+(chapterCount - 1));
                threadInfos.add(threadInfo);
                downloadStore.saveInfos(threadInfos);
            }
			// Reports chapterCount as the total with 0 completed.
			downloaderInfo = new DownloaderInfo(chapterCount, 0, bookId);
		} else {
			threadInfos = downloadStore.getInfos(bookId);
            int size = 0;
            int completeSize = 0;
			for (DownloadInfo info : threadInfos) {
				// Each range contributes end - start + 1 chapters, and empty ranges (end = start -
				// 1) add 0, so size matches the chapter count at split time.
				size += info.getEndPos() - info.getStartPos() + 1;
				completeSize += info.getCompeleteSize();
			}
			downloaderInfo = new DownloaderInfo(size, completeSize, bookId);
		}
		return downloaderInfo;
	}

	/**
	 * Sequential path: walks every chapter in order, skips any already cached, and stops at the
	 * first chapter that fails. No chapter after a gap is recorded as downloaded.
	 */
	private void downloadMissingChapters(){
		// 下载章节，如果已经下载了，则跳过
		Book book = BookRepository.getInstance().getBookById(bookId);
		List<BookChapterBean> chapters = book.getBookChapterList();
		chapterCount = chapters.size();
		for (int i = 0; i < chapters.size(); i++) {
			if(!BookManager.isChapterCached(bookId,chapters.get(i).getName(),book.getSiteid())){
				BookChapterBean chapter = chapters.get(i);
				//下载章节并保存，失败则停在这一章，不记为已下载
				if (fetchAndSaveChapter(chapter.getUrl(),bookId,chapter.getName()) != 1) break;
				// Progress record carrying the chapter index i and the total. insertOrReplaceInTx
				// overwrites a row with the same key, and the EventBus post lets subscribers
				// react.
				DownBean downBean = new DownBean(bookId,book.getNovel_name(),book.getSiteid(),0,i,chapters.size(),0);
				BookRepository.getInstance().getDaoSession().getDownBeanDao().insertOrReplaceInTx(downBean);
				EventBus.getDefault().post(downBean);
			}
		}
	}

	// 开始下载
	public void startThreads() {
		// Does nothing until prepareDownload has built threadInfos. The DOWNLOADING check keeps a
		// second call from starting a duplicate set of threads over the same ranges.
		if (threadInfos != null) {
			if (STATE_DOWNLOADING == state) {
				return;
			}
			// Set before the threads start, because each thread's loop exits at once unless state
			// is DOWNLOADING.
			state = STATE_DOWNLOADING;
			com.hss01248.net.util.NetLog.d("info============="+threadInfos.size());
			// 开启线程下载
			for (DownloadInfo info : threadInfos) {

				new DownloadThread(info.getThreadId(), info.getStartPos(),
						info.getEndPos(), info.getCompeleteSize(), info.getId()).start();
			}
		}
	}

	private boolean isFirstDownload(String bookId) {
		return downloadStore.isFirstDownload(bookId);
	}

	public boolean isDownloading() {
		return state == STATE_DOWNLOADING;
	}

	public boolean isPaused() {
		return state == STATE_PAUSED;
	}

	// 暂停下载
	public void pause() {
		// Only flips the flag: running threads finish the chapter in progress and then leave their
		// loop. startThreads can launch them again because the state is no longer DOWNLOADING.
		state = STATE_PAUSED;
	}

	// 停止下载
	public void stop() {
		// Affects the threads exactly as pause does; the two differ only in what isPaused reports.
		state = STATE_STOPPED;
	}

	public void deleteDownload(String bookId) {
		downloadStore.delete(bookId);
	}

	/**
	 * Back to IDLE, so isDownloading and isPaused both report false.
	 */
	public void reset() {
		state = STATE_IDLE;
	}


	/**
	 * Downloads one chapter page and saves its cleaned text. Returns 1 after saving and 0 when
	 * Jsoup throws IOException, such as a connect failure or the 20 s timeout.
	 */
	private int fetchAndSaveChapter(String url, String bookId, String chapterName) {
		// 请求结果，-1：等待，0：失败，1：完成
		final int[] requestResult = {-1};
		Book book = BookRepository.getInstance().getBookById(bookId);
		try {
			Document doc = Jsoup.connect(url).timeout(20000).userAgent("Mozilla/5.0").get();
			if(doc!=null){
				String resultStr = "";
				//先按div，longest text，
				Elements elements = doc.select("div");
				for (int i = 0; i < elements.size(); i++) {
					String divStr = elements.get(i).text();
					// Keeps the last element with over 500 characters that is at least 70% as long
					// as the current pick. Jsoup lists parents before children, so an inner div
					// holding most of its parent's text replaces the parent. Example: a
					// 3000-character page div is replaced by a nested 2500-character content div
					// (over 2100), but not by a later 600-character sidebar.
					if (divStr.length() > 500 && divStr.length() > resultStr.length() * 0.7) {
						resultStr = divStr;
					}
				}
				//按div没找到
				if(resultStr.length()<500){
					Elements elements1 = doc.select("span");
					for (int i = 0; i < elements1.size(); i++) {
						String divStr = elements1.get(i).text();
						if (divStr.length() > 500 && divStr.length() > resultStr.length() * 0.7 ) {
							resultStr = divStr;
						}
					}
				}
				//按span没找到
				if(resultStr.length()<500){
					Elements elements1 = doc.select("tr");
					for (int i = 0; i < elements1.size(); i++) {
						String divStr = elements1.get(i).text();
						if (divStr.length() > 500 && divStr.length() > resultStr.length() * 0.7 ) {
							resultStr = divStr;
						}
					}
				}
				//过滤规则：按句号截断，末句没有结尾标点则丢弃
				if(resultStr.contains("。")){
					// Limit -1 keeps a trailing empty piece, so text ending in 。 loses nothing.
					// Otherwise the trailing fragment is kept only if it holds ？, ！, …, . or ”.
					// Example: 甲。乙。丙 becomes 甲。乙。.
					String[] splitStrList = resultStr.split("。", -1);
					resultStr = "";
					for(int i=0;i<splitStrList.length-1;i++){
						resultStr+=splitStrList[i]+"。";
					}
					if(splitStrList[splitStrList.length-1].contains("？")|
							splitStrList[splitStrList.length-1].contains("！")|splitStrList[splitStrList.length-1].contains("…")|splitStrList[splitStrList.length-1].contains( ".")|splitStrList[splitStrList.length-1].contains( "”")){
						resultStr+=splitStrList[splitStrList.length-1];
					}
				}

				// Spaces become line breaks, so each text run is its own line for the trimming
				// below.
				resultStr = resultStr.replace(" ","\n").replace("\n\n","\n");
				String[] splitStrList = resultStr.split("\n");
				int startIndex = 0;
				int endIndex = splitStrList.length - 1;
				// 遍历获取最后一个目录、下一页、上一章的index
				for (int i = 0; i < splitStrList.length; i++) {
					// Within the first 20% of lines, the last line naming the contents, next
					// chapter or next page moves the start past it. Within the last 20%, the first
					// line naming the contents, previous chapter or previous page moves the end
					// before it; the endIndex check stops later matches from overriding it.
					if(i<splitStrList.length*0.2&&splitStrList[i].contains("目录")|splitStrList[i].contains("下一章")|splitStrList[i].contains("下一页")){
						startIndex = i+1;
					}
					if(i>splitStrList.length*0.8&&endIndex==(splitStrList.length - 1) &&splitStrList[i].contains("目录")|splitStrList[i].contains("上一章")|splitStrList[i].contains("上一页")){
						endIndex = i-1;
					}
				}
				String result = "";
				for (int i = startIndex; i < endIndex + 1; i++) {
					//过滤一些字符
					if(i>startIndex+2&&i<endIndex-4){
						result += splitStrList[i]+"\n";
					}else if(!(splitStrList[i].contains("章节")|splitStrList[i].contains("举报")|splitStrList[i].contains("收藏")|splitStrList[i].contains("推荐")|splitStrList[i].contains("本站")|splitStrList[i].contains("书评")|splitStrList[i].contains("作者")|splitStrList[i].contains("书签")|splitStrList[i].contains("阅读")|splitStrList[i].contains("www"))){
						result += splitStrList[i]+"\n";
					}
				}
				String[] splitStrList1 = result.split("\n");
				int startIndex1 = -1;
				for(int i=0;i<splitStrList1.length;i++){
					// Finds the first line holding sentence punctuation, an opening quote or a
					// dash, and drops the lines before it. If no line matches, all lines are kept.
					if(startIndex1==-1&&splitStrList1[i].contains("。")|splitStrList1[i].contains("？")|splitStrList1[i].contains("！")|splitStrList1[i].contains("……")|splitStrList1[i].contains("“")|splitStrList1[i].contains("—")|splitStrList1[i].contains(".")|splitStrList1[i].contains("!")){
						startIndex1 = i;
					}
				}
				if(startIndex1==-1){
					startIndex1 = 0;
				}
				String result1 = "";
				for (int i = startIndex1; i < splitStrList1.length; i++) {
					result1 += splitStrList1[i]+"\n";
				}
				com.hss01248.net.util.NetLog.d("下载存储中1..."+chapterName);
				// Saved under the siteid of the book this method looked up itself.
				BookRepository.getInstance().saveChapterFile(bookId, chapterName, result1,book.getSiteid());
				requestResult[0] = 1;
			}
		} catch (IOException e) {
			e.printStackTrace();
			requestResult[0] = 0;
		}
		// 等待请求结果
		while (requestResult[0] == -1) {
			try {
				Thread.sleep(350);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return requestResult[0];
	}

	/**
	 * 新开辟一条线程，用于下载章节
	 */
	private class DownloadThread extends Thread {

		// 需要下载的起始章数
		private int startPos;
		// 需要下载的结束章数
		private int endPos;

		// 线程的ID
		private int threadId;

		// 下载完成的大小
		private int completedSize;

		private String bookId;

		Book book;
		List<BookChapterBean> chapters;

		public DownloadThread(int threadId, int startPos, int endPos,
                              int completedSize, String bookId) {
			this.threadId = threadId;
			this.startPos = startPos;
			this.endPos = endPos;
			this.completedSize = completedSize;
			this.bookId = bookId;
			book = BookRepository.getInstance().getBookById(bookId);
			chapters = book.getBookChapterList();
		}

		@Override
		public void run() {

			// 从本地数据库获得本线程已下载到的章，从该处继续下载本线程的章节范围；末个线程下到最后一章
			for (int i = Math.max(startPos, completedSize); i < chapters.size() && (i <= endPos || threadId == threadCount - 1) && state == STATE_DOWNLOADING; i++) {
				boolean isDownloaded = BookManager.isChapterCached(bookId,chapters.get(i).getName(),book.getSiteid());
				com.hss01248.net.util.NetLog.d(isDownloaded+"==========="+bookId+"=="+book.getSiteid()+chapters.get(i).getName());
				// Cached chapters are not fetched, but they are still reported as progress below.
				if(!isDownloaded){
					if(fetchAndSaveChapter(i,chapters.get(i).getUrl(), chapters.get(i).getName(),book.getSiteid()) != 1){
						// 下载失败：不记为已完成，线程停在这一章，再次缓存时从这里继续
						handler.sendMessage(Message.obtain(handler, 2, i, 0, bookId));
						break;
					}
					// Only successful fetches update this thread's stored position, with index i.
					downloadStore.updateInfos(threadId, i, bookId);
				}
				// Passes the 1-based count i + 1 as a string, with state 1, for this book.
				downloadStore.updateLocalInfo("" + (i + 1), 1,
						bookId);
				com.hss01248.net.util.NetLog.d(i+"======="+chapterCount);
				// what=1 progress message: arg1 is i + 1, the 1-based index of the chapter just
				// handled.
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = bookId;
				msg.arg1 = i+1;
				handler.sendMessage(msg);
			}
		}
		/**
		 * Same extraction and cleanup as the outer fetchAndSaveChapter, but takes the site id from
		 * the caller and saves under this thread's bookId. Returns 1 on save and 0 on IOException.
		 */
		public int fetchAndSaveChapter(int index, String url, String chapterName, String siteId) {
			// 请求结果，-1：等待，0：失败，1：完成
			final int[] requestResult = {-1};
			try {
				Document doc = Jsoup.connect(url).timeout(20000).userAgent("Mozilla/5.0").get();
				if(doc!=null){
					String resultStr = "";
					//先按div，longest text，
					Elements elements = doc.select("div");
					for (int i = 0; i < elements.size(); i++) {
						String divStr = elements.get(i).text();
						// Same 500-character and 70% rule as the outer method; span and tr are
						// tried only if no div qualifies.
						if (divStr.length() > 500 && divStr.length() > resultStr.length() * 0.7) {
							resultStr = divStr;
						}
					}
					//按div没找到
					if(resultStr.length()<500){
						Elements elements1 = doc.select("span");
						for (int i = 0; i < elements1.size(); i++) {
							String divStr = elements1.get(i).text();
							if (divStr.length() > 500 && divStr.length() > resultStr.length() * 0.7 ) {
								resultStr = divStr;
							}
						}
					}
					//按span没找到
					if(resultStr.length()<500){
						Elements elements1 = doc.select("tr");
						for (int i = 0; i < elements1.size(); i++) {
							String divStr = elements1.get(i).text();
							if (divStr.length() > 500 && divStr.length() > resultStr.length() * 0.7 ) {
								resultStr = divStr;
							}
						}
					}
					//过滤规则：按句号截断，末句没有结尾标点则丢弃
					if(resultStr.contains("。")){
						String[] splitStrList = resultStr.split("。", -1);
						resultStr = "";
						for(int i=0;i<splitStrList.length-1;i++){
							resultStr+=splitStrList[i]+"。";
						}
						if(splitStrList[splitStrList.length-1].contains("？")|
								splitStrList[splitStrList.length-1].contains("！")|splitStrList[splitStrList.length-1].contains("…")|splitStrList[splitStrList.length-1].contains( ".")|splitStrList[splitStrList.length-1].contains( "”")){
							resultStr+=splitStrList[splitStrList.length-1];
						}
					}

					resultStr = resultStr.replace(" ","\n").replace("\n\n","\n");
					String[] splitStrList = resultStr.split("\n");
					int startIndex = 0;
					int endIndex = splitStrList.length - 1;
					// 遍历获取最后一个目录、下一页、上一章的index
					for (int i = 0; i < splitStrList.length; i++) {
						// Same head and tail cut as the outer method: the first 20% of lines sets
						// the start, and the last 20% sets the end.
						if(i<splitStrList.length*0.2&&splitStrList[i].contains("目录")|splitStrList[i].contains("下一章")|splitStrList[i].contains("下一页")){
							startIndex = i+1;
						}
						if(i>splitStrList.length*0.8&&endIndex==(splitStrList.length - 1) &&splitStrList[i].contains("目录")|splitStrList[i].contains("上一章")|splitStrList[i].contains("上一页")){
							endIndex = i-1;
						}
					}
					String result = "";
					for (int i = startIndex; i < endIndex + 1; i++) {
						//过滤一些字符
						if(i>startIndex+2&&i<endIndex-4){
							result += splitStrList[i]+"\n";
						}else if(!(splitStrList[i].contains("章节")|splitStrList[i].contains("举报")|splitStrList[i].contains("收藏")|splitStrList[i].contains("推荐")|splitStrList[i].contains("本站")|splitStrList[i].contains("书评")|splitStrList[i].contains("作者")|splitStrList[i].contains("书签")|splitStrList[i].contains("阅读")|splitStrList[i].contains("www"))){
							result += splitStrList[i]+"\n";
						}
					}
					String[] splitStrList1 = result.split("\n");
					int startIndex1 = -1;
					for(int i=0;i<splitStrList1.length;i++){
						if(startIndex1==-1&&splitStrList1[i].contains("。")|splitStrList1[i].contains("？")|splitStrList1[i].contains("！")|splitStrList1[i].contains("……")|splitStrList1[i].contains("“")|splitStrList1[i].contains("—")|splitStrList1[i].contains(".")|splitStrList1[i].contains("!")){
							startIndex1 = i;
						}
					}
					if(startIndex1==-1){
						startIndex1 = 0;
					}
					String result1 = "";
					for (int i = startIndex1; i < splitStrList1.length; i++) {
						result1 += splitStrList1[i]+"\n";
					}
					com.hss01248.net.util.NetLog.d("下载存储中2..."+chapterName);
					// bookId here is the thread's field, not a parameter.
					BookRepository.getInstance().saveChapterFile(bookId, chapterName, result1,siteId);
					requestResult[0] = 1;
				}
			} catch (IOException e) {
				e.printStackTrace();
				requestResult[0] = 0;
			}
			// 等待请求结果
			while (requestResult[0] == -1) {
				try {
					Thread.sleep(350);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return requestResult[0];
		}
	}
}
