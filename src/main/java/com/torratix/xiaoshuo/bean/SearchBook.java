/*
 * Pairs a found Novel with the Source it came from, both private behind getters and setters.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

public class SearchBook implements Serializable {
    private Novel novel;
    private Source source;
    /**
     * Has no getter or setter, so it stays 0 unless set by reflection; toString prints it.
     */
    private int id;

    public Novel getNovel() {
        return novel;
    }

    public void setNovel(Novel novel) {
        this.novel = novel;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "SearchBook{" +
                "novel=" + novel +
                ", source=" + source +
                ", id=" + id +
                '}';
    }
}
