/*
 * Turns timestamps into display strings, mostly with Chinese labels, and checks whether a time is
 * today or inside a time-of-day range. Most formatters take epoch seconds and multiply by 1000
 * before loading a Calendar or Date; formatDateTimeLog and formatHours take milliseconds instead.
 * All work uses the device's default time zone and locale through Calendar.getInstance and
 * SimpleDateFormat. The smart formatters share one pattern: the count of whole elapsed hours is
 * compared with the current hour of day to choose a date, yesterday or today, and gaps under an
 * hour fall through to minutesSince and then to seconds.
 */
package com.talvetec.common.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Counts calendar days from the given seconds to now: the day-of-year difference plus 365 or
     * 366 for each whole year crossed, with leap years judged only by y % 4. For example,
     * 2023-12-31 (day 365) to 2024-01-01 (day 1) gives 1 - 365 + 365 = 1.
     */
    public static int getDaysAgo(long milliSeconds) {
        Calendar calendarSub = Calendar.getInstance();
        calendarSub.setTimeInMillis(milliSeconds * 1000);
        Calendar calendarCurrent = Calendar.getInstance();
        int currentDay = calendarCurrent.get(Calendar.DAY_OF_YEAR);
        int subDay = calendarSub.get(Calendar.DAY_OF_YEAR);
        int subYear = calendarSub.get(Calendar.YEAR);
        int currentYear = calendarCurrent.get(Calendar.YEAR);
        if (subYear == currentYear) {
            return currentDay - subDay;
        } else if (subYear < currentYear) {
            int days = currentDay - subDay;
            for (int y = subYear; y < currentYear; y++) {
                days += (y % 4 == 0) ? 366 : 365;
            }
            return days;
        }
        // A time in a later year returns -1; a later date within the current year gives a negative
        // count from the branch above instead.
        return -1;
    }

    /**
     * Zero-padded 24-hour "HH:mm" from epoch seconds; for example, 9 hours and 5 minutes gives
     * "09:05".
     */
    public static String formatHourMinute(long milliSeconds) {
        String t = "";
        Calendar calendarSub = Calendar.getInstance();
        calendarSub.setTimeInMillis(milliSeconds * 1000);
        int hour = calendarSub.get(Calendar.HOUR_OF_DAY);
        int mins = calendarSub.get(Calendar.MINUTE);
        if (hour < 10) {
            t += "0";
        }
        t += hour + ":";
        if (mins < 10) {
            t += "0";
        }
        return t + mins;
    }

    /**
     * Builds "yyyy-MM-dd", adding one to Calendar's zero-based MONTH and padding month and day,
     * e.g. "2024-03-07".
     */
    public static String formatDate(long milliSeconds) {
        String t = "";
        Calendar calendarSub = Calendar.getInstance();
        calendarSub.setTimeInMillis(milliSeconds * 1000);
        int year = calendarSub.get(Calendar.YEAR);
        int month = calendarSub.get(Calendar.MONTH) + 1;
        int day = calendarSub.get(Calendar.DAY_OF_MONTH);
        t += year + "-";
        if (month < 10) t += "0";
        t += month + "-";
        if (day < 10) t += "0";
        t += day;
        return t;
    }

    /**
     * Returns only a label: "今天 " or "昨天 " with a trailing space and no clock time, or an unpadded
     * year-month-day for anything older.
     */
    public static String formatDayRelative(long milliSeconds) {
        String t = "";
        Calendar calendarSub = Calendar.getInstance();
        calendarSub.setTimeInMillis(milliSeconds * 1000);
        Calendar calendarCurr = Calendar.getInstance();

        int year = calendarSub.get(Calendar.YEAR);
        int month = calendarSub.get(Calendar.MONTH) + 1;
        int day = calendarSub.get(Calendar.DAY_OF_MONTH);
        int hour = calendarCurr.get(Calendar.HOUR_OF_DAY);

        // Counts whole hours elapsed, truncated; a future time gives a negative count and so lands
        // in the "today" branch.
        long oHours = (calendarCurr.getTimeInMillis() - calendarSub.getTimeInMillis()) / (60 * 60 * 1000);

        // The current hour of day equals the hours since midnight, so oHours above it means before
        // today began, and above it plus 23 means before yesterday began. At 10:00, a time 20
        // hours back gives 20 > 10 but not > 33, so it is labelled yesterday.
        if (oHours > hour + 23) {
            t = year + "-" + month + "-" + day;
        } else if (oHours > hour) {
            t = "昨天 ";
        } else {
            t = "今天 ";
        }
        return t;
    }

    /**
     * The formatDate layout plus a space and zero-padded "HH:mm", e.g. "2024-03-07 09:05".
     */
    public static String formatDateTimeMinute(long milliSeconds) {
        String t = "";
        Calendar calendarSub = Calendar.getInstance();
        calendarSub.setTimeInMillis(milliSeconds * 1000);
        int year = calendarSub.get(Calendar.YEAR);
        int month = calendarSub.get(Calendar.MONTH) + 1;
        int day = calendarSub.get(Calendar.DAY_OF_MONTH);
        int hour = calendarSub.get(Calendar.HOUR_OF_DAY);
        int mins = calendarSub.get(Calendar.MINUTE);
        t += year + "-";
        if (month < 10) t += "0";
        t += month + "-";
        if (day < 10) t += "0";
        t += day + " ";
        if (hour < 10) t += "0";
        t += hour + ":";
        if (mins < 10) t += "0";
        t += mins;
        return t;
    }

    /**
     * The formatDateTimeMinute layout plus zero-padded ":ss".
     */
    public static String formatDateTimeSecond(long milliSeconds) {
        String t = "";
        Calendar calendarSub = Calendar.getInstance();
        calendarSub.setTimeInMillis(milliSeconds * 1000);
        int year = calendarSub.get(Calendar.YEAR);
        int month = calendarSub.get(Calendar.MONTH) + 1;
        int day = calendarSub.get(Calendar.DAY_OF_MONTH);
        int hour = calendarSub.get(Calendar.HOUR_OF_DAY);
        int mins = calendarSub.get(Calendar.MINUTE);
        int seconds = calendarSub.get(Calendar.SECOND);
        t += year + "-";
        if (month < 10) t += "0";
        t += month + "-";
        if (day < 10) t += "0";
        t += day + " ";
        if (hour < 10) t += "0";
        t += hour + ":";
        if (mins < 10) t += "0";
        t += mins + ":";
        if (seconds < 10) t += "0";
        t += seconds;
        return t;
    }

    public static String formatRelativeTime(long milliseconds) {
        String t = "";
        // Epoch seconds are expected; 0 stands for no time and gives the empty string.
        if (milliseconds == 0) {
            return t;
        }
        Calendar calendarSub = Calendar.getInstance();
        calendarSub.setTimeInMillis(milliseconds * 1000);
        long now = System.currentTimeMillis() / 1000;
        // The gap is measured in plain seconds here, not through Calendar; a future time gives a
        // negative gap, and that clamps to "1分钟前".
        if (now - milliseconds < 60 * 60) {
            int mins = (int) ((now - milliseconds) / 60);
            if (mins < 1) {
                mins = 1;
            }
            t = mins + "分钟前";
        } else if (now - milliseconds < 24 * 60 * 60) {
            int hours = (int) ((now - milliseconds) / (60 * 60));
            if (hours < 1) {
                hours = 1;
            }
            t = hours + "小时前";
        } else if (now - milliseconds < 30 * 24 * 60 * 60) {
            int days = (int) ((now - milliseconds) / (24 * 60 * 60));
            if (days < 1) {
                days = 1;
            }
            t = days + "天前";
        } else {
            // Once the gap reaches 30 days, the result is a zero-padded month and day, with the
            // year mod 100 in front only when the time falls in an earlier calendar year.
            Calendar calendarCurr = Calendar.getInstance();
            int year = calendarSub.get(Calendar.YEAR);
            int month = calendarSub.get(Calendar.MONTH) + 1;
            String monthText = "";
            String dayText = "";
            int dayOfMonth = calendarSub.get(Calendar.DAY_OF_MONTH);
            if (month > 9) {
                monthText += month;
            } else {
                monthText += "0" + month;
            }
            if (dayOfMonth > 9) {
                dayText += dayOfMonth;
            } else {
                dayText += "0" + dayOfMonth;
            }
            if (calendarSub.get(Calendar.YEAR) < calendarCurr.get(Calendar.YEAR)) {
                t = (year % 100) + "-" + monthText + "-" + dayText;
            } else {
                t = monthText + "-" + dayText;
            }
        }
        return t;
    }


    /**
     * Takes epoch seconds. For a time in an earlier year, "2023-" is first cut to "23-", and the
     * month and day appended below give e.g. "23-03-05".
     */
    public static String formatChatTime(long milliSeconds) {
        String t = "";
        long receivedTime = System.currentTimeMillis();
        Calendar calendarCurr = Calendar.getInstance();
        calendarCurr.setTimeInMillis(receivedTime);
        Calendar calendarSub = Calendar.getInstance();
        calendarSub.setTimeInMillis(milliSeconds * 1000);
        int year = calendarSub.get(Calendar.YEAR);
        int month = calendarSub.get(Calendar.MONTH) + 1;
        String day = "";
        day += calendarSub.get(Calendar.DAY_OF_MONTH);
        String hour = "";
        hour += calendarSub.get(Calendar.HOUR_OF_DAY);
        String minute = "";
        minute += calendarSub.get(Calendar.MINUTE);
        if (calendarSub.get(Calendar.YEAR) < calendarCurr.get(Calendar.YEAR)) {
            t = (year + "-").substring(2);
        }

        // On the same calendar day as now, t is replaced, dropping any year prefix, with "今天"
        // followed directly by zero-padded "HH:mm" with no space; the day is compared as text
        // because it was built as a string.
        if (year == calendarCurr.get(Calendar.YEAR)
                && month == calendarCurr.get(Calendar.MONTH) + 1
                && day.equals(calendarCurr.get(Calendar.DAY_OF_MONTH) + "")) {
            t = hour.length() == 1 ? "今天" + "0" + hour : "今天" + hour;
            t += ":";
            t += minute.length() == 1 ? "0" + minute : minute;
        } else {
            if (month < 10) t += "0";
            t += month + "-";
            if (day.length() == 1) t += "0";
            t += day;
        }
        return t;
    }

    /**
     * Takes a duration in milliseconds, not seconds, and rounds a partial hour up unless the hour
     * count is already 23.
     */
    public static String formatHours(long mSeconds) {
        String t;
        // Above 23 hours the result is whole days plus leftover hours rounded up: 25.5 hours gives
        // 1 day and 1 hour with a nonzero remainder, so "1天2小时".
        if (mSeconds > 23 * 60 * 60 * 1000) {
            int days = (int) (mSeconds / (60 * 60) / 1000 / 24);
            int hours = (int) ((mSeconds - days * 60L * 60 * 1000 * 24) / (60 * 60) / 1000);
            t = days + "天" + (((mSeconds - days * 60L * 60 * 1000 * 24) % (60 * 60 * 1000) > 0 && hours != 23) ? (hours + 1) : hours) + "小时";
        } else {
            // From 0 up to 23 hours: 90 minutes gives 1 hour plus a remainder, so "2小时", and 0
            // gives "0小时".
            int hours = (int) (mSeconds / (60 * 60) / 1000);
            t = ((mSeconds % (60 * 60 * 1000) > 0) && hours != 23) ? (hours + 1) + "小时" : hours + "小时";
        }
        return t;
    }

    /**
     * Takes epoch seconds; the difference from now is divided down to days and truncated toward
     * zero, so 36 hours ahead gives "1" and past times give zero or less.
     */
    public static String getDaysUntil(long milliSeconds) {
        milliSeconds *= 1000;
        long ms = (milliSeconds - System.currentTimeMillis()) / 60 / 60 / 1000 / 24;
        int days = (int) ms;
        return days + "";
    }

    // unit second
    public static String formatTimeAgo(long time) {
        // Anything under four hours old, including future times, reads "刚刚". Older gaps go through
        // hours, then days up to 30, then 30-day months below 12, then 365-day years. For 400
        // days: 400 > 30, and 400 / 30 = 13 is not below 12, so 400 / 365 = 1 gives "1年前".
        time = time * 1000;
        String str = "";
        try {
            long now = System.currentTimeMillis();
            if ((now - time) < (4 * 60 * 60 * 1000)) {
                return "刚刚";
            }
            int hours = (int) ((now - time) / 60 / 60 / 1000);
            if (hours < 24) {
                str = hours + "小时前";
            } else if ((hours / 24) <= 30) {
                str = hours / 24 + "天前";
            } else if ((hours / 24 / 30) < 12) {
                str = hours / 24 / 30 + "月前";
            } else {
                str = hours / 24 / 365 + "年前";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * An earlier calendar year gives only an unpadded year-month-day. Within the year, from oldest
     * to newest: "M月D日 HH:mm", then yesterday with time, then today with time once a whole hour
     * has passed, then minutes ago, then seconds ago from 10 seconds, and otherwise "刚刚".
     */
    public static String formatSmartTime(long milliSeconds) {
        String t = "";
        Calendar calendarSub = Calendar.getInstance();
        calendarSub.setTimeInMillis(milliSeconds * 1000);
        Calendar calendarCurr = Calendar.getInstance();
        int year = calendarSub.get(Calendar.YEAR);
        int month = calendarSub.get(Calendar.MONTH) + 1;
        int day = calendarSub.get(Calendar.DAY_OF_MONTH);
        int hour = calendarSub.get(Calendar.HOUR_OF_DAY);
        int minute = calendarSub.get(Calendar.MINUTE);
        int second = calendarSub.get(Calendar.SECOND);
        int yearCurr = calendarCurr.get(Calendar.YEAR);
        int hourCurr = calendarCurr.get(Calendar.HOUR_OF_DAY);


        // Counts whole elapsed hours, truncated; hourCurr, the hours since midnight, is the
        // cut-off between today, yesterday and older days.
        long oHours = (calendarCurr.getTimeInMillis() - calendarSub.getTimeInMillis()) / (60 * 60 * 1000);

        String hourStr = hour < 10 ? "0" + hour : hour + "";
        String minuteStr = minute < 10 ? "0" + minute : minute + "";
        if (year < yearCurr) {
            t = year + "-" + month + "-" + day;
        } else {
            if (oHours > hourCurr + 23) {
                t = month + "月" + day + "日 " + hourStr + ":" + minuteStr;
            } else if (oHours > hourCurr) {
                t = "昨天 " + hourStr + ":" + minuteStr;
            } else if (oHours >= 1) {
                t = "今天 " + hourStr + ":" + minuteStr;
            } else {
                // This is reached only when less than one whole hour has passed, so the
                // minute-of-hour difference from minutesSince, wrapped across the hour, serves as
                // the minute gap.
                int oMinutes = minutesSince(calendarCurr, minute);
                if (oMinutes >= 1) {
                    t = oMinutes + "分钟前";
                } else {
                    // This seconds difference does not wrap, so a negative value falls under 10
                    // and shows "刚刚".
                    int oSeconds = calendarCurr.get(Calendar.SECOND) - second;
                    if (oSeconds >= 10) {
                        t = oSeconds + "秒前";
                    } else {
                        t = "刚刚";
                    }
                }
            }
        }
        return t;
    }

    /**
     * Same rules as formatSmartTime, except that times before yesterday show "M-D HH:mm" with a
     * hyphen in place of 月 and 日.
     */
    public static String formatSmartTimeShort(long milliSeconds) {
        String t = "";
        Calendar calendarSub = Calendar.getInstance();
        calendarSub.setTimeInMillis(milliSeconds * 1000);
        Calendar calendarCurr = Calendar.getInstance();
        int year = calendarSub.get(Calendar.YEAR);
        int month = calendarSub.get(Calendar.MONTH) + 1;
        int day = calendarSub.get(Calendar.DAY_OF_MONTH);
        int hour = calendarSub.get(Calendar.HOUR_OF_DAY);
        int minute = calendarSub.get(Calendar.MINUTE);
        int second = calendarSub.get(Calendar.SECOND);
        int yearCurr = calendarCurr.get(Calendar.YEAR);
        int hourCurr = calendarCurr.get(Calendar.HOUR_OF_DAY);

        long oHours = (calendarCurr.getTimeInMillis() - calendarSub.getTimeInMillis()) / (60 * 60 * 1000);

        String hourStr = hour < 10 ? "0" + hour : hour + "";
        String minuteStr = minute < 10 ? "0" + minute : minute + "";
        if (year < yearCurr) {
            t = year + "-" + month + "-" + day;
        } else {
            if (oHours > hourCurr + 23) {
                t = month + "-" + day + " " + hourStr + ":" + minuteStr;
            } else if (oHours > hourCurr) {
                t = "昨天 " + hourStr + ":" + minuteStr;
            } else if (oHours >= 1) {
                t = "今天 " + hourStr + ":" + minuteStr;
            } else {
                int oMinutes = minutesSince(calendarCurr, minute);
                if (oMinutes >= 1) {
                    t = oMinutes + "分钟前";
                } else {
                    int oSeconds = calendarCurr.get(Calendar.SECOND) - second;
                    if (oSeconds >= 10) {
                        t = oSeconds + "秒前";
                    } else {
                        t = "刚刚";
                    }
                }
            }
        }
        return t;
    }

    /**
     * Same rules as formatSmartTime, with zero-padded ":ss" added wherever a clock time is shown.
     */
    public static String formatSmartTimeWithSeconds(long milliSeconds) {
        String t = "";
        Calendar calendarSub = Calendar.getInstance();
        calendarSub.setTimeInMillis(milliSeconds * 1000);
        Calendar calendarCurr = Calendar.getInstance();
        int year = calendarSub.get(Calendar.YEAR);
        int month = calendarSub.get(Calendar.MONTH) + 1;
        int day = calendarSub.get(Calendar.DAY_OF_MONTH);
        int hour = calendarSub.get(Calendar.HOUR_OF_DAY);
        int minute = calendarSub.get(Calendar.MINUTE);
        int second = calendarSub.get(Calendar.SECOND);
        int yearCurr = calendarCurr.get(Calendar.YEAR);
        int hourCurr = calendarCurr.get(Calendar.HOUR_OF_DAY);

        long oHours = (calendarCurr.getTimeInMillis() - calendarSub.getTimeInMillis()) / (60 * 60 * 1000);

        String hourStr = hour < 10 ? "0" + hour : hour + "";
        String minuteStr = minute < 10 ? "0" + minute : minute + "";
        String secondStr = second < 10 ? "0" + second : second + "";
        if (year < yearCurr) {
            t = year + "-" + month + "-" + day;
        } else {
            if (oHours > hourCurr + 23) {
                t = month + "月" + day + "日 " + hourStr + ":" + minuteStr + ":" + secondStr;
            } else if (oHours > hourCurr) {
                t = "昨天 " + hourStr + ":" + minuteStr + ":" + secondStr;
            } else if (oHours >= 1) {
                t = "今天 " + hourStr + ":" + minuteStr + ":" + secondStr;
            } else {
                int oMinutes = minutesSince(calendarCurr, minute);
                if (oMinutes >= 1) {
                    t = oMinutes + "分钟前";
                } else {
                    int oSeconds = calendarCurr.get(Calendar.SECOND) - second;
                    if (oSeconds >= 10) {
                        t = oSeconds + "秒前";
                    } else {
                        t = "刚刚";
                    }
                }
            }
        }
        return t;
    }

    /**
     * Always shows a clock time, with every field zero-padded and ": " (a colon and a space)
     * between hour and minute. Today, including future times, gets the bare time; yesterday gets
     * the "昨天 " prefix; older times this year get "MM-dd"; earlier years get the full date.
     */
    public static String formatShortTime(long milliSeconds) {
        String t = "";
        Calendar calendarSub = Calendar.getInstance();
        calendarSub.setTimeInMillis(milliSeconds * 1000);
        Calendar calendarCurr = Calendar.getInstance();
        int year = calendarSub.get(Calendar.YEAR);
        int month = calendarSub.get(Calendar.MONTH) + 1;
        int day = calendarSub.get(Calendar.DAY_OF_MONTH);
        int hour = calendarSub.get(Calendar.HOUR_OF_DAY);
        int minute = calendarSub.get(Calendar.MINUTE);
        int yearCurr = calendarCurr.get(Calendar.YEAR);
        int hourCurr = calendarCurr.get(Calendar.HOUR_OF_DAY);

        long oHours = (calendarCurr.getTimeInMillis() - calendarSub.getTimeInMillis()) / (60 * 60 * 1000);

        String monthStr = month < 10 ? "0" + month : month + "";
        String dayStr = day < 10 ? "0" + day : day + "";
        String hourStr = hour < 10 ? "0" + hour : hour + "";
        String minuteStr = minute < 10 ? "0" + minute : minute + "";
        if (year < yearCurr) {
            t = year + "-" + monthStr + "-" + dayStr + " " + hourStr + ": " + minuteStr;
        } else {
            if (oHours > hourCurr + 23) {
                t = monthStr + "-" + dayStr + " " + hourStr + ": " + minuteStr;
            } else if (oHours > hourCurr) {
                t = "昨天 " + hourStr + ": " + minuteStr;
            } else {
                t = hourStr + ": " + minuteStr;
            }
        }

        return t;
    }

    /**
     * Older dates follow formatSmartTime, but a time from today at least an hour old reads "N小时前"
     * from the truncated hour count instead of a clock time.
     */
    public static String formatRelativeMinutes(long milliSeconds) {
        String t = "";
        Calendar calendarSub = Calendar.getInstance();
        calendarSub.setTimeInMillis(milliSeconds * 1000);
        Calendar calendarCurr = Calendar.getInstance();
        int year = calendarSub.get(Calendar.YEAR);
        int month = calendarSub.get(Calendar.MONTH) + 1;
        int day = calendarSub.get(Calendar.DAY_OF_MONTH);
        int hour = calendarSub.get(Calendar.HOUR_OF_DAY);
        int minute = calendarSub.get(Calendar.MINUTE);
        int second = calendarSub.get(Calendar.SECOND);
        int yearCurr = calendarCurr.get(Calendar.YEAR);
        int hourCurr = calendarCurr.get(Calendar.HOUR_OF_DAY);

        long oHours = (calendarCurr.getTimeInMillis() - calendarSub.getTimeInMillis()) / (60 * 60 * 1000);

        String hourStr = hour < 10 ? "0" + hour : hour + "";
        String minuteStr = minute < 10 ? "0" + minute : minute + "";
        if (year < yearCurr) {
            t = year + "-" + month + "-" + day;
        } else {
            if (oHours > hourCurr + 23) {
                t = month + "月" + day + "日 " + hourStr + ":" + minuteStr;
            } else if (oHours > hourCurr) {
                t = "昨天 " + hourStr + ":" + minuteStr;
            } else {
                if (oHours >= 1) {
                    t = oHours + "小时前";
                } else {
                    int oMinutes = minutesSince(calendarCurr, minute);
                    if (oMinutes >= 1) {
                        t = oMinutes + "分钟前";
                    } else {
                        // Unlike in the other smart formatters, the seconds gap here wraps by 60
                        // the way minutesSince does: a time at second 50 seen at second 5 gives
                        // 15. This method has no "刚刚" case.
                        int oSeconds = calendarCurr.get(Calendar.SECOND) >= second ? calendarCurr.get(Calendar.SECOND) - second
                                : calendarCurr.get(Calendar.SECOND) + 60 - second;
                        t = oSeconds + "秒前";
                    }
                }
            }
        }
        return t;
    }

    public static String formatReceivedTime(long milliSeconds) {
        // Takes epoch seconds; each SimpleDateFormat is created per call, so no instance is shared
        // between threads.
        long receivedTime = milliSeconds * 1000;
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        Date d = new Date(receivedTime);
        String dateTime = dateTimeFormat.format(d);
        String t = "今天 " + timeFormat.format(d);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(receivedTime);
        Log.d("cal receivedTime", receivedTime + "");
        // isToday chooses between "今天 HH:mm" and "yyyy-MM-dd HH:mm"; the log calls only record
        // which one was chosen.
        if (isToday(cal)) {
            Log.d("cal", t);
        } else {
            Log.d("cal", dateTime);
            t = dateTime;
        }
        return t;
    }

    public static String formatDateTimeLog(long milliSeconds) {
        // Unlike the methods around it, this one takes epoch milliseconds and uses them without
        // scaling.
        long receivedTime = milliSeconds;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date(receivedTime);
        String t = f.format(d);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(receivedTime);
        Log.d("cal receivedTime", receivedTime + "");
        Log.d("cal", t);
        return t;
    }

    public static String formatSlashDate(long milliSeconds) {
        // Takes epoch seconds; the formatter pads month and day, e.g. "2024/03/07".
        long receivedTime = milliSeconds * 1000;
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd");
        Date d = new Date(receivedTime);
        return f.format(d);
    }

    public static String formatChineseDate(long milliSeconds) {
        // Takes epoch seconds and gives a padded date with the 年, 月 and 日 characters, e.g.
        // "2024年03月07日".
        long receivedTime = milliSeconds * 1000;
        SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
        Date d = new Date(receivedTime);
        return f.format(d);
    }

    public static String formatMonthDayTime(long milliSeconds) {
        // Takes epoch seconds and gives month and day joined by a dot, then a 24-hour time, e.g.
        // "03.07 09:05".
        long receivedTime = milliSeconds * 1000;
        SimpleDateFormat f = new SimpleDateFormat("MM.dd HH:mm");
        Date d = new Date(receivedTime);
        return f.format(d);
    }

    /**
     * 判断给出的时间是否是今天
     */
    public static boolean isToday(Calendar calendar) {

        // 真实当前时间
        Calendar today = Calendar.getInstance();
        // Builds today's midnight from the current time and returns true when the given calendar
        // is strictly after it, so any instant later today or on a future day also counts.
        Log.d("getInstance", "" + calendar.getTimeInMillis());

        // 将当前年月日时间符给今天
        today.set(Calendar.YEAR, today.get(Calendar.YEAR));
        today.set(Calendar.MONTH, today.get(Calendar.MONTH));
        today.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));

        // 将时、分、秒清空
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        // MILLISECOND is not reset, so the cut-off keeps the current millisecond fraction past
        // 00:00:00.
        today.set(Calendar.SECOND, 0);

        Log.d("caltodaygetTimeInMillis", "" + today.getTimeInMillis());
        Log.d("calcurrgetTimeInMillis", "" + calendar.getTimeInMillis());
        return calendar.after(today);
    }

    /**
     * Compares the current time of day with "HH:mm" bounds; formatting now and parsing it back
     * removes the date, so all three Dates fall on the same epoch day and only hours and minutes
     * count.
     */
    public static boolean isInTimeRange(String start, String end) {
        String format = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        Date now = null;
        Date startTime=null;
        Date endTime=null;
        try {
            now = sdf.parse(sdf.format(new java.util.Date()));
            startTime = sdf.parse(start);

            endTime = sdf.parse(end);
        } catch (Exception ex) {
            // A bound that fails to parse is only printed, which leaves that Date null when it
            // reaches isBetween.
            ex.printStackTrace();
        }
        // With start "09:00" and end "18:00", 12:30 gives true; a range across midnight such as
        // "22:00" to "06:00" has its start after its end and so always gives false.
        return isBetween(now, startTime, endTime);
    }

    public static boolean isBetween(Date now, Date dateBeginTime, Date dateEndTime) {

        Calendar c = Calendar.getInstance();
        c.setTime(now);
        Calendar begin = Calendar.getInstance();
        begin.setTime(dateBeginTime);
        Calendar end = Calendar.getInstance();
        end.setTime(dateEndTime);
        // Both bounds are exclusive, so a time equal to the start or the end returns false.
        if (c.after(begin) && c.before(end)) {
            return true;
        } else {
            return false;
        }

    }
    /**
     * Gives the same output as formatChatTime for the same epoch-seconds input.
     */
    public static String formatMessageTime(long milliSeconds) {
        return formatChatTime(milliSeconds);
    }

    private static int minutesSince(Calendar now, int minute) {
        // Minute-of-hour difference wrapped across the hour: now at minute 5 and the time at
        // minute 58 give 5 + 60 - 58 = 7, and equal minutes give 0.
        return now.get(Calendar.MINUTE) >= minute ? now.get(Calendar.MINUTE) - minute
                : now.get(Calendar.MINUTE) + 60 - minute;
    }

}
