/*
 * Sets up the customer-service chat client and wires its UI hooks. init builds client options and,
 * only when ChatClient.init succeeds, sets up the shared UIProvider, installs a profile provider
 * and a notification provider, and registers a message listener. Incoming notifications about
 * ticket status or new comments are forwarded as broadcasts through ListenerManager. A
 * notification tap opens the call screen or the chat screen depending on isVideoCalling. The
 * activity and notifier accessors use the UIProvider captured in init, so init must have succeeded
 * first.
 */
package cn.pelnevik.tea.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.util.image.ImageUtil;
import cn.pelnevik.tea.chat.em.ListenerManager;
import cn.pelnevik.tea.chat.ui.CallActivity;
import cn.pelnevik.tea.chat.ui.ChatActivity;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.Notifier;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.util.Log;

import java.util.List;

import org.json.JSONObject;

public class DemoHelper {

    private static final String TAG = "DemoHelper";

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    public static DemoHelper instance = new DemoHelper();

    private Context appContext;
    /**
     * Stays null if ChatClient.init fails; pushActivity, popActivity and getNotifier then throw
     * NullPointerException.
     */
    private UIProvider _uiProvider;

    protected ChatManager.MessageListener messageListener = null;

    /**
     * Read each time a notification is tapped, to choose between CallActivity and ChatActivity.
     */
    public boolean isVideoCalling;

    private DemoHelper() {
    }

    public synchronized static DemoHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        appContext = context;

        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_APP_KEY");
        options.setTenantId("YOUR_TENANT_ID");

        options.showAgentInputState();
        options.showVisitorWaitCount();//显示visitor排队人数
        options.showMessagePredict();//启动留言预测
        options.setFCMNumber("YOUR_FCM_SENDER_ID");
        options.setUseFCM(true);
        options.setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        options.setConsoleLog(true);

