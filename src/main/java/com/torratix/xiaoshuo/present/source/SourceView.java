package com.torratix.xiaoshuo.present.source;

import com.torratix.xiaoshuo.bean.SourceBean;

import java.util.List;

/**
 * Receives the list of sources for one novel from SourcePresenter.
 */
public interface SourceView {
    public void showSource(List<SourceBean> sources);
}
