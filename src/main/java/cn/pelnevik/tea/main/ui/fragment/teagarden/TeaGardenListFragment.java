/*
 * A list fragment of ExperienceStoreEntity items shown through ExperienceStoreAdapter, reusing the
 * tea garden layout. It overrides the base list class's hooks for the layout, the adapter and the
 * server request observable.
 */
package cn.pelnevik.tea.main.ui.fragment.teagarden;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.BaseListFragment;
import cn.pelnevik.tea.main.data.ExperienceStoreEntity;
import cn.pelnevik.tea.main.ui.adapter.ExperienceStoreAdapter;

import rx.Observable;

/**
 * 类描述：TeaGardenListFragment
 */
public class TeaGardenListFragment extends BaseListFragment<ExperienceStoreEntity, ExperienceStoreAdapter> {


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tea_garden;
    }

    @Override
    protected ExperienceStoreAdapter getCustomAdapter() {
        return new ExperienceStoreAdapter();
    }

    @Override
    protected Observable<HttpResult<PageResults<ExperienceStoreEntity>>> getServerApi() {
        return null;
    }

}
