/*
 * Result of submitting an order: a wrapper around one OrderBean that holds the new order's id,
 * code, amount actually paid and deadline. It has plain accessors and no logic.
 */
package cn.pelnevik.tea.teadetail.data;

/**
 * 提交订单结果
 */
public class GenerateOrderEntity {

    /**
     * Null until setOrder runs, so callers reading getOrder must handle its absence.
     */
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public static class OrderBean {

        /**
         * Long id defaults to 0 when never set.
         */
        private long id;
        private String orderCode;
        /**
         * Amount and deadline stay as raw strings; nothing here parses or formats them.
         */
        private String actualPay;
        private String deadline;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getActualPay() {
            return actualPay;
        }

        public void setActualPay(String actualPay) {
            this.actualPay = actualPay;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }
    }
}
