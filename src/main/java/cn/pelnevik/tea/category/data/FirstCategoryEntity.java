/*
 * Holds the first-level category response: a list of sub-menu entries, each with an id and a name.
 */
package cn.pelnevik.tea.category.data;

import java.util.List;

/**
 * 一级分类
 */
public class FirstCategoryEntity {

    private List<SubMenuBean> subMenu;

    public List<SubMenuBean> getSubMenu() {
        return subMenu;
    }

    public void setSubMenu(List<SubMenuBean> subMenu) {
        this.subMenu = subMenu;
    }

    public static class SubMenuBean {

        /**
         * Passed to CategoryGoodsFragment as its typeId when this category is selected.
         */
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
