/*
 * Creates a Printer bound to one tag per t() call and writes debug or error lines to Logcat under
 * it.
 */
package cn.pelnevik.tea.base.util.logger;

import android.util.Log;

/**
 * Logcat output under a tag: Logger.t(tag).d(msg).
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

        public void d(String message) {
            // String.valueOf turns a null message into "null", so Log always receives a string.
            Log.d(mTag, String.valueOf(message));
        }

        public void e(String message) {
            Log.e(mTag, String.valueOf(message));
        }
    }
}
