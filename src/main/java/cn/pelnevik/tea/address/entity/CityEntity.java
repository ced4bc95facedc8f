/*
 * A city node of the region tree: label is the city name, and children holds its county entries.
 */
package cn.pelnevik.tea.address.entity;

import java.io.Serializable;
import java.util.List;

/**
 * assets/region.json 中的市
 */
public class CityEntity implements Serializable {

    private String label;
    private List<CountyEntity> children;

    public String getLabel() {
        return label;
    }

    public List<CountyEntity> getChildren() {
        return children;
    }
}
