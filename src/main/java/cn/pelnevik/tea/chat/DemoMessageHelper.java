/*
 * Builds the helpdesk SDK's visitor and queue objects for a customer-service chat from values
 * stored in UserSPF.
 */
package cn.pelnevik.tea.chat;

import android.text.TextUtils;

import cn.pelnevik.tea.base.util.UserSPF;

import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * 客服会话的访客信息和排队技能组
 */
public class DemoMessageHelper {

    /**
     * Reads nickname and phone at call time, so changes saved in UserSPF are picked up by the next
     * call.
     */
    public static VisitorInfo createVisitorInfo() {
        return new VisitorInfo()
                .nickName(UserSPF.getInstance().getUserNickame())
                .phone(UserSPF.getInstance().getPhone());
    }

    /**
     * Null when no queue is named.
     */
    public static QueueIdentityInfo createQueueIdentity(String queueName) {
        // Both null and "" give null.
        if (TextUtils.isEmpty(queueName)) {
            return null;
        }
        return new QueueIdentityInfo().queueName(queueName);
    }
}
