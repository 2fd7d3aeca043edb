/*
 * Fetches the book category list and passes it to the TypeView. Only the list callback reaches the
 * view. No empty or error handler is overridden, so in those cases only the listener's default
 * behaviour runs and the view gets nothing.
 */
package com.torratix.xiaoshuo.present.type;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.torratix.xiaoshuo.bean.TypeBean;

import java.util.List;

public class TypePresenter {

    TypeView mView;

    public TypePresenter(TypeView mView) {
        this.mView = mView;
    }

    public void showType(){
        HttpUtil.requestJson("/novel/category.json", TypeBean.class)
                .setCacheMode(5)
                .callback(new MyNetListener<TypeBean>() {

                    @Override
                    public void onSuccess(TypeBean t, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<TypeBean> ts, String msg, boolean isFromCache) {

                        mView.showType(ts);
                    }

                }).send();

    }

}
