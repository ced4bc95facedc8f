/*
 * Data holder for the personal centre with four string fields and plain accessors; qrCode holds
 * the QR image address. Each field is null until its setter runs, and the getters return the
 * stored value unchanged.
 */
package cn.pelnevik.tea.personal.entity;

/**
 * 个人中心，qrCode 为二维码图片地址
 */
public class PersonalCenter {

    private String qrCode;
    private String invitionKey;
    private String agentLevel;
    private String discountMsg;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getInvitionKey() {
        return invitionKey;
    }

    public void setInvitionKey(String invitionKey) {
        this.invitionKey = invitionKey;
    }

    public String getAgentLevel() {
        return agentLevel;
    }

    public void setAgentLevel(String agentLevel) {
        this.agentLevel = agentLevel;
    }

    public String getDiscountMsg() {
        return discountMsg;
    }

    public void setDiscountMsg(String discountMsg) {
        this.discountMsg = discountMsg;
    }
}
