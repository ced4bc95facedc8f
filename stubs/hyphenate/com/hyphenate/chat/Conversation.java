// Stands in for the Easemob kefu SDK's Conversation; a plain stand-in: an empty conversation.
package com.hyphenate.chat;

public class Conversation {

    private final String mId;

    Conversation(String id) {
        mId = id;
    }

    public OfficialAccount officialAccount() {
        return null;
    }

    public String conversationId() {
        return mId;
    }

    public Message latestMessage() {
        return null;
    }
}
