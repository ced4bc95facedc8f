/*
 * Runs lazyInitView, lazyInitData and lazyInitEvent, in that order, once the view exists and the
 * fragment has been marked visible, whichever of the two happens last.
 */
package cn.pelnevik.tea.base.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 懒加载Fragment：View创建完毕且对用户可见时才初始化
 */
public abstract class BaseLazyLoadFragment extends BaseHNXFragment {

    /**
     * 注意：
     * 调用这个方法的时候，可能fragment还没有进行任何的创建
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A visibility hint can arrive before the view exists; the flag is kept so that
        // onViewCreated can run the load later.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private boolean isViewCreated;       //Fragment的View加载完毕的标记
    private boolean isUIVisible;         //Fragment对用户可见的标记

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //保证初始化只在View创建完毕且可见时执行
    private void lazyLoad() {
        // Both flags are reset after loading, so a later visibility hint alone does not reload;
        // loading runs again only after a new onViewCreated while the fragment is marked visible.
        if (isViewCreated && isUIVisible) {
            lazyInitView();
            lazyInitData();
            lazyInitEvent();

            //数据加载完毕，恢复标记，防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }


    protected abstract void lazyInitView();

    protected abstract void lazyInitData();

    protected abstract void lazyInitEvent();
}
