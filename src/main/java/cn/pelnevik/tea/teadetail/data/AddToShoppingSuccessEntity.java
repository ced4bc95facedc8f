/*
 * Plain holder for the data of a cart line returned after an item is added: the cart and
 * specification ids, quantity, names, picture, prices and packing details, each reached through
 * its own getter and setter. It has no logic and no checks, so any value that is set, including
 * null strings, is returned as is.
 */
package cn.pelnevik.tea.teadetail.data;

public class AddToShoppingSuccessEntity {

    private int cartId;
    private int waresId;
    /**
     * The quantity is not checked, so zero or negative counts pass through unchanged.
     */
    private int num;
    private String specName;
    /**
     * The price arrives as text while teaPrice, packingFee and accountPrice are ints, so
     * arithmetic across them needs the text parsed first.
     */
    private String price;
    /**
     * Kept as the raw string, and nothing here parses it into a date.
     */
    private String createtime;
    /**
     * isDiscount and isFee are plain ints with no range enforced here.
     */
    private int isDiscount;
    private String pic;
    private int isFee;
    private String goodsName;
    private int teaPrice;
    private String teaType;
    private int packingFee;
    private String packName;
    /**
     * Packing weight is text, so it carries no unit or number checks.
     */
    private String packingWeight;
    private int accountPrice;

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getWaresId() {
        return waresId;
    }

    public void setWaresId(int waresId) {
        this.waresId = waresId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getIsFee() {
        return isFee;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getTeaPrice() {
        return teaPrice;
    }

    public void setTeaPrice(int teaPrice) {
        this.teaPrice = teaPrice;
    }

    public String getTeaType() {
        return teaType;
    }

    public void setTeaType(String teaType) {
        this.teaType = teaType;
    }

    public int getPackingFee() {
        return packingFee;
    }

    public void setPackingFee(int packingFee) {
        this.packingFee = packingFee;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getPackingWeight() {
        return packingWeight;
    }

    public void setPackingWeight(String packingWeight) {
        this.packingWeight = packingWeight;
    }

    public int getAccountPrice() {
        return accountPrice;
    }

    public void setAccountPrice(int accountPrice) {
        this.accountPrice = accountPrice;
    }
}
