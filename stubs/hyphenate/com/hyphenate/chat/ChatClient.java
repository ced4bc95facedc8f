// Stands in for the Easemob kefu SDK's ChatClient; a plain stand-in: init and login succeed at once, offline.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager mChatManager = new ChatManager();

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, Options options) {
        return true;
    }

    public void login(String userName, String password, Callback callback) {
        // Succeeds at once on the caller's thread with no network, while the SDK's login reports
        // back asynchronously and can end in onError.
        callback.onSuccess();
    }

    public ChatManager chatManager() {
        return mChatManager;
    }

    public static class Options {

        public void setAppkey(String appkey) {
        }

        public void setTenantId(String tenantId) {
        }

        public void showAgentInputState() {
        }

        public void showVisitorWaitCount() {
        }

        public void showMessagePredict() {
        }

        public void setFCMNumber(String number) {
        }

        public void setUseFCM(boolean useFCM) {
        }

        public void setMipushConfig(String appId, String appKey) {
        }

        public Options setConsoleLog(boolean consoleLog) {
            return this;
        }
    }
}
