/*
 * Serializable category record whose public fields are also read and written directly by the
 * getters and setters.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * Book category. id is the key that Book.category_id points at.
 */
public class Category implements Serializable {
    public String id;
    public String name;
    public String url;

    public Category(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    /**
     * The no-arg constructor leaves id, name and url null until the setters fill them.
     */
    public Category() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
