/*
 * Receives the boy and girl rank lists from FindPresenter.
 */
package com.torratix.xiaoshuo.present.find;

import com.torratix.xiaoshuo.bean.RankData;

import java.util.List;

public interface FindView {

    /**
     * 显示男生和女生排行
     */
    void showRank(List<RankData> boy, List<RankData> girl);
}
