/*
 * Holds only the goods id found by a scan; it is zero until set.
 */
package cn.pelnevik.tea.main.data;

/**
 * 扫码得到的商品
 */
public class GoodsInfo {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
