/*
 * Keeps one shared reader over a cached chapter file and walks it line by line. openChapter finds
 * the book's cache folder through the repository, records the chapter and start position, and
 * loadChapter records the chapter length. readNextLine and readPrevLine then move the shared
 * position forward or back through the chars that getChars supplies. Chapter text is held only
 * through weak references, so getChars rereads the file whenever the array has been collected.
 * open or openChapter must succeed before reading, since the reading methods use the chapter
 * fields they set.
 */
package com.torratix.xiaoshuo.util;

import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.constant.PathConstants;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BookManager {

    private static final String TAG = "BookManager";

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile BookManager instance;

    /**
     * Maps each chapter name to its length and a weak reference to its text; emptied when a
     * different book folder is opened or by clear.
     */
    private Map<String, BufferEntry> buffers = new HashMap<>();

    private String bookId;
    private String folder; // [.]bookId/siteId, the folder saveChapterFile writes to
    private String chapterName;
    private long position; // 当前位置
    private long chapterLength; // 章节内容长度

    public static BookManager getInstance() {
        if (instance == null) {
            synchronized (BookManager.class) {
                if (instance == null) {
                    instance = new BookManager();
                }
            }

        }
        return instance;
    }

    public boolean open(String bookId, String chapterName) {
        return openChapter(bookId, chapterName, 0);
    }

    /**
     * Returns false, leaving every field unchanged, when the .nb file is absent. The book must
     * exist in the repository, since its isSm flag and site id are read without a check.
     */
    public boolean openChapter(String bookId, String chapterName, long position) {
        Book book = BookRepository.getInstance().getBookById(bookId);
        String folder = (book.getIsSm() ? "." : "") + bookId + File.separator + book.getSiteid();

        File file = new File(PathConstants.BOOK_CACHE_PATH + folder + File.separator + chapterName + ".nb");
        if (!file.exists()) {
            return false;
        }

        this.bookId = bookId;
        if (!folder.equals(this.folder)) { // buffers are keyed by chapter name, so they hold one book's chapters
            buffers.clear();
        }
        this.folder = folder;
        this.chapterName = chapterName;
        this.position = position;

        loadChapter();

        return true;
    }

    /**
     * For a chapter not yet buffered, reads the whole file once to learn its length; otherwise
     * reuses the stored length. The array is held only weakly, so it may already be gone by the
     * first read.
     */
    private void loadChapter() {
        if (!buffers.containsKey(chapterName)) {
            BufferEntry bufferEntry = new BufferEntry();
            String content = FileUtils.readFile(getChapterFile(folder, chapterName));
            char[] buffer = content.toCharArray();
            WeakReference<char[]> bufferRef = new WeakReference<>(buffer);
            bufferEntry.length = buffer.length;
            bufferEntry.setRef(bufferRef);
            buffers.put(chapterName, bufferEntry);
            chapterLength = bufferEntry.length;
        }else {
            BufferEntry entry = buffers.get(chapterName);
            chapterLength = entry.getLength();
        }
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getPosition() {
        return position;
    }
    
    /**
     * 获取上一行
     */
    public String readPrevLine() {
        // position is -1 after readPrevLine reaches the chapter start, so a further call returns
        // null.
        if (position < 0) {
            return null;
        }

        int pos = (int) Math.min(position, chapterLength - 1); // at the end, the last char
        char[] chars = getChars();
        // Scans back from pos for the previous newline, skipping one at pos itself. The returned
        // line runs from just after that newline to pos, and position lands on the newline so the
        // next call ends there. For "ab\ncd" with position 5: pos is 4, the newline is at 2, it
        // returns "cd" and sets position 2; the next call returns "ab\n" and sets position -1.
        int begin = pos;
        while (begin >= 0) {
            if (("" + chars[begin]).equals("\n")) { 
                if (begin == pos) { // 第一次先跳过
                }
                else {
                    this.position = begin;
                    begin++;
                    break;
                }
            }
            begin--;
        }
        
        // 判断有无读到文章开头
        boolean isReadToBegin = begin < 0;
        if (isReadToBegin) {
            begin = 0;
            position = -1;
        }
        
        return new String(chars, begin, pos - begin + 1);
    }

    /**
     * 获取下一行
     */
    public String readNextLine() {
        // Returns null once the end of the chapter is reached.
        if (position >= chapterLength) {
            return null;
        }

        // Scans forward to the first newline after begin and includes it in the line; a newline at
        // begin itself stays part of this line. For "ab\ncd" from 0 it returns "ab\n" and sets
        // position 3, then "cd" and position 5, then null.
        int begin = (int) position;
        char[] chars = getChars();
        int end = begin;
        while (end < chapterLength) {
            if (("" + chars[end]).equals("\n")) { // 第一次先跳过
                if (begin == end) {
                }
                else{
                    end++;
                    this.position = end;
                    break;
                }
            }
            end++;
        }
        // Also covers a last line with no trailing newline, where end stops at chapterLength.
        this.position = end;
        return new String(chars, begin, end - begin);
    }

    /**
     * 获取章节内容
     */
    public char[] getChars() {
        char[] buffer;

        if (buffers.size() == 0) {
            // 尚未加载章节时返回空缓冲
            buffer = new char[1];
        } else {
            // Requires the current chapter to have been opened since the last clear, so that it
            // has an entry here.
            WeakReference<char[]> bufferRef = buffers.get(chapterName).getRef();
            buffer = bufferRef.get();
            // The garbage collector cleared the weak reference, so the file is read again and a
            // fresh reference stored; the caller's returned array keeps the text alive while it is
            // in use.
            if (buffer == null) {
                String content = FileUtils.readFile(getChapterFile(folder, chapterName));
                buffer = content.toCharArray();
                bufferRef = new WeakReference<>(buffer);
                buffers.get(chapterName).setRef(bufferRef);
            }
        }

        return buffer;
    }

    public long getLength() {
        return chapterLength;
    }

    /**
     * Resets to an empty state in which readNextLine returns null. folder is kept, so reopening a
     * chapter of the same book does not clear buffers again.
     */
    public void clear() {
        buffers.clear();
        position = 0;
        chapterLength = 0;
    }

    public static File getChapterFile(String folder, String chapterName) {
        return FileUtils.getFile(PathConstants.BOOK_CACHE_PATH + folder + File.separator + chapterName + ".nb");
    }

    /**
     * Size of the whole book folder, including every site subfolder, as computed by
     * FileUtils.getFolderSize.
     */
    public static long getBookLength(String bookId) {
        File file = FileUtils.getFolder(PathConstants.BOOK_CACHE_PATH + bookId);
        return FileUtils.getFolderSize(file);
    }

    /**
     * siteId names the site folder level between the book folder and the chapter file.
     */
    public static boolean isChapterCached(String bookId, String chapterName, String siteId) {

        File file;

        // Builds the same path as openChapter, with a leading dot for isSm books; the book must
        // exist in the repository.
        boolean isSm = BookRepository.getInstance().getBookById(bookId).getIsSm();
        if (!isSm) {
            file = new File(PathConstants.BOOK_CACHE_PATH + bookId + File.separator + siteId + File.separator + chapterName + ".nb");
        } else {
            file = new File(PathConstants.BOOK_CACHE_PATH + "." + bookId + File.separator + siteId + File.separator + chapterName + ".nb");
        }

        return file.exists();
    }

    /**
     * Holds one chapter's length strongly and its text weakly, so the length stays known after the
     * text is collected.
     */
    public class BufferEntry {
        private WeakReference<char[]> ref;
        private long length;

        public WeakReference<char[]> getRef() {
            return ref;
        }

        public void setRef(WeakReference<char[]> ref) {
            this.ref = ref;
        }

        public long getLength() {
            return length;
        }

        public void setLength(long length) {
            this.length = length;
        }
    }
}
