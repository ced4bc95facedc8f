/*
 * Checks the server for a newer app version and, if there is one, shows an update dialog,
 * downloads the APK with a progress notification and then asks the system to install it. The
 * public checkUpgrade stores the activity and the auto flag and fetches UpdateInfoEntity
 * asynchronously. A non-null result is kept in upgrade and passed to the private checkUpgrade,
 * which compares version codes and shows either a forced, non-cancelable dialog or an optional
 * one. upgrade() starts UpgradeTask, whose onPreExecute, onProgressUpdate and onPostExecute call
 * sendNotify, updateNotify and finishNotify in that order. mContext, upgrade, dialog, cancelTv and
 * the notification fields are shared state, so the public checkUpgrade has to run before anything
 * else.
 */
package cn.pelnevik.tea.main.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.CommonUtil;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.ScreenUtils;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.main.data.UpdateInfoEntity;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.sql.SQLException;

public class UpgradeUtils {

    /**
     * Each download overwrites this one file, and finishNotify installs from the same path.
     */
    public static final String APK_UPGRADE = Environment.getExternalStorageDirectory() + "/hlx/app/hailanxiang.apk";
    private BaseHNXActivity mContext;
    private Notification mNotifi;
    private RemoteViews mNotifiviews;
    private NotificationManager mNotifiMgr;
    private TextView cancelTv;
    private Dialog dialog;
    private boolean mIsAuto; // 如果是自动检查，则不提示最新版本


