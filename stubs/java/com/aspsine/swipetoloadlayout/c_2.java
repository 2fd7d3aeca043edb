// Working replacement for SwipeToLoadLayout's refresh listener under its mangled name (com.aspsine.swipetoloadlayout): b() = refresh.
package com.aspsine.swipetoloadlayout;

public interface c_2 {
    void b();
}
