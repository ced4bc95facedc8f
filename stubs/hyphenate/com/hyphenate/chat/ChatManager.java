// Stands in for the Easemob kefu SDK's ChatManager; a plain stand-in: no conversations, no messages arrive.
package com.hyphenate.chat;

import java.util.Hashtable;
import java.util.List;

public class ChatManager {

    /** Always an empty conversation with the given id. */
    public Conversation getConversation(String id) {
        return new Conversation(id);
    }

    public Hashtable<String, Conversation> getAllConversations() {
        return new Hashtable<>();
    }

    public int getUnreadMsgsCount() {
        return 0;
    }

    /** No message ever arrives here, so the listener is never called. */
    public void addMessageListener(MessageListener listener) {
    }

    public interface MessageListener {

        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageSent();

        void onMessageStatusUpdate();
    }
}
