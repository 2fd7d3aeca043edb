/*
 * Holds an attached view and collects RxJava subscriptions, so that detaching the view also
 * disposes every subscription added so far.
 */
package com.torratix.xiaoshuo.present;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.hss01248.net.base.BaseContract;

public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> { //RxJava使用
    protected T mView;
    protected CompositeDisposable mDisposable;

    protected void unSubscribe(){
        if (mDisposable != null){
            mDisposable.dispose();
        }
    }

    /**
     * Creates the CompositeDisposable on first use; once unSubscribe has disposed it, RxJava
     * disposes anything added to it at once.
     */
    protected void addDisposable(Disposable subscriber){
        if (mDisposable == null){
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(subscriber);
    }


    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        unSubscribe();
    }
}
