// Stands in for the Easemob kefu SDK's UIProvider; a plain stand-in.
package com.hyphenate.helpdesk.easeui;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.Message;

public class UIProvider {

    private static final UIProvider INSTANCE = new UIProvider();

    private final Notifier mNotifier = new Notifier();

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    /**
     * Ignored here; the SDK calls the provider's setNickAndAvatar to fill chat avatars and names.
     */
    public void setUserProfileProvider(UserProfileProvider provider) {
    }

    public Notifier getNotifier() {
        return mNotifier;
    }

    public void pushActivity(Activity activity) {
    }

    public void popActivity(Activity activity) {
    }

    public interface UserProfileProvider {

        void setNickAndAvatar(Context context, Message message, ImageView avatarView, TextView usernameView);
    }
}
