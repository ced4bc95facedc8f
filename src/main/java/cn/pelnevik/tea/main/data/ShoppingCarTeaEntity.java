/*
 * Holds one shopping-cart line as a plain bean. It carries ids for the cart row, the ware and the
 * goods, a quantity, several prices, packing details and a selection flag. Each field has its own
 * getter and setter, and none of them validate or convert the value. The only derived value is
 * getTotalPrice, which is computed from accountPrice and num on every call and never stored, so it
 * always reflects the latest setter calls.
 */
package cn.pelnevik.tea.main.data;

public class ShoppingCarTeaEntity {

    private long cartId;//购物车ID
    private long waresId;/*商品ID*/
    private long goodsId;// 商品ID（收藏用）
    private int num;/*购买数*/
    private float price;/*单价*/
    private String createtime;/* 加入购物车时间*/
    private int isDiscount;/*是否搞活动*/
    private String pic;/*图片路径*/
    private int isFee; // 包装是否计费
    private String goodsName; // 商品名称
    private float teaPrice; // 茶价格
    private String teaType; // 茶类型
    private int packingFee;// 包装费用
    private String packName; // 包装名称
    private String packingWeight; // 包装重量
    private String waresName;// 商品名称
    private float accountPrice;// 结算单价
    private boolean isSelected;     // 是否选中购物车商品

    /**
     * The selection flag is false in any new instance until setSelected is called; no other member
     * reads or changes it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getCartId() {
        return cartId;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }

    public long getWaresId() {
        return waresId;
    }

    public void setWaresId(long waresId) {
        this.waresId = waresId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getNum() {
        return num;
    }

    /**
     * There is no range check: a zero count makes getTotalPrice return 0, and a negative one makes
     * it negative.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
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

    public float getTeaPrice() {
        return teaPrice;
    }

    public void setTeaPrice(float teaPrice) {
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

    public float getAccountPrice() {
        return accountPrice;
    }

    /**
     * Only this price feeds getTotalPrice; changing price or teaPrice leaves the total unchanged.
     */
    public void setAccountPrice(float accountPrice) {
        this.accountPrice = accountPrice;
    }

    public String getWaresName() {
        return waresName;
    }

    public void setWaresName(String waresName) {
        this.waresName = waresName;
    }

    /**
     * Multiplies the settlement unit price, not price or teaPrice, by the quantity; for example
     * accountPrice 12.5 and num 3 give 37.5. The int count is widened to float, so the result
     * carries float precision.
     */
    public float getTotalPrice() {
        return getAccountPrice() * getNum();
    }
}
