/*
 * Tests the step, sleep, heart-rate and blood-pressure history screens. Each test inserts rows for
 * one user through the shared DaoSession and reads the figures each chart fragment receives in its
 * arguments, not what it draws. The expected arrays are rebuilt with the same bucketing the
 * screens apply: days from Monday for weeks, four slots per month, and twelve months split over
 * three charts of four. Tests that use lastMonday or today must call dates first, and that call
 * also logs in.
 */
package com.vellavex.sangna;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellavex.sangna.activity.BPHistoryActivity;
import com.vellavex.sangna.activity.HeartHistoryActivity;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.activity.SleepHistoryActivity;
import com.vellavex.sangna.activity.StepHistoryActivity;
import com.vellavex.sangna.bean.BPBean;
import com.vellavex.sangna.bean.ECGBean;
import com.vellavex.sangna.bean.SleepBean;
import com.vellavex.sangna.bean.StepBean;
import com.vellavex.sangna.bean.StepDayBean;
import com.vellavex.sangna.dao.DaoSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

/** The four history screens, on records placed in the local database. */
public class HistoryTest extends AppTest {

    /**
     * One day in milliseconds, used to step from lastMonday to each weekday.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private static final String USER = "history@example.com";
    /**
     * The application's session, used for every insert and query here.
     */
    private final DaoSession db = MyApplication.getDaoSession();
    /** Monday 00:00 of the previous week, and today 00:00. */
    private long lastMonday, today;

