package com.vellavex.sangna.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static Date getDate() {
        return new Date();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when the text does not parse.
     */
    public static long strToLongTime(String time) {
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String longTimeToStr(long time) {
        return longTimeToStr(time, DEFAULT_PATTERN);
    }

    public static String longTimeToStr(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * The number of days of the month that holds the timestamp.
     */
    public static int getMaxDayOfMonth(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The number of days of a month; month counts from 1 (January).
     */
    public static int getMaxDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * [0] is the last millisecond of today, [1] is this week's Monday at 00:00.
     */
    public static long[] getThisWeekStamp() {
        Calendar calendar = startOfDay(System.currentTimeMillis());
        long end = calendar.getTimeInMillis() + 24 * 3600 * 1000L - 1;
        int daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -daysFromMonday);
        return new long[]{end, calendar.getTimeInMillis()};
    }

    /**
     * [0] is the first and [1] the last millisecond of the month that lies offset months from
     * this one (0 this month, -1 the one before).
     */
    public static long[] getMonthStamp(int offset) {
        Calendar calendar = startOfDay(System.currentTimeMillis());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, offset);
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, 1);
        return new long[]{start, calendar.getTimeInMillis() - 1};
    }

    public static int getThisYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 00:00 of the day that holds the timestamp.
     */
    public static long getDayStartTimestamp(long timestamp) {
        return startOfDay(timestamp).getTimeInMillis();
    }

    private static Calendar startOfDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
