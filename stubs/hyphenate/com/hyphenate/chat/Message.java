// Stands in for the Easemob kefu SDK's Message; a plain stand-in holding what it is given.
package com.hyphenate.chat;

import org.json.JSONObject;

public class Message {

    public enum Direct {
        /**
         * Only RECEIVE exists in this stub; the SDK's Direct also has SEND.
         */
        RECEIVE
    }

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE
    }

    private final Type mType;
    private final Direct mDirect;
    private final String mFrom;
    private final String mMessageId;
    private final long mMessageTime;
    private final Object mBody;

    public Message(Type type, Direct direct, String from, String messageId, long messageTime, Object body) {
        mType = type;
        mDirect = direct;
        mFrom = from;
        mMessageId = messageId;
        mMessageTime = messageTime;
        mBody = body;
    }

    public Direct direct() {
        return mDirect;
    }

    public Type getType() {
        return mType;
    }

    public String from() {
        return mFrom;
    }

    public String messageId() {
        return mMessageId;
    }

    public long messageTime() {
        return mMessageTime;
    }

    public Object body() {
        return mBody;
    }

    /** This stand-in's messages carry no attributes. */
    public JSONObject getJSONObjectAttribute(String key) throws Exception {
        throw new Exception("no attribute " + key);
    }
}
