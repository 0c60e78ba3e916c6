/*
 * Tests of the daily dhikr tab and of DailyDhikrService. Some go through the running activity;
 * others call the service and the daily DAO directly on the same database singleton. JUnit runs
 * RunningApp's @Before before this class's @Before, so getInstance here builds the fresh database
 * that a later start() also uses. Dates are written in the MM/dd/yyyy form that the service stores
 * as the last set date. The flagged helper reports which rows of a weekday carry the next flag.
 */
package com.dordavia.zikirmatik.zikirmatik;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dordavia.dal.DhikrDatabase;
import com.dordavia.dal.dao.IDailyDhikrDao;
import com.dordavia.dal.entities.DailyDhikr;
import com.dordavia.dal.entities.Zikir;
import com.dordavia.services.DailyDhikrService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The Daily Dhikrs tab (DailyDhikrsFragment) and the DailyDhikrService it rests on. */
public class DailyDhikrsTest extends RunningApp {
    private IDailyDhikrDao dailyDao;
    private DailyDhikrService service;

    @Before
    public void openDatabase() {
        DhikrDatabase database = DhikrDatabase.getInstance(RuntimeEnvironment.getApplication());
        dailyDao = database.dailyDhikrDao();
        service = new DailyDhikrService(database);
    }

    /**
     * Formats today shifted by the given number of days, using the default locale. For example,
     * day(-1, "MM/dd/yyyy") gives yesterday in the form the last set date uses.
     */
    private static String day(int daysFromToday, String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, daysFromToday);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(day.getTime());
    }

    /**
     * Returns the ids of one weekday's rows whose isNext is 1. A one-element list means the flag
     * sits on exactly one row.
     */
    private List<Integer> flagged(int dayOfWeek) {
        List<Integer> ids = new ArrayList<>();
        for (DailyDhikr row : dailyDao.getDhikrsByDay(dayOfWeek)) {
            if (row.isNext == 1) {
                ids.add(row.dailyDhikrId);
            }
        }
        return ids;
    }

    @Test
    public void dailyTabShowsTodaysEntryForTheWeekdayAndTheNextOneAfterMidnight() {
        start();
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, the same numbering
        // getDhikrsByDay takes.
        List<DailyDhikr> today = dailyDao.getDhikrsByDay(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        DailyDhikr shown = today.get(0);
        showTab(2);
        assertEquals(shown.title, text(R.id.dailyDhkirText));
        assertEquals(shown.description, text(R.id.dailyDhkirDescription));
        assertEquals(shown.wisdom, text(R.id.dailyDhkirWisdom));
        assertEquals(String.valueOf(shown.totalCount), text(R.id.dailyDhkirTotal));
        // Showing the first row of today stamps it with today's date.
        assertEquals(day(0, "MM/dd/yyyy"), shown.lastSetDate);
        // The stamp is moved back to yesterday and a day of looper time passes, so the tab moves
        // on to the second row.
        dailyDao.updateLastSetDate(shown.dailyDhikrId, day(-1, "MM/dd/yyyy"));
        ShadowLooper.idleMainLooper(1, TimeUnit.DAYS);
        assertEquals(today.get(1).title, text(R.id.dailyDhkirText));
        // Showing the second row already moved the flag to the third. With the activity destroyed
        // and the second row backdated, another day of looper time leaves the flag on the third
        // row, so it is not moved again once the activity is gone.
        controller.pause().stop().destroy();
        dailyDao.updateLastSetDate(today.get(1).dailyDhikrId, day(-1, "MM/dd/yyyy"));
        ShadowLooper.idleMainLooper(1, TimeUnit.DAYS);
        assertEquals(List.of(today.get(2).dailyDhikrId), flagged(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));
    }

    @Test
    public void noSeededEntryHasAnotherEntrysTitleInItsWisdom() {
        // Collects all 99 seeded rows across weekdays 1 to 7 and checks, ignoring case, that no
        // wisdom contains any title. An entry's own title counts too, because entry and other
        // range over the same list.
        List<DailyDhikr> all = new ArrayList<>();
        for (int dayOfWeek = 1; dayOfWeek <= 7; dayOfWeek++) {
            all.addAll(dailyDao.getDhikrsByDay(dayOfWeek));
        }
        assertEquals(99, all.size());
        for (DailyDhikr entry : all) {
            for (DailyDhikr other : all) {
                assertFalse(entry.title + " has " + other.title, entry.wisdom.toLowerCase(Locale.ROOT)
                        .contains(other.title.toLowerCase(Locale.ROOT)));
            }
        }
    }

    @Test
    public void addingTheDailyDhikrSavesItAndAsksFirstWhenOneWasAddedToday() {
        start();
        showTab(2);
        // Adding stores the shown title, the description and wisdom joined by a blank line as
        // details, the shown total, a count of 0 and the daily flag.
        tap(R.id.btnAddToMyDhikrs);
        assertEquals(activity.getString(R.string.DhikrSaved), ShadowToast.getTextOfLatestToast());
        Zikir saved = dao().getMostRecentZikir();
        assertEquals(text(R.id.dailyDhkirText), saved.title);
        assertEquals(text(R.id.dailyDhkirDescription) + "\n\n" + text(R.id.dailyDhkirWisdom), saved.zikirDetails);
        assertEquals(text(R.id.dailyDhkirTotal), String.valueOf(saved.totalCount));
        assertEquals(0, saved.currentCount);
        assertTrue(saved.isDaily);
        // A second add on the same day asks first. Declining stores nothing, and accepting stores
        // a second row.
        tap(R.id.btnAddToMyDhikrs);
        assertEquals(activity.getString(R.string.dailyDhikrAlreadyAddedConfirmation), message(dialog()));
        press(dialog(), BUTTON_NEGATIVE);
        assertEquals(1, dao().getAll().size());
        tap(R.id.btnAddToMyDhikrs);
        press(dialog(), BUTTON_POSITIVE);
        assertEquals(2, dao().getAll().size());
    }

    @Test
    public void theFlaggedRowIsShownOnceADayAndTheFlagMovesOnAndWraps() {
        List<DailyDhikr> monday = dailyDao.getDhikrsByDay(2);
        int first = monday.get(0).dailyDhikrId;
        int last = monday.get(monday.size() - 1).dailyDhikrId;
        // On a fresh database Monday's first row carries the flag, so the first call returns it
        // and moves the flag to the second row.
        assertEquals(first, service.getNextAndSetNewNext(2).dailyDhikrId);
        assertEquals(List.of(monday.get(1).dailyDhikrId), flagged(2));
        // A second call on the same day returns the first row again and leaves the flag where it
        // was.
        assertEquals(first, service.getNextAndSetNewNext(2).dailyDhikrId);
        assertEquals(List.of(monday.get(1).dailyDhikrId), flagged(2));
        // The first row is backdated and the flag is moved to the last row, so the next call
        // returns the last row and wraps the flag around to the first.
        dailyDao.updateLastSetDate(first, "01/01/2017");
        dailyDao.removeNextFlag(monday.get(1).dailyDhikrId);
        dailyDao.setNext(last);
        assertEquals(last, service.getNextAndSetNewNext(2).dailyDhikrId);
        assertEquals(List.of(first), flagged(2));
        // Weekday 8 has no rows, so the call returns null.
        assertNull(service.getNextAndSetNewNext(8));
    }

    @Test
    public void aDailyDhikrCountsAsAddedOnlyOnTheDayItWasCreatedInEitherDateForm() {
        assertFalse(service.checkIfADailyDhikrAlreadyAdded());
        String[][] cases = {
                {day(0, "yyyy-MM-dd HH:mm:ss"), "true"},
                {day(-1, "yyyy-MM-dd HH:mm:ss"), "false"},
                {day(0, "MMM dd, yyyy h:mm:ss aa"), "true"},
                {day(-1, "MMM dd, yyyy h:mm:ss aa"), "false"},
        };
        // Rows pile up across the cases, yet each answer follows only the row just saved. The
        // today row from the first case does not make the yesterday case true.
        for (String[] added : cases) {
            Zikir daily = new Zikir();
            daily.title = "Günlük";
            daily.createdDate = added[0];
            daily.isDaily = true;
            service.saveMyDhikr(daily);
            assertEquals(added[0], Boolean.parseBoolean(added[1]), service.checkIfADailyDhikrAlreadyAdded());
        }
        Zikir notDaily = new Zikir();
        notDaily.createdDate = day(0, "yyyy-MM-dd HH:mm:ss");
        service.saveMyDhikr(notDaily);
        // A row created today without the daily flag gives false.
        assertFalse(service.checkIfADailyDhikrAlreadyAdded());
    }
}
