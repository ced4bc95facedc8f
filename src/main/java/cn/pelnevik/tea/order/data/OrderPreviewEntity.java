/*
 * Holds the data for the order-confirmation screen in four parts: the delivery receiver, the wares
 * to buy, the order totals and the coupon applied. Each part is its own nested bean, and all
 * amounts are strings shown as received. None of these types computes a total; the figures come
 * ready-made. Each part stays null until set.
 */
package cn.pelnevik.tea.order.data;

import java.util.List;

/**
 * 确认订单预览
 */
public class OrderPreviewEntity {

    /**
     * The chosen delivery address; it is null if none was set.
     */
    private ReceiverBean receiver;
    private List<WaresBean> wares;
    /**
     * Carries the totals, while coupon carries the discount; the two are kept apart.
     */
    private OrderBean order;
    private CouponBean coupon;

    public ReceiverBean getReceiver() {
        return receiver;
    }

    public void setReceiver(ReceiverBean receiver) {
        this.receiver = receiver;
    }

    public List<WaresBean> getWares() {
        return wares;
    }

    public void setWares(List<WaresBean> wares) {
        this.wares = wares;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public static class ReceiverBean {

        /**
         * The address id, which is needed if the receiver has to be sent back in a later request.
         */
        private long id;
        private String name;
        private String mobile;
        private String detail;
        /**
         * Read through getIsdefault rather than isIsdefault, so any tool that maps beans by getter
         * name sees "isdefault".
         */
        private boolean isdefault;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        /**
         * Returns the raw flag, which defaults to false.
         */
        public boolean getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(boolean isdefault) {
            this.isdefault = isdefault;
        }
    }

    public static class WaresBean {

        /**
         * A long here, while the order beans store waresId as an int.
         */
        private long waresId;
        /**
         * Keeps the link to the cart row this item came from; it is 0 when not set.
         */
        private long cartId;
        /**
         * The quantity to buy, which defaults to 0.
         */
        private int amount;
        private String pic;
        private String goodsName;
        private String goodsPacking;
        /**
         * The listed price, with accountPrice as the settled price and total as the line total.
         * All three are strings and none is computed here.
         */
        private String price;
        private String accountPrice;
        private String total;

        public long getWaresId() {
            return waresId;
        }

        public void setWaresId(long waresId) {
            this.waresId = waresId;
        }

        public long getCartId() {
            return cartId;
        }

        public void setCartId(long cartId) {
            this.cartId = cartId;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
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

        public String getGoodsPacking() {
            return goodsPacking;
        }

        public void setGoodsPacking(String goodsPacking) {
            this.goodsPacking = goodsPacking;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAccountPrice() {
            return accountPrice;
        }

        public void setAccountPrice(String accountPrice) {
            this.accountPrice = accountPrice;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    public static class OrderBean {

        /**
         * The amount to pay, the goods total and the freight are kept as three separate strings
         * and are not reconciled in this class.
         */
        private String actualPay;
        private String totalFee;
        private String freight;

        public String getActualPay() {
            return actualPay;
        }

        public void setActualPay(String actualPay) {
            this.actualPay = actualPay;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }
    }

    /**
     * 未使用优惠券时 couponReduce 为 "0"
     */
    public static class CouponBean {

        /**
         * Kept as a string, so a check for "no coupon" has to compare text, not numbers.
         */
        private String couponReduce;

        public String getCouponReduce() {
            return couponReduce;
        }

        public void setCouponReduce(String couponReduce) {
            this.couponReduce = couponReduce;
        }
    }
}