        // UIProvider setup, the profile and notifier hooks, and listener registration run only
        // when the client reports a successful init.
        if (ChatClient.getInstance().init(context,options)) {
            _uiProvider = UIProvider.getInstance();
            _uiProvider.init(context);
            setEaseUIProvider(context);
            setGlobalListeners();
        }
    }

    private void setEaseUIProvider(Context c) {
        // Custom UserProfileProvider
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {

            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView avatarView, TextView usernameView) {
                //demo uses username as nick name
                if (message.direct() == Message.Direct.RECEIVE) {
                    // Only received messages get a name and avatar. The raw sender id is shown
                    // first, then replaced by the agent nickname when one is present.
                    AgentInfo agentInfo = MessageHelper.getAgentInfo(message);
                    if (usernameView != null) {
                        usernameView.setText(message.from());
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getNickname())) {
                            usernameView.setText(agentInfo.getNickname());
                        }
                    }

                    if (avatarView != null) {
                        String avatar = null;
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getAvatar())) {
                            avatar = agentInfo.getAvatar();
                            if (!TextUtils.isEmpty(avatar)) {
                                if (!avatar.startsWith("http")) {
                                    avatar = "http:" + avatar;
                                }
                                ImageUtil.loadImg(context, avatar, avatarView);
                            } else {
                                avatarView.setImageResource(R.drawable.hd_default_avatar);
                            }
                        } else {
                            avatarView.setImageResource(R.drawable.hd_default_avatar);
                        }
                    }
                } else {
                    // Sent messages always show the default avatar, and their name view is left
                    // unchanged.
                    if (avatarView != null) {
                        avatarView.setImageResource(R.drawable.hd_default_avatar);
                    }
                }
            }
        });

        // Custom Notifier
        _uiProvider.getNotifier().setNotificationInfoProvider(new Notifier.NotificationInfoProvider() {

            @Override
            public String getTitle(Message message) {
                // you can customize the message title
                return null;
            }

            @Override
            public String getDisplayedText(Message message) {
                // you can customize the message digest text
                String ticker = CommonUtils.getMessageDigest(message, c);
                if (message.getType() == Message.Type.TXT) {
                    // Bracketed tokens of two or three characters are replaced with the expression
                    // text, so "hi[ok]" becomes "hi" plus that text.
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", c.getString(R.string.noti_text_expression));
                }
                // The ticker is the sender id, a colon, and the digest.
                return message.from() + ": " + ticker;
            }

            @Override
            public String getLatestText(Message message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            public Intent getLaunchIntent(Message message) {
                Intent intent = null;
                if(isVideoCalling) {
                    intent = new Intent(c, CallActivity.class);
                } else {
                    // The conversation is looked up by the sender id, and that conversation's id
                    // becomes the service number of the chat screen.
                    Conversation conversation = ChatClient.getInstance().chatManager().getConversation(message.from());
                    String titleName = null;
                    // The chat screen title comes from the official account name, and stays null
                    // when the conversation has none.
                    if (conversation.officialAccount() != null) {
                        titleName = conversation.officialAccount().getName();
                    }
                    intent = new IntentBuilder(c)
                            .setTargetClass(ChatActivity.class)
                            .setServiceIMNumber(conversation.conversationId())
                            .setVisitorInfo(DemoMessageHelper.createVisitorInfo())
                            .setTitleName(titleName)
                            .setShowUserNick(true)
                            .build();
                }
                return intent;
            }

            @Override
            public int getSmallIcon(Message message) {
                // you can customize the icon
                return 0;
            }
        });
    }

    private void setGlobalListeners(){
        registerEventListener();
    }

    protected void registerEventListener() {
        messageListener = new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> messages) {
                for (Message message : messages) {
                    Log.d(TAG, "onMessageReceived id : " + message.messageId());

                    // Only notification messages are inspected; ordinary chat messages pass
                    // through with just a log line.
                    if (MessageHelper.isNotificationMessage(message)) {
                        String eventName = getEventNameByNotification(message);
                        if (!TextUtils.isEmpty(eventName)) {
                            // Only ticket status changes and new comments are broadcast; other
                            // event names are ignored.
                            if(eventName.equals("TicketStatusChangedEvent") ||
                                    eventName.equals("CommentCreatedEvent")){
                                JSONObject object = null;
                                try {
                                    // If any step of the weichat, event, ticket path is missing,
                                    // the exception is swallowed and object stays null.
                                    object = message.getJSONObjectAttribute("weichat").getJSONObject("event").getJSONObject("ticket");
                                }catch (Exception e){
                                }
                                // The broadcast goes out even when object is null, so receivers
                                // must accept a null payload.
                                ListenerManager.getInstance().sendBroadCast(eventName,object);
                            }
                        }
                    }
                }
            }

            @Override
            public void onCmdMessage(List<Message> messages) {
                for (Message message : messages) {
                    Log.d(TAG, "收到透传消息");
                    //获取消息body
                    EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.body();
                    String action = cmdMsgBody.action();//获取自定义action

                    String content = String.format("透传消息: action:%s,message:%s",
                            action,message.toString());
                    Log.d(TAG, content);
                }
            }

            @Override
            public void onMessageSent() {

            }

            @Override
            public void onMessageStatusUpdate() {
            }
        };

        // The listener is also kept in messageListener, so the same instance stays reachable after
        // registration.
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
    }


    /**
     * Reads weichat.event.eventName from the message attributes. Returns null when either object
     * or the key is absent, or when parsing throws.
     */
    public String getEventNameByNotification(Message message) {
        try {
            JSONObject weiChat = message.getJSONObjectAttribute("weichat");
            if (weiChat != null && weiChat.has("event")) {
                JSONObject event = weiChat.getJSONObject("event");
                if (event != null && event.has("eventName")) {
                    return event.getString("eventName");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * add activity to activity list
     *
     * @param activity
     */
    public void pushActivity(Activity activity) {
        // Delegates to the UIProvider, which needs a successful init first.
        _uiProvider.pushActivity(activity);
    }

    /**
     * remove activity from activity list
     *
     * @param activity
     */
    public void popActivity(Activity activity) {
        _uiProvider.popActivity(activity);
    }

    /**
     * get Notifier
     *
     * @return
     */
    public Notifier getNotifier() {
        return _uiProvider.getNotifier();
    }
}
