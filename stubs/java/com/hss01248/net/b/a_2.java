// Working replacement for the HTTP helper library's MVP contract (com.hss01248.net): presenter and view bases.
package com.hss01248.net.b;

public interface a_2 {

    interface a_3<T> {
        void attachView(T view);

        void detachView();
    }

    interface b_2 {
        void showError();
    }
}
