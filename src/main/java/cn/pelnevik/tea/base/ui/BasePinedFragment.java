/*
 * List fragment whose item decoration is a PowerfulStickyDecoration that draws group headers, with
 * the layout fixed to fragment_meditation_record. For each position the decoration asks for a
 * group name and a group view. This class answers by passing the entity at that position in the
 * data list to the subclass's getGroupName, getGroupLayoutResId and setGroupView. Group taps reach
 * onGroupClick with the same position and entity.
 */
package cn.pelnevik.tea.base.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.stickydecoration.OnGroupClickListener;
import cn.pelnevik.tea.base.stickydecoration.PowerGroupListener;
import cn.pelnevik.tea.base.stickydecoration.PowerfulStickyDecoration;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.util.AppContextUtils;
import cn.pelnevik.tea.base.util.DensityUtil;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BasePinedFragment<E extends MultiItemEntity, A extends BaseAdapter> extends BaseListFragment<E, A> {


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_meditation_record;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                // Returns null for a position beyond the data list, and also when the subclass
                // throws, because the exception is swallowed.
                try {
                    if (getDataList().size() > position) {
                        return BasePinedFragment.this.getGroupName(position, getDataList().get(position));
                    }
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                try {
                    if (getDataList().size() > position) {
                        // Each call inflates a new view from the subclass layout against the
                        // RecyclerView without attaching it; setGroupView then fills it for that
                        // entity.
                        View view = LayoutInflater.from(mActivityContext).inflate(BasePinedFragment.this.getGroupLayoutResId(), getRecyclerView(), false);
                        BasePinedFragment.this.setGroupView(position, view, getDataList().get(position));
                        return view;
                    }
                } catch (Exception e) {
                }
                return null;
            }
        })
                // group的高度
                .setGroupHeight(DensityUtil.dip2px(AppContextUtils.getContext(), 40))
                // 是否居左显示,false则居右
                .isAlignLeft(true)
                // group的背景色
                .setGroupBackground(mActivityContext.getResources().getColor(R.color.gray_f9f9f9))
                .setDivideColor(AppContextUtils.getContext().getResources().getColor(R.color.common_line_color))
                //使用内置的分割线
                .setDivideHeight(1)
                .setDivideMargin((int) mActivityContext.getResources().getDimension(R.dimen.common_edge))
                // 点击事件
                .setOnClickListener(new OnGroupClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The tapped group's position is used directly as an index into the data
                        // list.
                        onGroupClick(position, getDataList().get(position));
                    }
                }).build();
    }

    protected abstract int getGroupLayoutResId();

    protected abstract void setGroupView(int position, View view, E e);

    protected abstract String getGroupName(int position, E entity);

    protected void onGroupClick(int position, E e) {
    }
}
