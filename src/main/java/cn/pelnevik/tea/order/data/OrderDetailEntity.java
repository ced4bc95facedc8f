/*
 * Holds the full detail of one order: codes, shipping ids, status, buyer contact, money amounts as
 * strings and the list of wares. Its WaresBean extends OrderEntity.WaresBean, which lets the
 * buy-again string reuse OrderEntity.wareIdsAndNumbers without copying any data. Every field stays
 * null or zero until set.
 */
package cn.pelnevik.tea.order.data;

import java.util.List;

/**
 * 订单详情，receiver 为收货人姓名
 */
public class OrderDetailEntity {

    private long id;
    private String orderCode;
    /**
     * The shipper code and the logistic code go together to identify a shipment.
     */
    private String shipperCode;
    private String logisticCode;
    private String status;
    private String createTime;
    private String remark;
    private String receiver;
    private String mobile;
    private String address;
    /**
     * Money amounts are strings, so they are shown as received without any floating-point
     * rounding.
     */
    private String actualPay;
    /**
     * Kept as text; only OrderEntity turns a deadline into a countdown.
     */
    private String deadline;
    private String totalFee;
    /**
     * The discount is a field of its own, and this class does no arithmetic between the totals.
     */
    private String couponReduction;
    private String freight;
    private List<WaresBean> wares;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getCouponReduction() {
        return couponReduction;
    }

    public void setCouponReduction(String couponReduction) {
        this.couponReduction = couponReduction;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public List<WaresBean> getWares() {
        return wares;
    }

    public void setWares(List<WaresBean> wares) {
        this.wares = wares;
    }

    /**
     * "商品id#数量"，多个用 "," 分隔，再次购买时加入购物车用
     */
    public String getWareIdsAndNumbersString() {
        // Delegates to the shared builder: for example, wares (5, 2) and (9, 1) give "5#2,9#1",
        // and null or empty wares give "".
        return OrderEntity.wareIdsAndNumbers(wares);
    }

    /**
     * Adds nothing, so each item carries exactly the fields of OrderEntity.WaresBean and fits the
     * List<? extends WaresBean> parameter.
     */
    public static class WaresBean extends OrderEntity.WaresBean {
    }
}
