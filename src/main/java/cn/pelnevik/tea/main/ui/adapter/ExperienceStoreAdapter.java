/*
 * Binds each ExperienceStoreEntity to one item_experience_store row: the picture with a
 * rectangular placeholder, the name and the address, and marks two of those views as clickable.
 */
package cn.pelnevik.tea.main.ui.adapter;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;
import cn.pelnevik.tea.main.data.ExperienceStoreEntity;

public class ExperienceStoreAdapter extends BaseAdapter<ExperienceStoreEntity, BaseVH> {

    public ExperienceStoreAdapter() {
        super(R.layout.item_experience_store);
    }

    @Override
    protected void convert(BaseVH helper, ExperienceStoreEntity item) {
        helper.setImageUrlWithRecPlaceHolder(R.id.iv_store, item.getPic());
        helper.setText(R.id.stv_name, item.getName());
        helper.setText(R.id.stv_location, item.getAddress());
        // The name offers a phone call and the location opens the map (ExperienceStoreFragment).
        helper.addOnClickListener(R.id.stv_name)
                .addOnClickListener(R.id.stv_location);
    }
}
