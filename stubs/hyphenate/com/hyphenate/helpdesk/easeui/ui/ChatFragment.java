// Stands in for the Easemob kefu SDK's ChatFragment; a plain stand-in: shows the title, the IM number and an empty message list.
package com.hyphenate.helpdesk.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

public class ChatFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        addText(layout, args.getString(IntentBuilder.EXTRA_TITLE_NAME));
        addText(layout, args.getString(IntentBuilder.EXTRA_IM_NUMBER));
        addText(layout, "暂无消息");
        return layout;
    }

    private void addText(LinearLayout layout, String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        layout.addView(tv);
    }
}
