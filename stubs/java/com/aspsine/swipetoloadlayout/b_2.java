// Working replacement for SwipeToLoadLayout's load-more listener under its mangled name (com.aspsine.swipetoloadlayout): a() = load more.
package com.aspsine.swipetoloadlayout;

public interface b_2 {
    void a();
}
