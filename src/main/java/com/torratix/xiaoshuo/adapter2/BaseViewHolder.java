/*
 * Base ItemHolder that inflates the subclass's getLayoutId into the parent without attaching it,
 * and keeps the inflated view and the parent's context for subclasses; recycle does nothing unless
 * a subclass overrides it.
 */
package com.torratix.xiaoshuo.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torratix.xiaoshuo.adapter.ItemHolder;

public abstract class BaseViewHolder<T> implements ItemHolder<T>{

    private View itemView;
    private Context context;
    @Override
    public void recycle() {

    }

    @Override
    public View createView(ViewGroup parent) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(),parent,false);
        context = parent.getContext();
        return itemView;
    }


    /**
     * Unchecked cast: a wrong target type fails with ClassCastException where the result is
     * assigned, and the lookup works only after createView has run.
     */
    protected <V extends View>V findView(int id){
        return (V)itemView.findViewById(id);
    }
    protected Context getContext(){
        return context;
    }
    protected View getItemView(){
        return itemView;
    }

    protected abstract int getLayoutId();
}
