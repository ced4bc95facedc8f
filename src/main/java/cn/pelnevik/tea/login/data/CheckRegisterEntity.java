/*
 * Holds the one register-mode flag read from the server; it stays false until set.
 */
package cn.pelnevik.tea.login.data;

/**
 * 注册模式，strict 时必须填写邀请码
 */
public class CheckRegisterEntity {

    private boolean strict;

    public boolean isStrict() {
        return strict;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }
}
