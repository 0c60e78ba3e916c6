/*
 * Base for every Robolectric test of the app. Before each test it resets the database singleton
 * and installs a media info provider. It builds MainActivity on demand and offers helpers that tap
 * views, read texts, work dialogs and reach the DAO and the preferences. Helpers that click idle
 * the main looper afterwards, so a click's dialogs and posted work are visible to the next
 * assertion. Subclasses share the controller and activity of the latest start() and the
 * soundsPlayed counter.
 */
package com.dordavia.zikirmatik.zikirmatik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordavia.dal.DhikrDatabase;
import com.dordavia.dal.dao.ZikirDao;
import com.dordavia.dal.entities.Zikir;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/** Starts MainActivity as the README's start does, with the host's part (media) and helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {
    /**
     * Controller and activity of the most recent start(); both are null until the first call.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    /** How many times a sound was loaded. */
    protected int soundsPlayed;

    /**
     * The provider runs each time a media source is loaded, so incrementing here counts sounds.
     * JUnit builds a new test instance per test, so the count starts at 0 in each test.
     */
    @Before
    public void freshHost() throws Exception {
        forgetDatabase();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            soundsPlayed++;
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    /** Each test has new app data; the app's database singleton must not outlive it. */
    protected static void forgetDatabase() throws Exception {
        // Reflection clears the static INSTANCE field, so the next getInstance builds a new
        // database over this test's files.
        Field instance = DhikrDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Any previous activity is paused, stopped and destroyed first, so only one runs at a time.
     * setup() then takes the new one through create, start and resume.
     */
    protected MainActivity start() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Taps the tab of the page at this position. */
    protected void showTab(int position) {
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(position).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected void tap(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the latest AlertDialog created, whether or not it is showing, even if it belongs to
     * an earlier activity.
     */
    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Fills the save dialog's fields and presses Save. */
    protected static void fill(AlertDialog dialog, String title, String total, String details) {
        ((TextView) dialog.findViewById(R.id.zikirTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.totalCountView)).setText(total);
        ((TextView) dialog.findViewById(R.id.txtDetails)).setText(details);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    /** Presses Save with both required fields empty: each shows its error and the dialog stays. */
    protected void assertEmptyFieldsRefused(AlertDialog dialog) {
        // A single space as the total checks that blank input counts as empty.
        fill(dialog, "", " ", "");
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.TitleRequiredMessage),
                ((TextView) dialog.findViewById(R.id.zikirTitle)).getError().toString());
        assertEquals(activity.getString(R.string.TotalZikirRequiredMessage),
                ((TextView) dialog.findViewById(R.id.totalCountView)).getError().toString());
    }

    /** The stored dhikr with the highest id, checked against what was entered. */
    protected static Zikir assertNewest(String title, int count, int total, String details) {
        Zikir newest = dao().getMostRecentZikir();
        assertEquals(title, newest.title);
        assertEquals(count, newest.currentCount);
        assertEquals(total, newest.totalCount);
        assertEquals(details, newest.zikirDetails);
        return newest;
    }

    protected long lastVibration() {
        // Duration of the last vibrate call in milliseconds; the tests read 0 when there was none.
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    protected static ZikirDao dao() {
        return DhikrDatabase.getInstance(RuntimeEnvironment.getApplication()).myDhikrDao();
    }

    protected static SharedPreferences preferences() {
        // The app's preferences file, holding keys such as SoundOn, VibrationOn, LatestDhikr and
        // FreestyleDhikr.
        return RuntimeEnvironment.getApplication().getSharedPreferences("GENERAL", Context.MODE_PRIVATE);
    }

    protected static Zikir insert(String title, int count, int total, String details) {
        Zikir zikir = new Zikir();
        zikir.title = title;
        zikir.currentCount = count;
        zikir.totalCount = total;
        zikir.zikirDetails = details;
        // Every row inserted here gets the same fixed created date.
        zikir.createdDate = "2024-03-05 14:07:09";
        dao().insertAll(zikir);
        // Reads back the row with the highest id, so the returned object carries the id assigned
        // on insert.
        return dao().getMostRecentZikir();
    }
}
