package cn.pelnevik.tea.base.util.logger;

import android.util.Log;

/**
 * Logcat output under a tag: Logger.t(tag).d(msg). Arguments, when given, fill the message with
 * String.format.
 */
public final class Logger {

    private Logger() {
    }

    public static Printer t(String tag) {
        return new Printer(tag);
    }

    public static class Printer {
        private final String mTag;

        Printer(String tag) {
            mTag = tag;
        }

        public void d(String message, Object... args) {
            Log.d(mTag, format(message, args));
        }

        public void e(String message, Object... args) {
            Log.e(mTag, format(message, args));
        }

        private static String format(String message, Object... args) {
            if (message == null) {
                return "null";
            }
            return args == null || args.length == 0 ? message : String.format(message, args);
        }
    }
}
