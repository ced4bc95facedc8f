package cn.pelnevik.tea.login.data;

/**
 * 登录请求体
 */
public class LoginUserInfo {

    /**
     * The phone and password are fixed by the constructor, since the class has no setters.
     */
    private String phone;
    private String password;

    public LoginUserInfo(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
