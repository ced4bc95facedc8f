/*
 * Hosts the helpdesk ChatFragment in fl_chat_container and rebuilds it from each delivered Intent.
 * It is registered with DemoHelper only between onResume and onPause.
 */
package cn.pelnevik.tea.chat.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.chat.DemoHelper;

import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 客服会话界面，承载 ChatFragment；启动它的 Intent 的 extras 即 fragment 的参数
 */
public class ChatActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            showChat(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // singleTop: a notification tap while open shows the conversation it names.
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this Intent rather than the one that
        // started the activity.
        setIntent(intent);
        showChat(intent);
    }

    private void showChat(Intent intent) {
        // A new fragment replaces the old one, so the new Intent's extras decide which
        // conversation is shown.
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(intent.getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat_container, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pushed in onResume and popped in onPause; the two calls must stay paired.
        DemoHelper.getInstance().pushActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DemoHelper.getInstance().popActivity(this);
    }
}
