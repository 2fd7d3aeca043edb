package com.torratix.xiaoshuo.present.type;

import com.torratix.xiaoshuo.bean.TypeBean;

import java.util.List;

/**
 * Receives the category list fetched by TypePresenter.
 */
public interface TypeView {

    public void showType(List<TypeBean> list);
}
