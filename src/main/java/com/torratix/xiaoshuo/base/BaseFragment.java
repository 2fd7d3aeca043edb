/*
 * Base fragment that inflates its layout once and binds it with ButterKnife. initView runs once
 * per fragment instance, and initData runs from onActivityCreated. loadData runs at most once,
 * when the fragment is both visible to the user and has its view created. Those two conditions can
 * be met in either order, since setUserVisibleHint and onViewCreated each call lazyLoad.
 */
package com.torratix.xiaoshuo.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hss01248.net.BaseApplication;

public abstract class BaseFragment extends Fragment {
    protected Context context = null;
    protected View rootView;
    protected Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept across view re-creation: it is detached from its old parent before
        // being returned again, so inflation, binding and initView run only the first time.
        if (rootView != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        } else {
            if (getLayoutId() != 0) {
                rootView = inflater.inflate(getLayoutId(), container, false);
            } else {
                rootView = super.onCreateView(inflater, container, savedInstanceState);
            }
            // Binding happens only on first inflation; after onDestroyView unbinds it, a reused
            // rootView is not bound again.
            unbinder = ButterKnife.bind(this, rootView);
            initView(savedInstanceState);
        }
        return rootView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Can fire before onCreateView; lazyLoad then waits until isViewCreated is also true.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化数据
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate, so context is null if read before the fragment is created.
        context = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    private boolean isViewCreated;
    private boolean isDataLoaded;

    private void lazyLoad() {
        //这里进行双重标记判断,是因为setUserVisibleHint会多次回调,并且会在onCreateView执行前回调,必须确保onCreateView加载完毕且页面可见,才加载数据
        if (getUserVisibleHint() && !isDataLoaded && isViewCreated) {
            // Never reset, so a fragment that becomes visible again, or whose view is recreated,
            // does not load a second time.
            isDataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Hands the fragment to the app's RefWatcher once its view is destroyed.
        BaseApplication.getRefWatcher().watch(this);
    }

    protected abstract void loadData();


}
