// Stands in for the Easemob kefu SDK's MessageHelper; a plain stand-in: messages carry no agent or extension data.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

public class MessageHelper {

    public enum ExtMsgType {
        EvaluationMsg, OrderMsg, TrackMsg, FormMsg, ArticlesMsg, RobotMenuMsg, ToCustomServiceMsg,
        CustomEmojiMsg, GeneralMsg
    }

    public static AgentInfo getAgentInfo(Message message) {
        return null;
    }

    public static boolean isNotificationMessage(Message message) {
        return false;
    }

    public static ExtMsgType getMessageExtType(Message message) {
        return ExtMsgType.GeneralMsg;
    }
}
