/*
 * Ranking lists split into two groups, each a list of RankData entries.
 */
package com.torratix.xiaoshuo.bean;

import java.util.List;

//排行榜
public class Rank {
    public List<RankData> boy;      //排行榜实体
    public List<RankData> girl;      //排行榜实体
}
