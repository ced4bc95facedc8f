/*
 * Holds one goods entry listed under a category, as shown in CategoryGoodsFragment's grid.
 */
package cn.pelnevik.tea.category.data;

/**
 * 分类下的商品
 */
public class SecondCategoryEntity {

    /**
     * The id CategoryGoodsFragment passes to GoodsDetailActivity on a tap.
     */
    private long goodsId;
    private String name;
    private String pic;
    /**
     * Kept as the string received; no numeric parsing happens here.
     */
    private String unitPrice;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
