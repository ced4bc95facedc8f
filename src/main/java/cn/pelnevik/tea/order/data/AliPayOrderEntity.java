/*
 * Holds one payment parameter string, exposed through a getter and setter.
 */
package cn.pelnevik.tea.order.data;

public class AliPayOrderEntity {

    private String payParam;

    public String getPayParam() {
        return payParam;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }
}
