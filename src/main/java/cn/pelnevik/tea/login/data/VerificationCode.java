/*
 * Builds the body of a request for an SMS code: the target phone number and one of three purpose
 * codes, all fixed at construction.
 */
package cn.pelnevik.tea.login.data;

/**
 * 发送短信验证码的请求体，type 为验证码用途
 */
public class VerificationCode {

    /**
     * Purpose codes sent as the type field: 1 register, 2 login, 3 reset password.
     */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_LOGIN = 2;
    public static final int TYPE_RESET_PWD = 3;

    private String phone;
    private int type;

    /**
     * type is stored as given; the constructor never checks that it is one of the three TYPE_
     * constants.
     */
    public VerificationCode(String phone, int type) {
        this.phone = phone;
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }
}
