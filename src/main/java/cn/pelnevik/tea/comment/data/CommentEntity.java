/*
 * Plain holder for one goods review as received: the reviewer's avatar and nickname, the review
 * text and its pictures, the time it was written, and what was bought. The bought part covers the
 * purchase time, picture, goods and wares names, price and amount. The star rating is a float, so
 * fractional values survive. Times and price stay strings; nothing here parses or checks them.
 */
package cn.pelnevik.tea.comment.data;

import java.util.List;

/**
 * 商品评价
 */
public class CommentEntity {

    private String avatar;
    private String userNickname;
    private String createTime;
    private String content;
    /**
     * A list of strings, one per picture attached to the review.
     */
    private List<String> img;
    private String purchaseTime;
    private String pic;
    private String goodsName;
    private String waresName;
    /**
     * Kept as the string received rather than a number.
     */
    private String price;
    private int amount;
    /**
     * A float, so a value such as 4.5 is kept as is.
     */
    private float star;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getWaresName() {
        return waresName;
    }

    public void setWaresName(String waresName) {
        this.waresName = waresName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }
}
