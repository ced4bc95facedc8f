/*
 * Collects static helpers used across the app: network and Wi-Fi checks through
 * ConnectivityManager, a global double-click guard, reflective field writes, posting to the main
 * thread, escaping for SQLite LIKE patterns, reading an asset as one string, MD5 and SHA1 hex
 * digests, version lookup, price formatting and an installed-package check. Two pieces of static
 * state are shared by every caller: the main-thread Handler, created lazily by runOnUiThread, and
 * the last accepted click time used by isFastClick. Several helpers report failure by returning
 * false, 0, null or an empty string instead of throwing.
 */
package cn.pelnevik.tea.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.List;

public class CommonUtil {
    /**
     * Posts to the main looper; created on first use and cleared when a post fails, so the next
     * attempt builds a new one.
     */
    private static Handler handler;
    private static final String DEBUG_TAG = "CommonUtils";
    /**
     * Time of the last click that isFastClick accepted, shared across all callers and guarded by
     * the class lock.
     */
    private static long lastClickTime;

    /**
     * 判断网络可获取
     *
     * @param context
     * @return
     */
    public static boolean JudgeNetWorkStatus(Context context) {
        // A null context is treated as no network rather than throwing.
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNet = connectivity.getActiveNetworkInfo();

        if (activeNet == null) {
            return false;
        }

        // isAvailable reports whether a connection is possible, which is weaker than the
        // isConnected check used by isWifiConnected.
        return activeNet.isAvailable();
    }
    /**
     * 判断是否是快速点击
     * */
    public synchronized static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        // Only accepted clicks update lastClickTime, so the 500 ms window runs from the last
        // accepted click: with an accepted click at 1000, a call at 1400 returns true, and a call
        // at 1600 returns false and becomes the new reference.
        if ((currentClickTime - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    /**
     * 通过反射设置字段值
     * @param object
     * @param classPath
     * @param name
     * @param value
     * @return
     */
    public static boolean setField(Object object, String classPath, String name, Object value) {
        try {
            // getDeclaredField searches only the named class, so classPath must name the class
            // that declares the field, which may be a superclass of object's class; for a static
            // field object is ignored.
            Class clazz = Class.forName(classPath);
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            field.set(object, value);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Reached after any of the three caught exceptions; other exceptions from field.set, such
        // as a value of the wrong type, propagate to the caller.
        return false;
    }

    public static void runOnUiThread(Runnable r) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        boolean postResult;

        // Handler.post returns false when the main looper is exiting; the handler is then
        // discarded and the post is tried again with a new one.
        postResult = handler.post(r);

        if (!postResult) {
            handler = null;
            runOnUiThread(r);
        }

    }

    /**
     *
     * @param context
     * @return
     *         true, if the network is connected by wifi<br>
     *         false, otherwise
     */
    public static boolean isWifiConnected(Context context) {

        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetInfo == null) {
            return false;
        }

        // Requires both an established connection and the Wi-Fi type, so a Wi-Fi network that is
        // still connecting gives false.
        return activeNetInfo.isConnected()
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /*
        * 在执行sql 语句时候  处理特殊字符串问题
        *
        */
    public static String sqliteEscape(String keyWord) {
        String keyword = keyWord;
        // The slash is escaped first so the slashes added by later replacements are not doubled,
        // and a query using the result needs ESCAPE '/' for them to act as escapes; for example
        // "50%/" becomes "50%//" and then "50/%//". Single quotes are doubled instead, as SQL
        // string literals require.
        keyword = keyword.replace("/", "//");
        keyword = keyword.replace("'", "''");
        keyword = keyword.replace("[", "/[");
        keyword = keyword.replace("]", "/]");
        keyword = keyword.replace("%", "/%");
        keyword = keyword.replace("&", "/&");
        keyword = keyword.replace("_", "/_");
        keyword = keyword.replace("(", "/(");
        keyword = keyword.replace(")", "/)");
        return keyword;
    }

    /**
     * 列表为null或长度为0时返回true
     * @param list
     * @return
     */
    public static boolean isListEmpty(List list) {
        if (list == null || list.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            inputStreamReader = new InputStreamReader(
                    assetManager.open(fileName));
            bf = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined with no separator, so the file's line breaks are dropped; if
                // reading fails midway, the text read so far is returned, or an empty string.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each close has its own try, so a failure closing one reader does not skip the other.
            try {
                if (bf != null) {
                    bf.close();
                }
            } catch (IOException e) {
                Log.e(DEBUG_TAG, e.toString(), e);
            }
            try {
                if (inputStreamReader != null){
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                Log.e(DEBUG_TAG, e.toString(), e);
            }
        }
        return stringBuilder.toString();
    }
    /**
     * 计算字符串的MD5值
     * @param password
     * @return 十六进制的MD5值
     */
    public static String getMd5(String password) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        // getBytes() uses the platform default charset, unlike getSha1, which encodes as UTF-8.
        digest.update(password.getBytes());
        StringBuffer buf = new StringBuffer();
        byte[] bits = digest.digest();
        for (int i = 0; i < bits.length; i++) {
            int value = bits[i];
            // Adding 256 maps the signed byte to 0..255, and values below 16 get a leading zero so
            // each byte yields two hex digits: byte -1 becomes 255 and "ff", byte 10 becomes "0a".
            if (value < 0) {
                value += 256;
            }
            if (value < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(value));
        }
        return buf.toString();
    }

    /**
     * 计算字符串的SHA1值
     * @param strSrc 源字符串
     * @return 十六进制的SHA1值
     */
    public static String getSha1(final String strSrc) {
        // Null or empty input returns null rather than the digest of an empty string.
        if (strSrc == null || strSrc.length() == 0) {
            return null;
        }
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(strSrc.getBytes("UTF-8"));
            byte[] bt = md.digest();
            int len = bt.length;
            char str[] = new char[len * 2];
            int k = 0;
            for (int i = 0; i < len; i++) {
                byte value = bt[i];
                // The byte widens to a sign-extended int, and masking with 0xf after the shift
                // keeps only its high nibble: byte -1 gives 0xffffffff >>> 4 = 0x0fffffff, masked
                // to 0xf, and its low nibble is also 0xf, so it writes "ff".
                str[k++] = hexDigits[value >>> 4 & 0xf];
                str[k++] = hexDigits[value & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            // Any failure, including an unknown algorithm or encoding, ends here as null.
            return null;
        }

    }

    public static int getCurrVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns 0 when the package cannot be found.
        return 0;
    }

    public static String getFormatPrice(String price) {
        // Only the exact string "0" short-circuits. Other input goes through "0.00", which keeps
        // the leading zero (0.5 -> "0.50") and uses the default locale's decimal separator.
        // Non-numeric input throws NumberFormatException.
        if (price.equals("0")) {
            return "0.00";
        } else {
            DecimalFormat fnum = new DecimalFormat();
            fnum.applyPattern("0.00");
            return fnum.format(Double.parseDouble(price));
        }
    }

    public static String getFormatPrice(float price) {
        // Same pattern as above, so 0.5f formats as "0.50".
        if (price == 0) {
            return "0.00";
        } else {
            DecimalFormat fnum = new DecimalFormat();
            fnum.applyPattern("0.00");
            return fnum.format(price);
        }
    }
    public static boolean checkAppInstalled(Context context, String strAppName) {
        if (strAppName == null || strAppName.isEmpty()) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);

        if (packageInfos == null || packageInfos.isEmpty()) {
            return false;
        }

        for (int i = 0; i < packageInfos.size(); i++) {
            if (strAppName.equals(packageInfos.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }
}
