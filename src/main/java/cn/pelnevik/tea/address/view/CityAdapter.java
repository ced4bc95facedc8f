/*
 * Shows each city as one text row in the shared item_text layout, writing the city's label into
 * tv_content.
 */
package cn.pelnevik.tea.address.view;

import androidx.annotation.Nullable;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.address.entity.CityEntity;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;

import java.util.List;

public class CityAdapter extends BaseAdapter<CityEntity, BaseVH> {

    /**
     * The list may be null, as the annotation allows.
     */
    public CityAdapter(@Nullable List<CityEntity> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseVH helper, CityEntity item) {
        helper.setText(R.id.tv_content, item.getLabel());
    }
}
