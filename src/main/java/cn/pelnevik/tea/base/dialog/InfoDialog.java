/*
 * Shows a one-button dialog with only its message, since the cancel button is hidden. The window
 * is centered at three fifths of the screen width on the shared rounded background.
 */
package cn.pelnevik.tea.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelnevik.tea.R;

public class InfoDialog extends BaseDialog {

    private TextView mContent;
    private TextView mCancel;

    private View.OnClickListener mListener;

    public InfoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one_btn);

        mContent = (TextView) findViewById(R.id.dialog_content);
        mCancel = (TextView) findViewById(R.id.dialog_cancel);
        // The layout's cancel button is hidden, leaving only the message.
        mCancel.setVisibility(View.GONE);
        init();
    }

    private void init() {
        getWindow().setGravity(Gravity.CENTER);
        // Width is three fifths of the screen, for example 1080 px gives 648 px; the height wraps
        // the content.
        getWindow().setLayout((int) (mWidth * 3 / 5), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Text is set after super.show because the first show runs onCreate, which is what finds
     * mContent; an empty or null content keeps the text already shown.
     */
    public void show(String content) {
        super.show();
        if (!TextUtils.isEmpty(content)) {
            mContent.setText(content);
        }

        mCancel.setVisibility(View.GONE);
    }
}
