/*
 * Shows each province as one text row in the shared item_text layout, writing the province's label
 * into tv_content.
 */
package cn.pelnevik.tea.address.view;

import androidx.annotation.Nullable;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.address.entity.ProvinceEntity;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter<ProvinceEntity, BaseVH> {

    /**
     * The list may be null, as the annotation allows.
     */
    public ProvinceAdapter(@Nullable List<ProvinceEntity> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseVH helper, ProvinceEntity item) {
        helper.setText(R.id.tv_content, item.getLabel());
    }
}
