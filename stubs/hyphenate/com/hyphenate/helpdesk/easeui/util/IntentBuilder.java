// Stands in for the Easemob kefu SDK's IntentBuilder; a plain stand-in: an Intent to the target with the given extras.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class IntentBuilder {

    public static final String EXTRA_IM_NUMBER = "im_number";
    public static final String EXTRA_TITLE_NAME = "title_name";
    public static final String EXTRA_VISITOR_INFO = "visitor_info";
    public static final String EXTRA_SCHEDULE_QUEUE = "schedule_queue";
    public static final String EXTRA_SHOW_USER_NICK = "show_user_nick";
    public static final String EXTRA_BUNDLE = "bundle";

    private final Context mContext;
    private final Bundle mExtras = new Bundle();
    private Class<?> mTargetClass;

    public IntentBuilder(Context context) {
        mContext = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        mTargetClass = targetClass;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String imNumber) {
        mExtras.putString(EXTRA_IM_NUMBER, imNumber);
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        mExtras.putString(EXTRA_TITLE_NAME, titleName);
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        mExtras.putSerializable(EXTRA_VISITOR_INFO, visitorInfo);
        return this;
    }

    public IntentBuilder setScheduleQueue(QueueIdentityInfo queueIdentityInfo) {
        mExtras.putSerializable(EXTRA_SCHEDULE_QUEUE, queueIdentityInfo);
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        mExtras.putBoolean(EXTRA_SHOW_USER_NICK, showUserNick);
        return this;
    }

    public IntentBuilder setBundle(Bundle bundle) {
        mExtras.putBundle(EXTRA_BUNDLE, bundle);
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(mContext, mTargetClass);
        intent.putExtras(mExtras);
        return intent;
    }
}