    /**
     * Logs in, then sets today to midnight and lastMonday to the Monday one week before this
     * week's Monday.
     */
    private void dates() {
        loggedIn(USER, "pw");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        today = c.getTimeInMillis();
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) c.add(Calendar.DAY_OF_MONTH, -1);
        // On a Wednesday, for example, the loop steps back two days to this Monday and this line
        // moves one week further. On a Monday the loop does not run.
        c.add(Calendar.DAY_OF_MONTH, -7);
        lastMonday = c.getTimeInMillis();
    }

    /** Taps a button of the period fragment that is shown (the others stay in the window, hidden). */
    private static void tap(Activity activity, int id) {
        // Every period fragment stays attached, so a plain findViewById could reach a hidden copy.
        // Only the visible child is tapped.
        ViewGroup container = activity.findViewById(R.id.fl_health_history_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == android.view.View.VISIBLE) {
                container.getChildAt(i).findViewById(id).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static Fragment chart(Activity activity, int container) {
        ShadowLooper.idleMainLooper();
        // Exactly one child means a replaced chart was removed rather than stacked on the old one.
        assertEquals("one chart in the container", 1, ((ViewGroup) activity.findViewById(container)).getChildCount());
        return activity.getFragmentManager().findFragmentById(container);
    }

    private static float[] line(Activity activity, int container) {
        // Line charts get their values as the "userData" float array in the fragment arguments.
        return chart(activity, container).getArguments().getFloatArray("userData");
    }

    private static float[] column(Activity activity, int container, int which) {
        // Column charts carry one array per series. In the blood-pressure tests, series 2 holds
        // the high readings and series 1 the low ones.
        return chart(activity, container).getArguments().getFloatArray("userData" + which);
    }

    private static int month(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        return c.get(Calendar.MONTH);
    }

    private static boolean thisYear(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        return c.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The 7-day slot of the current month that holds the time (the fourth runs to the month's end), or -1. */
    private static int monthSlot(long timestamp) {
        Calendar c = Calendar.getInstance();
        int thisMonth = c.get(Calendar.MONTH), thisYear = c.get(Calendar.YEAR);
        c.setTimeInMillis(timestamp);
        if (c.get(Calendar.MONTH) != thisMonth || c.get(Calendar.YEAR) != thisYear) return -1;
        // Days 1 to 7 give slot 0, 8 to 14 slot 1 and 15 to 21 slot 2. From day 22 the result is
        // capped, so day 29 gives min(28 / 7, 3) = 3.
        return Math.min((c.get(Calendar.DAY_OF_MONTH) - 1) / 7, 3);
    }

    /**
     * Inserts one activity record; distance and calorie may be null.
     */
    private void step(long time, int type, int steps, Double distance, Double calorie) {
        StepBean step = new StepBean();
        step.setUSERNAME(USER);
        step.setSTART_TIMESTAMP(time);
        step.setSPORT_TYPE(type);
        step.setSTEP(steps);
        step.setDISTANCE(distance);
        step.setCALORIE(calorie);
        db.getStepBeanDao().insert(step);
    }

    @Test
    public void stepHistoryTotalsEachDayIncludingTheNewestAndChartsThem() throws Exception {
        dates();
        // Noon on last week's Wednesday and Sunday, and half past midnight today.
        long wednesday = lastMonday + 2 * DAY + 12 * 3600000L, sunday = lastMonday + 6 * DAY + 12 * 3600000L;
        long now = today + 1800000L;
        step(wednesday, 1, 1000, null, null);                       // walking only, no distance or calorie
        step(sunday, 1, 4000, 3.0, 150.0);
        step(sunday + 3600000L, 2, 2000, 2.5, 200.0);
        step(sunday + 7200000L, 1, 900, 1.0, 10.0);                 // not the day's best walk
        step(now, 1, 3000, 2.0, 100.0);
        step(now + 60000L, 1, 500, 0.5, 5.0);
        long[] times = {wednesday, sunday, now};
        // Expected day totals: Sunday keeps the best walk of 4000 plus the 2000 of type 2 and
        // drops the 900 walk; today keeps 3000 over 500.
        int[] totals = {1000, 6000, 3000};

        StepHistoryActivity history = Robolectric.buildActivity(StepHistoryActivity.class).setup().get();
        List<StepDayBean> days = db.getStepDayBeanDao().queryBuilder().orderAsc(com.vellavex.sangna.dao.StepDayBeanDao.Properties.START_TIMESTAMP).list();
        assertEquals(3, days.size());
        assertEquals(6000, days.get(1).getSTEP());
        // Distance and calorie add up the same two records: 3.0 + 2.5 and 150 + 200.
        assertEquals(5.5, days.get(1).getDISTANCE(), 1e-9);
        assertEquals(350.0, days.get(1).getCALORIE(), 1e-9);
        // The day row takes the start time of the type 2 record.
        assertEquals(sunday + 3600000L, (long) days.get(1).getSTART_TIMESTAMP());
        // A null distance counts as zero.
        assertEquals(0.0, days.get(0).getDISTANCE(), 1e-9);
        assertEquals(3000, days.get(2).getSTEP());

        float[] week = new float[7];
        // (now - lastMonday) / DAY counts days from last Monday, so subtracting 7 gives today's
        // index in this week, with Monday as 0. Week charts show thousands of steps, so 3000
        // becomes 3.0.
        week[(int) ((now - lastMonday) / DAY) - 7] = 3.0f;
        assertArrayEquals(week, line(history, R.id.fl_step_week_history), 1e-6f);
        tap(history, R.id.bt_pre);
        // Last week: Wednesday at index 2 with 1.0 and Sunday at index 6 with 6.0.
        assertArrayEquals(new float[]{0, 0, 1.0f, 0, 0, 0, 6.0f}, line(history, R.id.fl_step_week_history), 1e-6f);

        click(history, R.id.bt_month);
        float[] slots = new float[4];
        float[] months = new float[12];
        for (int i = 0; i < 3; i++) {
            long time = days.get(i).getSTART_TIMESTAMP();
            // Month and year charts use ten-thousands instead, so 6000 becomes 0.6. Days outside
            // this month or year are left out.
            if (monthSlot(time) >= 0) slots[monthSlot(time)] += totals[i] / 10000f;
            if (thisYear(time)) months[month(time)] += totals[i] / 10000f;
        }
        assertArrayEquals(slots, line(history, R.id.fl_step_month_history), 1e-6f);
        click(history, R.id.bt_year);
        assertArrayEquals(months, yearLine(history), 1e-6f);

        click(history, R.id.bt_all);
        // Over all days: 3 days, 10000 steps shown as "1", calorie 100 + 350 = 450.0 and distance
        // 2.0 + 5.5 = 7.5.
        assertEquals("3", ((TextView) history.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("1", ((TextView) history.findViewById(R.id.tv_step)).getText().toString());
        assertEquals("450.0", ((TextView) history.findViewById(R.id.tv_calorie)).getText().toString());
        assertEquals("7.5", ((TextView) history.findViewById(R.id.tv_distance)).getText().toString());

        // opened again, the days already grouped are not grouped twice
        Robolectric.buildActivity(StepHistoryActivity.class).setup();
        // Opening the screen a second time leaves three day rows, not six.
        assertEquals(3, db.getStepDayBeanDao().count());
    }

    /**
     * Inserts a sleep phase of the given type lasting the given number of seconds.
     */
    private void sleep(long time, int type, long seconds) {
        SleepBean sleep = new SleepBean();
        sleep.setUSERNAME(USER);
        sleep.setSTART_TIMESTAMP(time);
        sleep.setSLEEP_TYPE(type);
        sleep.setSLEEP_TIME(seconds);
        db.getSleepBeanDao().insert(sleep);
    }

    @Test
    public void sleepHistoryAddsTheHoursOfEachDayAndYear() throws Exception {
        dates();
        long sunday = lastMonday + 6 * DAY + 3600000L;
        // 5400 s of type 3 plus 9000 s of type 4 make 4 hours on Sunday.
        sleep(sunday, 3, 5400);
        sleep(sunday + 5400000L, 4, 9000);
        sleep(lastMonday + 3600000L, 5, 7200);                      // neither deep nor light
        SleepHistoryActivity history = Robolectric.buildActivity(SleepHistoryActivity.class).setup().get();
        tap(history, R.id.bt_pre);
        float[] week = line(history, R.id.fl_step_week_history);
        assertEquals(4.0f, week[6], 1e-6f);

        click(history, R.id.bt_year);
        float[] months = new float[12];
        // If last Sunday falls in the previous year, this year's chart stays all zero.
        if (thisYear(sunday)) months[month(sunday)] = 4.0f;
        assertArrayEquals(months, yearLine(history), 1e-6f);
        // each year change replaces the three charts
        tap(history, R.id.bt_pre);
        tap(history, R.id.bt_next);
        assertArrayEquals(months, yearLine(history), 1e-6f);
    }

    /** The twelve months of the three year line charts. */
    private static float[] yearLine(Activity history) {
        // Each year chart holds four months, so joining the three arrays gives January to
        // December.
        return concat(line(history, R.id.fl_step_year_history_1), line(history, R.id.fl_step_year_history_2),
                line(history, R.id.fl_step_year_history_3));
    }

    private static float[] concat(float[] a, float[] b, float[] c) {
        float[] all = new float[12];
        // Only the first four values of each chart are copied.
        System.arraycopy(a, 0, all, 0, 4);
        System.arraycopy(b, 0, all, 4, 4);
        System.arraycopy(c, 0, all, 8, 4);
        return all;
    }

    /**
     * Inserts a heart-rate reading as an ECGBean with only HRV_DES5 set.
     */
    private void heart(long time, int rate) {
        ECGBean ecg = new ECGBean();
        ecg.setUSERNAME(USER);
        ecg.setTIMESTAMP(time);
        ecg.setHRV_DES5(rate);
        db.getECGBeanDao().insert(ecg);
    }

    @Test
    public void heartHistoryAveragesEachDayAndMonthAndEmptyMonthsShowZero() throws Exception {
        dates();
        long sunday = lastMonday + 6 * DAY + 12 * 3600000L;
        // The two Sunday readings of 70 and 80 average 75.
        heart(sunday, 70);
        heart(sunday + 60000L, 80);
        Calendar lastYear = Calendar.getInstance();
        lastYear.setTimeInMillis(sunday);
        lastYear.add(Calendar.YEAR, -1);
        // another month of the year before, so that this year's month is empty there
        lastYear.add(Calendar.MONTH, lastYear.get(Calendar.MONTH) == 0 ? 1 : -1);
        heart(lastYear.getTimeInMillis(), 60);

        HeartHistoryActivity history = Robolectric.buildActivity(HeartHistoryActivity.class).setup().get();
        tap(history, R.id.bt_pre);
        assertEquals(75f, line(history, R.id.fl_step_week_history)[6], 1e-6f);

        click(history, R.id.bt_year);
        float[] months = new float[12];
        // When last Sunday belongs to the previous year (early January), this year's chart stays
        // all zero.
        if (thisYear(sunday)) months[month(sunday)] = 75f;
        assertArrayEquals(months, yearLine(history), 1e-6f);
        // One year back, the 60 reading stands alone in its month, with 75 added when Sunday
        // belongs to that year.
        tap(history, R.id.bt_pre);
        float[] previous = new float[12];
        previous[month(lastYear.getTimeInMillis())] = 60f;
        if (!thisYear(sunday)) previous[month(sunday)] = 75f;
        assertArrayEquals(previous, yearLine(history), 1e-6f);
    }

    private void bp(long time, int high, int low) {
        BPBean bp = new BPBean();
        bp.setUSERNAME(USER);
        bp.setTIMESTAMP(time);
        bp.setBP_HIGH(high);
        bp.setBP_LOW(low);
        db.getBPBeanDao().insert(bp);
    }

    @Test
    public void bpHistoryAveragesEachDayWeekAndMonth() throws Exception {
        dates();
        // Two Sunday readings at 20:00, 120/80 and 130/90, and one today at 110/70.
        long sunday = lastMonday + 6 * DAY + 20 * 3600000L;
        bp(sunday, 120, 80);
        bp(sunday + 60000L, 130, 90);
        long now = today + 1800000L;
        bp(now, 110, 70);
        BPHistoryActivity history = Robolectric.buildActivity(BPHistoryActivity.class).setup().get();
        tap(history, R.id.bt_pre);
        // Sunday's averages: (120 + 130) / 2 = 125 high and (80 + 90) / 2 = 85 low.
        assertEquals(125f, column(history, R.id.fl_week_history, 2)[6], 1e-6f);
        assertEquals(85f, column(history, R.id.fl_week_history, 1)[6], 1e-6f);

        click(history, R.id.bt_month);
        float[] high = new float[4];
        float[] count = new float[4];
        // Each expected month slot averages the high readings that fall in it, and an empty slot
        // is 0.
        for (long[] r : new long[][]{{sunday, 120}, {sunday + 60000L, 130}, {now, 110}}) {
            if (monthSlot(r[0]) >= 0) {
                high[monthSlot(r[0])] += r[1];
                count[monthSlot(r[0])]++;
            }
        }
        for (int i = 0; i < 4; i++) high[i] = count[i] == 0 ? 0 : high[i] / count[i];
        assertArrayEquals(high, column(history, R.id.fl_month_history, 2), 1e-6f);

        click(history, R.id.bt_year);
        float[] months = new float[12];
        float[] n = new float[12];
        // The year charts use the same averaging per calendar month.
        for (long[] r : new long[][]{{sunday, 120}, {sunday + 60000L, 130}, {now, 110}}) {
            if (thisYear(r[0])) {
                months[month(r[0])] += r[1];
                n[month(r[0])]++;
            }
        }
        for (int i = 0; i < 12; i++) months[i] = n[i] == 0 ? 0 : months[i] / n[i];
        assertArrayEquals(months, concat(column(history, R.id.fl_year_history_1, 2), column(history, R.id.fl_year_history_2, 2),
                column(history, R.id.fl_year_history_3, 2)), 1e-6f);
    }

    @Test
    public void monthChartsTakeTheMonthsFirstInstantAndLastDaysAndYearChartsItsFirstInstant() throws Exception {
        loggedIn(USER, "pw");
        // getMonthStamp(0) bounds this month. Element 0 is used as its first instant, and element
        // 1, moved back one minute, lands on the last day, in slot 3.
        long[] month = com.vellavex.sangna.utils.DateUtils.getMonthStamp(0);
        month[1] -= 60000L;
        int now = month(month[0]);
        // Each kind of record gets one entry at each edge. The month chart keeps them apart in
        // slots 0 and 3, and the year chart combines them.
        step(month[0], 2, 1000, 1.0, 1.0);
        step(month[1], 2, 2000, 1.0, 1.0);
        sleep(month[0], 3, 3600);
        sleep(month[1], 3, 7200);
        heart(month[0], 60);
        heart(month[1], 80);
        bp(month[0], 120, 80);
        bp(month[1], 140, 90);

        // Rows are the screen, its month chart container, the four expected slots and this month's
        // year value. Steps add up in ten-thousands (0.1 + 0.2 = 0.3), sleep adds hours (1 + 2 =
        // 3) and heart rate averages (60 and 80 give 70).
        Object[][] histories = {
                {StepHistoryActivity.class, R.id.fl_step_month_history, new float[]{0.1f, 0, 0, 0.2f}, 0.3f},
                {SleepHistoryActivity.class, R.id.fl_month_history, new float[]{1, 0, 0, 2}, 3f},
                {HeartHistoryActivity.class, R.id.fl_step_month_history, new float[]{60, 0, 0, 80}, 70f}};
        for (Object[] h : histories) {
            @SuppressWarnings("unchecked")
            Activity history = Robolectric.buildActivity((Class<? extends Activity>) h[0]).setup().get();
            click(history, R.id.bt_month);
            assertArrayEquals((float[]) h[2], line(history, (Integer) h[1]), 1e-6f);
            click(history, R.id.bt_year);
            assertEquals((Float) h[3], yearLine(history)[now], 1e-6f);
        }
        Activity bps = Robolectric.buildActivity(BPHistoryActivity.class).setup().get();
        click(bps, R.id.bt_month);
        // Blood pressure is read from column series 2: 120 and 140 in the edge slots, and their
        // mean of 130 for the month.
        assertArrayEquals(new float[]{120, 0, 0, 140}, column(bps, R.id.fl_month_history, 2), 1e-6f);
        click(bps, R.id.bt_year);
        assertEquals(130f, concat(column(bps, R.id.fl_year_history_1, 2), column(bps, R.id.fl_year_history_2, 2),
                column(bps, R.id.fl_year_history_3, 2))[now], 1e-6f);
    }
}
