/*
 * Shows the video call layout and keeps itself registered with DemoHelper only while it is in the
 * foreground.
 */
package cn.pelnevik.tea.chat.ui;

import android.os.Bundle;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.chat.DemoHelper;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 客服视频通话界面
 */
public class CallActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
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