    /**
     * Must be called first, because every other method reads the mContext and mIsAuto values set
     * here; the request is composed with the activity's bindToLifecycle before it runs.
     */
    public void checkUpgrade(BaseHNXActivity context, boolean isAuto) {
        mContext = context;
        this.mIsAuto = isAuto;

        RxUtil.doAsync(new DataStore().getUpdateInfo().compose(mContext.bindToLifecycle()), new HttpSubscriber<UpdateInfoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onResultNext(UpdateInfoEntity data) throws SQLException {
                // A null result counts as already up to date; the toast appears only for a manual
                // check (isAuto false).
                if (data != null) {
                    upgrade = data;
                    checkUpgrade();
                } else {
                    if (!mIsAuto)
                        ToastUtils.showToast(mContext.getString(R.string.latest_version));
                }
            }


            // Request errors are dropped silently, for both automatic and manual checks.
            @Override
            public void onNetRequestException(HttpResult<UpdateInfoEntity> httpResult) {

            }


        });
    }


    /**
     * Holds the latest server reply; the dialog logic, upgrade(), the download task and
     * updateNotify all dereference it without a null check.
     */
    private UpdateInfoEntity upgrade;


    /**
     * The dialog width is four fifths of the screen, divided first: a width of 1081 gives 1081 / 5
     * = 216, then 216 * 4 = 864. The dialog is kept in the field so that click handlers and
     * closeWithReason can dismiss it.
     */
    private LinearLayout getDialogLayout(int id, boolean isCancelable) {
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(id, null);
        int width = ScreenUtils.getScreenWidth(mContext) / 5 * 4;
        dialog = new AlertDialog.Builder(mContext).create();
        if (!isCancelable) {
            dialog.setCancelable(false);
        }
        dialog.show();
        Window window = dialog.getWindow();
        // The custom layout is set on the window after show(), once the AlertDialog has put its
        // own content in place.
        window.setContentView(dialogLayout);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.update_bg));
        return dialogLayout;
    }

    /**
     * No update is offered when the server's code is not above the installed one, or when the
     * download URL is empty. For example, installed 12 and server 12 gives no update; server 13
     * with an empty URL also gives no update.
     */
    private void checkUpgrade() {
        int currVersion = CommonUtil.getCurrVersion(mContext);
        if (upgrade.getVersionCode() <= currVersion // 当前版本号 不小于 最新版本
                || TextUtils.isEmpty(upgrade.getDownload())
                ) {
            if (!mIsAuto)
                ToastUtils.showToast(mContext.getString(R.string.latest_version));
        } else {
            // In a forced update the only button reacts while its text equals
            // immediate_experience. The first tap changes the text to downloading, and
            // updateNotify keeps rewriting it, so later taps do nothing and the dialog stays open.
            if (upgrade.isForce()) {
                LinearLayout dialogLayout = getDialogLayout(R.layout.upgrade_one_btn, false);
                TextView updateInfo = dialogLayout.findViewById(R.id.dialog_content);
                // Only this branch sets cancelTv; updateNotify writes the progress percentage into
                // it whenever it is non-null.
                cancelTv = dialogLayout.findViewById(R.id.dialog_cancel);
                updateInfo.setText(Html.fromHtml(upgrade.getUpdateInfo()));
                dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelTv.getText().equals(mContext.getString(R.string.immediate_experience))) {
                            cancelTv.setText(R.string.downloading);
                            cancelTv.setTextColor(mContext.getResources().getColor(R.color.common_text_aux_color));
                            upgrade();
                        }
                    }
                });
            } else {
                // In an optional update the dialog is cancelable: confirm dismisses it and starts
                // the download, and cancel only dismisses it.
                LinearLayout dialogLayout = getDialogLayout(R.layout.upgrade_two_btn, true);
                TextView updateInfo = dialogLayout.findViewById(R.id.dg_content);
                updateInfo.setText(Html.fromHtml(upgrade.getUpdateInfo()));
                dialogLayout.findViewById(R.id.dg_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        upgrade();
                    }
                });
                dialogLayout.findViewById(R.id.dg_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Starts the download when a URL exists. Otherwise, for a manual check with a dialog already
     * created, it dismisses the dialog and posts the toast through cancelTv's view queue.
     */
    protected void upgrade() {
        if (!TextUtils.isEmpty(upgrade.getDownload())) {
            Log.e("upgrade", "0000000000000---" + upgrade.getDownload());

            new UpgradeTask().execute(upgrade.getDownload());
        } else {
            if (!mIsAuto) {
                if (dialog != null) {
                    dialog.dismiss();
                    cancelTv.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(mContext.getString(R.string.download_url_null));
                        }
                    });

                }
            }
        }
    }

    /**
     * Set by the task only after the whole response has been written to the file; finishNotify
     * installs only when it is true.
     */
    boolean downloaded;

    /**
     * Runs the download off the main thread; the single parameter is the URL, and the published
     * progress values are running byte totals.
     */
    class UpgradeTask extends AsyncTask<String, Long, Void> {
        @Override
        protected void onPreExecute() {
            sendNotify();
        }

        @Override
        protected Void doInBackground(String... params) {
            String path = params[0];
            Log.e("upgrade", "doInBackground");
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            HttpURLConnection urlConnection = null;
            try {


                urlConnection = (HttpURLConnection) new URL(path).openConnection();
                // Both the connect and the read timeout are 25 seconds; a timeout surfaces as
                // SocketTimeoutException, which gets its own message below.
                urlConnection.setConnectTimeout(25 * 1000);
                urlConnection.setReadTimeout(25 * 1000);
                Log.e("upgrade", "11111111");
                // A non-200 status ends the task before any file is written, so downloaded stays
                // false and onPostExecute only removes the notification.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e("upgrade", "!HttpURLConnection.HTTP_OK");
                    closeWithReason("下载地址出错");
                    return null;
                }
                Log.e("upgrade", "2222222");
                inputStream = urlConnection.getInputStream();
                File file = new File(APK_UPGRADE);
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length = 0;
                long total = 0;
                long size = upgrade.getSize();
                // 每下载约 1/20 时更新一次进度
                long tempSize = size / 20;
                int count = 0;
                while (-1 != (length = inputStream.read(buffer))) {
                    total += length;
                    fileOutputStream.write(buffer, 0, length);
                    Log.e("upgrade", "=======");
                    // For example, with size 2,000,000, tempSize is 100,000, and progress is
                    // published when total first passes 0, 100,000, 200,000 and so on, about 21
                    // times in all. With size below 20, tempSize is 0, so every chunk publishes.
                    if (total > count * tempSize) {
                        count++;
                        publishProgress(total);
                    }
                }
                downloaded = true;
                fileOutputStream.flush();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                closeWithReason("下载地址出错");
            } catch (SocketTimeoutException e) {
                // A timeout reports its own message and prints no stack trace.
                closeWithReason("下载超时");

            } catch (IOException e) {
                e.printStackTrace();
                closeWithReason("下载失败");
            } finally {
                // The finally block closes both streams and disconnects on every path, including
                // the early return for a bad status.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }

        /** Closes the download dialog and shows the reason, on the main thread. */
        private void closeWithReason(final String reason) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null)
                        dialog.dismiss();
                    ToastUtils.showToast(reason);
                }
            });
        }

        @Override
        protected void onProgressUpdate(Long... progress) {
            // progress[0] is the byte total passed to publishProgress.
            updateNotify(progress[0]);
        }

        @Override
        protected void onPostExecute(Void result) {
            finishNotify();
        }
    }

    // Notify
    private void sendNotify() {
        Intent intent = new Intent();
        PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mNotifiviews = new RemoteViews(mContext.getPackageName(),
                R.layout.custom_notify);
        mNotifiviews.setViewVisibility(R.id.tv_subtitle, View.VISIBLE);
        mNotifiviews.setViewVisibility(R.id.progressBar, View.VISIBLE);
        mNotifi = new NotificationCompat.Builder(mContext)
                .setContent(mNotifiviews).setAutoCancel(true)
                .setSmallIcon(R.mipmap.icon).setTicker("版本更新")
                .setWhen(System.currentTimeMillis()).setVibrate(null)
                .setContentIntent(pi).build();
        mNotifiMgr = (NotificationManager) mContext
                .getSystemService(Activity.NOTIFICATION_SERVICE);
        // The same id is used in all three notification methods, so each update replaces this
        // notification and the cancel call removes it.
        mNotifiMgr.notify(12345, mNotifi);
    }

    // update notify
    private void updateNotify(long total) {
        long size = upgrade.getSize();
        Log.e("size", "下载大小" + total + "/" + size);
        // For example, 500,000 of 2,000,000 bytes gives 25. A size of zero or less gives 0, which
        // avoids dividing by zero.
        int percent_progress = size > 0 ? (int) ((total * 100) / size) : 0;
        if (cancelTv != null) {
            cancelTv.setText(mContext.getString(R.string.downloading) + percent_progress + "%");
        }
        mNotifiviews.setTextViewText(R.id.tv_subtitle, percent_progress + "%");
        mNotifiviews.setProgressBar(R.id.progressBar, (int) size,
                (int) total, false);
        // Posting the same Notification again with the changed RemoteViews refreshes the
        // percentage and the bar.
        mNotifiMgr.notify(12345, mNotifi);
    }

    // finish
    private void finishNotify() {

        mNotifiMgr.cancel(12345);
        if (downloaded) {
            // Requests installation of the saved file through AndPermission; the granted and
            // denied callbacks take no further action.
            AndPermission.with(mContext)
                    .install()
                    .file(new File(APK_UPGRADE))
                    .onGranted(new Action<File>() {
                        @Override
                        public void onAction(File data) {
                            // Installing.
                        }
                    })
                    .onDenied(new Action<File>() {
                        @Override
                        public void onAction(File data) {
                            // The user refused to install.
                        }
                    })
                    .start();
        }
    }

}
