package com.torratix.xiaoshuo.present.webview;

import com.torratix.xiaoshuo.bean.SourceBean;

import java.util.List;

/**
 * Receives the source list for a novel, or a signal that it has none.
 */
public interface WebViewView {
    public void showSource(List<SourceBean> list);

    public void showSourceEmpty();
}
