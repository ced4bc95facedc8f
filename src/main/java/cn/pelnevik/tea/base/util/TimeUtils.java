package cn.pelnevik.tea.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String DEADLINE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Seconds from now until the order deadline ("yyyy-MM-dd HH:mm:ss"), negative once it has
     * passed. A null or unreadable deadline gives 0.
     */
    public static long getOrderLeftSecond(String deadline) {
        if (StringUtil.isEmpty(deadline)) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat(DEADLINE_FORMAT, Locale.CHINA).parse(deadline);
            return (date.getTime() - System.currentTimeMillis()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 3725 gives "01:02:05".
     */
    public static String formatSecondToHHmmss(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 125 gives "02:05".
     */
    public static String formatLongTommss(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A message time for a list: "HH:mm" today, "MM-dd" earlier this year, else "yyyy-MM-dd".
     */
    public static String formatForList(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String pattern;
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != time.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
