// Stands in for the Easemob kefu SDK's CommonUtils; a plain stand-in.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

public class CommonUtils {

    /** The text of a text message, otherwise "". */
    public static String getMessageDigest(Message message, Context context) {
        if (message.body() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.body()).getMessage();
        }
        return "";
    }
}
