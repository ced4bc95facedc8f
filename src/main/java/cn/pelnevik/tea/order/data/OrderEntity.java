/*
 * Holds one order in a list whose row layout follows its orderStatus, given through
 * MultiItemEntity. It also keeps a countdown for unpaid orders: the remaining seconds are computed
 * once from deadline by TimeUtils and then cached. Each updateOrderLeftSecond call lowers the
 * cache by one, and getOrderLeftString formats the current value. The static wareIdsAndNumbers
 * builds the buy-again string and is shared with OrderDetailEntity.
 */
package cn.pelnevik.tea.order.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import cn.pelnevik.tea.base.util.TimeUtils;

/**
 * 订单列表项，orderStatus：-1 已关闭，0 待付款，1 待发货，2 待收货，3 待评价，4 已完成
 */
public class OrderEntity implements MultiItemEntity {

    private long id;
    private String status;
    /**
     * Also serves as the view type, so the list adapter must handle -1 through 4.
     */
    private int orderStatus;
    private String deadline;
    private String actualPay;
    private String orderCode;
    private String shipperCode;
    private String logisticCode;
    private List<WaresBean> wares;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getActualPay() {
        return actualPay;
    }

    public void setActualPay(String actualPay) {
        this.actualPay = actualPay;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
    }

    public List<WaresBean> getWares() {
        return wares;
    }

    public void setWares(List<WaresBean> wares) {
        this.wares = wares;
    }

    /**
     * A boxed Long so that null can mean "not computed yet". Once it is set, changing deadline
     * through setDeadline no longer affects it.
     */
    private Long orderLeftSecond;

    @Override
    public int getItemType() {
        // The order status is returned directly as the view type, so orders that share a status
        // share a layout.
        return orderStatus;
    }

    /**
     * 待付款剩余秒数，首次读取时按 deadline 计算
     */
    public long getOrderLeftSecond() {
        // The first call fills the cache, and later calls return the cached value even after
        // deadline changes.
        if (orderLeftSecond == null) {
            orderLeftSecond = TimeUtils.getOrderLeftSecond(deadline);
        }
        return orderLeftSecond;
    }

    public void updateOrderLeftSecond() {
        // Reads through getOrderLeftSecond so that the first call still computes from deadline.
        // For example, 60 becomes 59. Nothing here clamps the value, so 0 becomes -1.
        orderLeftSecond = getOrderLeftSecond() - 1;
    }

    public String getOrderLeftString() {
        // Formats the cached value and never reads the deadline again, so it shows time that has
        // been counted down.
        return TimeUtils.formatSecondToHHmmss(getOrderLeftSecond());
    }

    /**
     * "商品id#数量"，多个用 "," 分隔，再次购买时加入购物车用
     */
    public String getWareIdsAndNumbersString() {
        return wareIdsAndNumbers(wares);
    }

    /**
     * Package-private and static, so OrderDetailEntity can pass its own WaresBean list. The
     * wildcard accepts lists of any subclass.
     */
    static String wareIdsAndNumbers(List<? extends WaresBean> wares) {
        StringBuilder builder = new StringBuilder();
        if (wares != null) {
            for (WaresBean bean : wares) {
                // A comma goes only before the second and later items, so no separator is left at
                // either end.
                if (builder.length() > 0) {
                    builder.append(",");
                }
                // For example, id 12 with a count of 3 appends "12#3". Duplicate ids are written
                // again and not merged.
                builder.append(bean.getWaresId()).append("#").append(bean.getGoodsNum());
            }
        }
        return builder.toString();
    }

    public static class WaresBean {

        /**
         * An int here, while OrderPreviewEntity.WaresBean stores its waresId as a long.
         */
        private int waresId;
        private String goodsImage;
        private String goodsName;
        private String goodsPacking;
        /**
         * The original and actual prices are both strings, shown side by side as received.
         */
        private String originalPrice;
        private int goodsNum;
        private String actualPrice;
        /**
         * Text shown with the item; this class does not parse it.
         */
        private String summary;

        public int getWaresId() {
            return waresId;
        }

        public void setWaresId(int waresId) {
            this.waresId = waresId;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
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

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
