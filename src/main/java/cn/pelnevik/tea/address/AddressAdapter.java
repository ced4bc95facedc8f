/*
 * Fills each address row with name, phone and detail text, and exposes the row's child clicks to
 * the list fragment.
 */
package cn.pelnevik.tea.address;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;

public class AddressAdapter extends BaseAdapter<AddressEntity, BaseVH> {

    public AddressAdapter() {
        super(R.layout.item_address);
    }

    @Override
    protected void convert(BaseVH helper, AddressEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getMobile());
        helper.setText(R.id.tv_address, item.getDetail());
        // Default rows show the marker and hide the set-default button; other rows do the reverse.
        helper.setVisible(R.id.iv_default, item.isAddressDefault());
        helper.setVisible(R.id.tv_set_default, !item.isAddressDefault());
        helper.addOnClickListener(R.id.tv_set_default)
                .addOnClickListener(R.id.arrow);
    }

}
