/*
 * Plain holder for one coupon: id, type, the condition text, discount text, expiry time and an
 * expired flag. The expired flag is stored as received, and nothing here derives it from the
 * expiry time.
 */
package cn.pelnevik.tea.coupon.data;

/**
 * 优惠券
 */
public class CounponEntity {

    private long id;
    private String type;
    /**
     * Condition text for the coupon, kept as a string.
     */
    private String satisfy;
    private String discountMsg;
    private String invalidTime;
    /**
     * Set from the data received and not computed from invalidTime in this class.
     */
    private boolean outDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSatisfy() {
        return satisfy;
    }

    public void setSatisfy(String satisfy) {
        this.satisfy = satisfy;
    }

    public String getDiscountMsg() {
        return discountMsg;
    }

    public void setDiscountMsg(String discountMsg) {
        this.discountMsg = discountMsg;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public boolean isOutDate() {
        return outDate;
    }

    public void setOutDate(boolean outDate) {
        this.outDate = outDate;
    }
}
