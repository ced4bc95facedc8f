/*
 * Lists logistics trace entries, one row per entry, showing the station description and its time
 * in the single item_logistics_info layout.
 */
package cn.pelnevik.tea.order.adapter;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;
import cn.pelnevik.tea.order.data.LogisticsEntity;

public class LogisticsAdapter extends BaseAdapter<LogisticsEntity.TracesBean, BaseVH> {

    public LogisticsAdapter() {
        super(R.layout.item_logistics_info);
    }

    @Override
    protected void convert(BaseVH helper, LogisticsEntity.TracesBean item) {
        helper.setText(R.id.tv_describe, item.getAcceptStation());
        helper.setText(R.id.tv_time, item.getAcceptTime());
    }
}
