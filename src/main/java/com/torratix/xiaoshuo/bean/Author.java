package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * Author of a book. name is the key that Book.getAuthor loads by, and the JSON "author" object
 * carries it under the same name.
 */
public class Author implements Serializable {
    public String name;

    public Author(String name) {
        this.name = name;
    }

    public Author() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
