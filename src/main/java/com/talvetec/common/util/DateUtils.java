/*
 * Converts epoch-millisecond timestamps and Dates into same-day checks, weekday indexes and names,
 * relative-time text and fixed-pattern strings, all in the JVM default time zone. isSameDay
 * compares local day numbers from getLocalDayNumber, getWeekdayName looks up weekdayNames through
 * getWeekdayIndex, and formatRelativeTime falls back to the shared dateTimeFormat for older times.
 */
package com.talvetec.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    public static final int secondsPerDay = 24 * 60 * 60;
    /**
     * The long literal makes the multiplication long, giving 86,400,000.
     */
    public static final long millisPerDay = secondsPerDay * 1000l;
    public static final String[] weekdayNames = new String[]{"周日","周一","周二","周三","周四","周五","周六"};
    public static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd");

    /**
     * 判断两个时间戳是否属于同一天，这里的同一天是以默认时区中的日期为准。
     *
     * @param longDateA 时间戳
     * @param longDateB 时间戳
     * @return 是否属于同一天
     */
    public static boolean isSameDay(long longDateA, long longDateB) {
        long diff = longDateA - longDateB;
        // 相差超过一天的必然不是同一天
        if (diff < millisPerDay && diff > -millisPerDay) {
            // Differences of a day or more return false at once; closer pairs still need the
            // day-number check, because 23:00 and 01:00 the next day are only two hours apart.
            return getLocalDayNumber(longDateA) == getLocalDayNumber(longDateB);
        }

        return false;
    }

    /**
     * 返回给定时间戳按默认时区调整后的天数（整数）。
     *
     * @param longDate 时间戳
     * @return 时区调整后的天数
     */
    private static long getLocalDayNumber(long longDate) {
        long gmtOffset = TimeZone.getDefault().getOffset(longDate);
        // The offset is taken at this instant, so daylight-saving shifts apply, and integer
        // division drops the time of day.
        return (longDate + gmtOffset) / millisPerDay;
    }

    /**
     * 获得给定时间是星期几的下标，下标0、1、2、3、4、5、6对应周日、周一、周二、周三、周四、周五、周六
     * @param longDate 时间戳
     * @return 星期的下标
     */
    public static int getWeekdayIndex(long longDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(longDate));
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting one lines up with
        // weekdayNames.
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return index < 0 ? 0 : index;
    }

    /**
     * 获得给定时间是周几，周日或周一到周六
     *
     * @param longDate 时间戳
     * @return 周几
     */
    public static String getWeekdayName(long longDate) {
        return weekdayNames[getWeekdayIndex(longDate)];
    }

    /**
     * 生成一个相对时间的字符串
     *
     * @param longDate 时间戳
     * @return 相对时间的字符串
     */
    public static String formatRelativeTime(long longDate) {
        long timeDiff = System.currentTimeMillis() - longDate;
        // A timestamp in the future gives a negative difference and also lands here.
        if (timeDiff < 60 * 1000) {
            return "刚刚";
        }
        if (timeDiff < 60 * 1000 * 10) {
            return (timeDiff / (60 * 1000)) + "分钟前";
        }
        if (timeDiff < 60 * 60 * 1000) {
            // Minutes are rounded down to whole tens and a literal 0 is appended: 25 minutes gives
            // 1,500,000 / 600,000 = 2, shown as 20 minutes.
            return (timeDiff / (60 * 1000 * 10)) + "0分钟前";
        }
        return dateTimeFormat.format(longDate);
    }


    /**
     * 格式化时间为 yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        // Each call builds its own formatter instead of reusing the shared fields.
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 格式化时间为 yyyy-MM-dd  HH:mm
     */
    public static String formatDateHourMinute(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(date);
    }

    /**
     * 格式化时间为 yyyy-MM-dd  星期
     */
    public static String formatDateWeekday(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd  EEEE").format(date);
    }

    /**
     * 格式化时间为 HH:mm
     */
    public static String formatHourMinute(Date date) {
        return date == null ? null : new SimpleDateFormat("HH:mm").format(date);
    }
}
