/*
 * Lets a presenter show or cancel a view's loading state.
 */
package com.torratix.xiaoshuo.present;

public interface BaseView { //视图

    void showLoadView();

    void cancleLoadView();

}
