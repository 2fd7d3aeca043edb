/*
 * Response wrapper holding a status code, an info message and chapter list data.
 */
package com.torratix.xiaoshuo.bean;

import java.util.List;

public class Chapters {

    public int status;
    public String info;
    public List<BookChapterBean> data;


}
