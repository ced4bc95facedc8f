/*
 * Base for multi-item adapters in which items of TYPE_HEADER get special handling. It passes
 * TYPE_HEADER to FullSpanUtil when the adapter is attached and again when each holder is attached.
 * Subclasses register their item types in addItemTypes.
 */
package cn.pelnevik.tea.base.ui.adpter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 带附加展示type的基类
 * 结合{@link FullSpanUtil}
 * T 数据
 * 2 界面展示上面还有一个header
 * @param <T>
 * @param <H>
 */
public abstract class BaseHeaderAdapter<T extends MultiItemEntity, H extends BaseViewHolder> extends BaseMultiItemAdapter<T,H> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;

    public BaseHeaderAdapter(List<T> data) {
        super(data);
        // Called from the constructor, so a subclass's addItemTypes runs before that subclass's
        // own field initialisers have run.
        addItemTypes();
    }

    protected abstract void addItemTypes();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        //如果header占了一行，TYPE 从第一个开始填充空view
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_HEADER);
    }

    @Override
    public void onViewAttachedToWindow(H holder) {
        super.onViewAttachedToWindow(holder);
        //header占了一行的时候需要，TYPE是一个增加的type
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_HEADER);
    }
}
