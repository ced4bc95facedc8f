/*
 * Shows a centred loading box whose message is set when it is shown. onCreate inflates the layout
 * and sizes the window, and it runs on the first show. The message view only exists after that, so
 * show(message) calls super.show() before setting the text.
 */
package cn.pelnevik.tea.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.pelnevik.tea.R;

/**
 * 加载框
 *
 */
public class LoadingDialog extends BaseDialog {
    private TextView mContent;
    private Context mContext;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        mContent = findViewById(R.id.dialog_content_tv);
        init();
    }

    private void init() {
        getWindow().setGravity(Gravity.CENTER);
        // Width is four fifths of the inherited mWidth, e.g. 1080 gives 864. Height wraps the
        // content. Back cancels the box, but touching outside does not.
        getWindow().setLayout((int) (mWidth * 4 / 5.0f), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_loading_bg);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public void show(String message) {
        super.show();
        mContent.setText(message);
    }

    @Override
    public void show() {
        super.show();
    }

}
