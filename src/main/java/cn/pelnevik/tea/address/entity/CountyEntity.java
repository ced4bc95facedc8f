/*
 * Leaf of the region tree, a county that has only a display label.
 */
package cn.pelnevik.tea.address.entity;

import java.io.Serializable;

/**
 * assets/region.json 中的区县
 */
public class CountyEntity implements Serializable {

    private String label;

    public String getLabel() {
        return label;
    }
}
