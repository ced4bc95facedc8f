/*
 * Shows each county as one text row in the shared item_text layout, writing the county's label
 * into tv_content.
 */
package cn.pelnevik.tea.address.view;

import androidx.annotation.Nullable;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.address.entity.CountyEntity;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;

import java.util.List;

public class CountyAdapter extends BaseAdapter<CountyEntity, BaseVH> {

    /**
     * The list may be null, as the annotation allows.
     */
    public CountyAdapter(@Nullable List<CountyEntity> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseVH helper, CountyEntity item) {
        helper.setText(R.id.tv_content, item.getLabel());
    }
}
