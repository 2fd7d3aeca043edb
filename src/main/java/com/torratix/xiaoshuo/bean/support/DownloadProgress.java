package com.torratix.xiaoshuo.bean.support;

/**
 * Progress event of a caching task, posted on EventBus.
 */
public class DownloadProgress {
}
