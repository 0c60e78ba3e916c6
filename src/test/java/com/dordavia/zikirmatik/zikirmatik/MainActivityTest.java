package com.dordavia.zikirmatik.zikirmatik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordavia.dal.DhikrDatabase;

import org.junit.Test;

/**
 * After one start() the activity shows three tabs in a fixed order and opens on the middle one,
 * index 1, with the default title. It has also seeded 99 daily rows and keeps the screen on.
 */
public class MainActivityTest extends RunningApp {
    @Test
    public void startShowsThreeTabsOnTheCounterWithTheDailyDhikrsSeeded() {
        start();
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getChildCount());
        assertEquals(activity.getString(R.string.MyDhkirs), ((TextView) tabs.getChildAt(0)).getText());
        assertEquals(activity.getString(R.string.Zikirmatik), ((TextView) tabs.getChildAt(1)).getText());
        assertEquals(activity.getString(R.string.DailyDhkirs), ((TextView) tabs.getChildAt(2)).getText());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(activity.getString(R.string.DefaultZikirTitle), text(R.id.zikirTitleOnUI));
        // The seeded rows are counted with raw SQL on the open helper's readable database, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = DhikrDatabase.getInstance(activity).getOpenHelper().getReadableDatabase()
                .query("select count(*) from dailyDhikrs")) {
            cursor.moveToFirst();
            assertEquals(99, cursor.getInt(0));
        }
        // The window flags are a bit mask, so the keep-screen-on bit is tested with a bitwise and.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
