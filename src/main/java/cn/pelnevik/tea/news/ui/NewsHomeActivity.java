/*
 * Message home screen with two rows: a system-dynamic summary fetched from the server and a
 * customer-service chat summary read from the local chat client. Every onResume refreshes the
 * system summary. When the chat login flag is set, it also rebuilds the list of official-account
 * conversations and shows the first one's latest message, its time and the unread count. Tapping a
 * row opens the system-dynamic list or, if chat login succeeded, the chat screen; otherwise a
 * toast asks the user to log in again.
 */
package cn.pelnevik.tea.news.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.TimeUtils;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.news.data.SysDynamicInfoEntity;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.MessageHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 消息首页
 */
public class NewsHomeActivity extends BaseHNXActivity {


    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_unread)
    TextView mTvUnread;
    @BindView(R.id.tv_kefu_time)
    TextView mTvKefuTime;
    @BindView(R.id.tv_kefu_content)
    TextView mTvKefuContent;
    @BindView(R.id.tv_kefu_unread)
    TextView mTvKefuUnread;

    /**
     * loadConversationList fills this with conversations that have an official account, and only
     * its first entry is shown.
     */
    private final List<Conversation> mConversationList = new ArrayList<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NewsHomeActivity.class));
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.news);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the counts change after returning from the list or chat
        // screens.
        getSysDynamicInfo();

        // The chat client is queried only when the login flag is set; otherwise the
        // customer-service row keeps whatever text it last had.
        if (UserSPF.getInstance().isLoginHxSuccess()){
            setKefuItemUI();
        }
    }

    private void getSysDynamicInfo() {
        RxUtil.doAsync(new DataStore().getSysDynamicInfo(), new HttpSubscriber<SysDynamicInfoEntity>() {
            @Override
            public void onResultNext(SysDynamicInfoEntity sysDynamicInfoEntity) throws SQLException {
                if (sysDynamicInfoEntity != null) {
                    mTvContent.setText(sysDynamicInfoEntity.getKeyword());
                    // Appending the count to an empty string turns it into text; passing the int
                    // directly would be read as a string resource id.
                    mTvUnread.setText("" + sysDynamicInfoEntity.getTotalNum());
                    // INVISIBLE keeps the badge's space in the layout. For example, a count of 0
                    // hides it, and a count of 3 shows "3".
                    mTvUnread.setVisibility(sysDynamicInfoEntity.getTotalNum() == 0 ? View.INVISIBLE : View.VISIBLE);
                    mTvTime.setText(sysDynamicInfoEntity.getCreateTime());
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<SysDynamicInfoEntity> httpResult) {

            }
        });
    }

    private void setKefuItemUI(){

        loadConversationList();
        // With no matching conversation the method returns early, so the row and its unread badge
        // are left unchanged.
        if (mConversationList.isEmpty()){
            return;
        }

        // Only the first conversation is displayed; when there are several, which one comes first
        // follows the Hashtable's key iteration order.
        Conversation conversation = mConversationList.get(0);
        Message lastMessage = conversation.latestMessage();

        if (lastMessage != null){
            // Text messages get a label for special extension types, and other known types map to
            // fixed string resources. A type not listed here leaves the previous content text in
            // place.
            if (lastMessage.getType() == Message.Type.TXT) {
                mTvKefuContent.setText(getTextMessageTitle(lastMessage));
            } else if (lastMessage.getType() == Message.Type.VOICE) {
                mTvKefuContent.setText(R.string.message_type_voice);
            } else if (lastMessage.getType() == Message.Type.VIDEO) {
                mTvKefuContent.setText(R.string.message_type_video);
            } else if (lastMessage.getType() == Message.Type.LOCATION) {
                mTvKefuContent.setText(R.string.message_type_location);
            } else if (lastMessage.getType() == Message.Type.FILE) {
                mTvKefuContent.setText(R.string.message_type_file);
            } else if (lastMessage.getType() == Message.Type.IMAGE) {
                mTvKefuContent.setText(R.string.message_type_image);
            }

            mTvKefuTime.setText(TimeUtils.formatForList(lastMessage.messageTime()));
        }else{
            // With no latest message the content is cleared, but the time view keeps its previous
            // text.
            mTvKefuContent.setText("");
        }

        // The count comes from the chat manager as a whole rather than from the displayed
        // conversation.
        int unreadNum = ChatClient.getInstance().chatManager().getUnreadMsgsCount();
        mTvKefuUnread.setText("" + unreadNum);
        mTvKefuUnread.setVisibility(unreadNum == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * load conversation list
     */
    private void loadConversationList() {
        // get all conversations
        Hashtable<String, Conversation> conversations = ChatClient.getInstance().chatManager().getAllConversations();
        // Locking the list keeps the clear and refill together as one step.
        synchronized (mConversationList) {
            mConversationList.clear();
            for (String key : conversations.keySet()) {
                Conversation conversation = conversations.get(key);
                // Only conversations with an official account are kept; all others are skipped.
                if (conversation.officialAccount() != null){
                    mConversationList.add(conversation);
                }

            }
        }
    }

    /**
     * Maps a text message's extension type to a fixed label. Plain text falls to the default
     * branch and returns the message text, and the body is cast to a text body because only TXT
     * messages are passed here.
     */
    public String getTextMessageTitle(Message msg){
        switch (MessageHelper.getMessageExtType(msg)) {
            case EvaluationMsg:
                return getString(R.string.message_type_eval_request);
            case OrderMsg:
                return getString(R.string.message_type_order_info);
            case TrackMsg:
                return getString(R.string.message_type_visitor_track);
            case FormMsg:
                return getString(R.string.message_type_form);
            case ArticlesMsg:
                return getString(R.string.message_type_articles);
            case RobotMenuMsg:
                return getString(R.string.message_type_robot);
            case ToCustomServiceMsg:
                return getString(R.string.message_type_tocs);
            case CustomEmojiMsg:
                return getString(R.string.message_type_custom_emoji);
            default:
                EMTextMessageBody messageBody = (EMTextMessageBody) msg.body();
                return messageBody.getMessage();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_news_home;
    }

    @OnClick({R.id.rl_sys_dynamic, R.id.rl_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_sys_dynamic:
                SystemDynamicActivity.launch(this);
                break;
            case R.id.rl_kefu:
                // This is the same login flag that onResume checks before filling the
                // customer-service row.
                if (UserSPF.getInstance().isLoginHxSuccess()){
                    toChatActivity();
                }else {
                    ToastUtils.showToast("客服服务登录出错，请您退出重新登录或者联系我们");
                }
                break;
        }
    }
}
