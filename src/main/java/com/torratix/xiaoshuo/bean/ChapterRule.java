/*
 * Carries the chapter-parsing rule for one site, keyed by siteid: a Rule with rule text and an
 * option, and a Chapter_api block with charset, error and rule strings, each printed through
 * toString.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

public class ChapterRule implements Serializable {
    public String siteid;
    public Rule rule;
    public Chapter_api chapter_api;

    /**
     * Rule and Chapter_api are inner, not static, classes, so every instance holds a reference to
     * an enclosing ChapterRule and cannot be made without one.
     */
    public class Rule implements Serializable {
        public String rule;
        public String option;

        @Override
        public String toString() {
            return "Rule{" +
                    "rule='" + rule + '\'' +
                    ", option='" + option + '\'' +
                    '}';
        }
    }

    public class Chapter_api implements Serializable {
        public String charset;
        public String error;
        public String rule;

        @Override
        public String toString() {
            return "Chapter_api{" +
                    "charset='" + charset + '\'' +
                    ", error='" + error + '\'' +
                    ", rule='" + rule + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ChapterRule{" +
                "siteid='" + siteid + '\'' +
                ", rule=" + rule +
                ", chapter_api=" + chapter_api +
                '}';
    }
}
