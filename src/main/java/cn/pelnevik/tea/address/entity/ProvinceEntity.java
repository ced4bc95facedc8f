/*
 * Top level of the region tree: label names the province, and children holds its CityEntity nodes.
 */
package cn.pelnevik.tea.address.entity;

import java.io.Serializable;
import java.util.List;

/**
 * assets/region.json 中的省
 */
public class ProvinceEntity implements Serializable {

    private String label;
    private List<CityEntity> children;

    public String getLabel() {
        return label;
    }

    public List<CityEntity> getChildren() {
        return children;
    }
}
