// Working replacement for the HTTP helper library's MVP contract (com.hss01248.net): presenter and view bases.
package com.hss01248.net.base;

public interface BaseContract {

    interface BasePresenter<T> {
        void attachView(T view);

        void detachView();
    }

    interface BaseView {
        void showError();
    }
}
