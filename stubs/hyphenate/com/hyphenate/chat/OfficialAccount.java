// Stands in for the Easemob kefu SDK's OfficialAccount; a plain stand-in.
package com.hyphenate.chat;

public class OfficialAccount {

    private final String mName;

    public OfficialAccount(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
