package com.torratix.xiaoshuo.present.type;

import com.hss01248.net.p.a_2;
import com.hss01248.net.p.f_2;
import com.torratix.xiaoshuo.bean.TypeBean;

import java.util.List;

public class TypePresenter {

    TypeView mView;

    public TypePresenter(TypeView mView) {
        this.mView = mView;
    }

    /**
     * Loads the full category list. With no onError or onEmpty override here, those cases get only
     * the inherited handling.
     */
    public void showType(){
        a_2.a("/novel/category.json", TypeBean.class)
                .d(5)
                .d(new f_2<TypeBean>() {

                    @Override
                    public void onSuccess(TypeBean t, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<TypeBean> ts, String msg, boolean isFromCache) {

                        mView.showType(ts);
                    }

                }).c();

    }

}
