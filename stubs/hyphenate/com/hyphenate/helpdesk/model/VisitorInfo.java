// Stands in for the Easemob kefu SDK's VisitorInfo; a plain stand-in.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class VisitorInfo implements Serializable {

    private String mNickName;
    private String mPhone;

    public VisitorInfo nickName(String nickName) {
        mNickName = nickName;
        return this;
    }

    public VisitorInfo phone(String phone) {
        mPhone = phone;
        return this;
    }
}
