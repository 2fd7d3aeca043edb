/*
 * A ranking entry with a display name and a key, both given at construction; there is no
 * no-argument constructor.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

//排行榜实体
public class RankData implements Serializable {
    public String name;       //名称
    public String key;    //标识

    public RankData(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
