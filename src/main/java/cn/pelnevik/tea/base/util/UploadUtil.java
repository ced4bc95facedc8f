/*
 * Builds multipart uploads for a review with pictures and for a new avatar, and sends them through
 * DataStore's server API with a token header taken from DataStore. Each call is enqueued with a
 * ResultCallback subclass. ResultCallback turns either Retrofit outcome into one success flag plus
 * a string, and hands it to CommonUtil.runOnUiThread before the caller's callback runs. Nothing is
 * kept between calls; every request builds its own headers and parts.
 */
package cn.pelnevik.tea.base.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件上传（multipart），回调在主线程
 */
public class UploadUtil {

    /**
     * Log tag for the network-failure branch in ResultCallback.onFailure.
     */
    private static final String TAG = "UploadUtil";

    private static final MediaType IMAGE = MediaType.parse("image/*");

    /**
     * Receives writeComment's outcome; on failure it gets the server's message, or null when there
     * was no usable body.
     */
    public interface UploadCallback {
        void uploadSuccess();

        /**
         * @param message 服务器的失败说明（网络失败时为 null）
         */
        void uploadFailure(String message);
    }

    /**
     * Receives uploadAvatar's outcome; a server rejection and a network failure both end in the
     * same argument-less uploadFailure.
     */
    public interface AvatarCallback {
        /**
         * @param url 新头像地址
         */
        void uploadSuccess(String url);

        void uploadFailure();
    }

    /**
     * 带图片的评价：params 的每一项作为表单字段，图片作为 "img" 文件
     */
    public static void writeComment(ArrayList<String> imgs, JSONObject params, final UploadCallback callback) {
        // Form fields go in first and image parts after, so the request carries them in that
        // order.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null" rather than dropping the
            // field.
            parts.add(MultipartBody.Part.createFormData(entry.getKey(), String.valueOf(entry.getValue())));
        }
        // Each path becomes its own part, all under the same name "img"; an empty list sends only
        // the form fields.
        for (String path : imgs) {
            parts.add(imagePart("img", path));
        }
        Call<HttpResult<String>> call = DataStore.getServerApi().comment(getHeaders(),
                parts.toArray(new MultipartBody.Part[parts.size()]));
        // On success the returned data string is not passed on; only the fact of success is.
        call.enqueue(new ResultCallback() {
            @Override
            void onResult(boolean success, String data) {
                if (success) {
                    callback.uploadSuccess();
                } else {
                    callback.uploadFailure(data);
                }
            }
        });
    }

    /**
     * 上传头像，成功时返回新头像地址
     */
    public static void uploadAvatar(String path, final AvatarCallback callback) {
        // The part map is empty, so the request carries only the "avatar" file part.
        Call<HttpResult<String>> call = DataStore.getServerApi().uploadFileWithPartMap(getHeaders(),
                new HashMap<String, RequestBody>(), imagePart("avatar", path));
        call.enqueue(new ResultCallback() {
            @Override
            void onResult(boolean success, String data) {
                if (success) {
                    callback.uploadSuccess(data);
                } else {
                    callback.uploadFailure();
                }
            }
        });
    }

    /**
     * A fresh map on each call; with no stored token the request goes out with no token header at
     * all.
     */
    private static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = DataStore.getToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        return headers;
    }

    /**
     * The part's filename is the last path segment, e.g. "/sdcard/a/b.jpg" gives "b.jpg"; the
     * file's bytes are read when OkHttp writes the body, not here.
     */
    private static MultipartBody.Part imagePart(String name, String path) {
        File file = new File(path);
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(IMAGE, file));
    }

    /**
     * Merges onResponse and onFailure into one onResult(success, data) that subclasses implement.
     */
    private abstract static class ResultCallback implements Callback<HttpResult<String>> {

        abstract void onResult(boolean success, String data);

        @Override
        public void onResponse(Call<HttpResult<String>> call, Response<HttpResult<String>> response) {
            final HttpResult<String> result = response.body();
            // An HTTP response counts as success only with a parsed body whose code equals
            // HttpSubscriber.SUCCESS_CODE; an error status with no body gives a null result and so
            // failure.
            final boolean success = result != null && result.getCode() == HttpSubscriber.SUCCESS_CODE;
            CommonUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 失败时 data 为服务器的失败说明
                    onResult(success, success ? result.getData() : result == null ? null : result.getMessage());
                }
            });
        }

        @Override
        public void onFailure(Call<HttpResult<String>> call, Throwable t) {
            // After logging, failure is reported with null data, the same as a response with no
            // body.
            HnxLog.e(TAG, "upload failed", t);
            CommonUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onResult(false, null);
                }
            });
        }
    }
}
