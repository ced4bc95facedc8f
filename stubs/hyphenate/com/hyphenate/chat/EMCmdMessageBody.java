// Stands in for the Easemob kefu SDK's EMCmdMessageBody; a plain stand-in.
package com.hyphenate.chat;

public class EMCmdMessageBody {

    private final String mAction;

    public EMCmdMessageBody(String action) {
        mAction = action;
    }

    public String action() {
        return mAction;
    }
}
