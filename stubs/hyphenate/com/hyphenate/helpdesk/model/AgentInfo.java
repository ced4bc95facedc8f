// Stands in for the Easemob kefu SDK's AgentInfo; a plain stand-in.
package com.hyphenate.helpdesk.model;

public class AgentInfo {

    private final String mNickname;
    private final String mAvatar;

    public AgentInfo(String nickname, String avatar) {
        mNickname = nickname;
        mAvatar = avatar;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getAvatar() {
        return mAvatar;
    }
}
