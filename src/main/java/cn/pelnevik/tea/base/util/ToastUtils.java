package cn.pelnevik.tea.base.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts on the application context. Calls from other threads are posted to the main
 * looper; a new toast replaces the one still showing.
 */
public class ToastUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void showToast(@StringRes int resId) {
        showToast(AppContextUtils.getContext().getString(resId));
    }

    public static void showToast(final String msg) {
        // Server and exception messages may be null or empty; nothing is shown for them.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
        }
    }

    private static void show(String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(AppContextUtils.getContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
