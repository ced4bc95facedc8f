// Stands in for the Easemob kefu SDK's Notifier; a plain stand-in: nothing arrives, so it never notifies.
package com.hyphenate.helpdesk.easeui;

import android.content.Intent;

import com.hyphenate.chat.Message;

public class Notifier {

    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
    }

    public interface NotificationInfoProvider {

        String getDisplayedText(Message message);

        String getLatestText(Message message, int fromUsersNum, int messageNum);

        String getTitle(Message message);

        int getSmallIcon(Message message);

        Intent getLaunchIntent(Message message);
    }
}
