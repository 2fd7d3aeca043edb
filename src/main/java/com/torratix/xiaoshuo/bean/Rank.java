package com.torratix.xiaoshuo.bean;

import java.util.List;
import java.util.Map;

//排行榜
public class Rank {
    /**
     * Each map groups ranking lists under a string key. A map stays null unless it is filled.
     */
    public Map<String, List<RankData>> boy;      //排行榜实体
    public Map<String, List<RankData>> girl;      //排行榜实体
}
