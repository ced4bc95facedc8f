/*
 * Adds an invalid flag to TeaEntity; CollectionAdapter shows or hides the invalid marker from it.
 */
package cn.pelnevik.tea.collection.data;

import cn.pelnevik.tea.main.data.TeaEntity;

/**
 * 收藏的商品，invalid 为已失效（下架）
 */
public class CollectionEntity extends TeaEntity {

    private boolean invalid;

    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }
}
