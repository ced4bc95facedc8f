/*
 * Holds one row of a goods list: id, name, picture, two prices and a sales count.
 */
package cn.pelnevik.tea.main.data;

/**
 * 商品列表项
 */
public class TeaEntity {

    private long goodsId;
    private String name;
    private String pic;
    /**
     * Both prices are strings, so they are shown exactly as received and never parsed or rounded
     * here.
     */
    private String minPrice;
    /**
     * Kept separate from minPrice; this class does no comparison between the two.
     */
    private String price;
    /**
     * The count sold, as a plain int that defaults to 0.
     */
    private int totalSell;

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

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getTotalSell() {
        return totalSell;
    }

    public void setTotalSell(int totalSell) {
        this.totalSell = totalSell;
    }
}
