/*
 * Tests of the My Dhikrs list. Rows are inserted through the DAO before or after start(), the
 * first tab is shown, and rows are read, tapped and long-pressed through small helpers. Every list
 * access first idles the main looper, so queued main-thread work has run before children are read.
 * Long presses call the list's long-click listener directly, while taps go through
 * performItemClick. The tests then check the edit and delete buttons, the current pager tab and
 * the counter views.
 */
package com.dordavia.zikirmatik.zikirmatik;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.dal.entities.Zikir;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The My Dhikrs tab (MyDhikrsFragment with ZikirAdapter), the first tab of MainActivity. */
public class MyDhikrsTest extends RunningApp {
    private ListView list() {
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.lstMyDhikrs);
    }

    private View row(int position) {
        return list().getChildAt(position);
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /**
     * Idles again after the click, so the tab switch or counter update it causes has run before
     * the test checks.
     */
    private void tapRow(int position) {
        list().performItemClick(row(position), position, position);
        ShadowLooper.idleMainLooper();
    }

    private void longPressRow(int position) {
        ListView list = list();
        // The position is passed as both position and id, as tapRow does.
        list.getOnItemLongClickListener().onItemLongClick(list, row(position), position, position);
    }

    private int currentTab() {
        return ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem();
    }

    @Test
    public void listShowsDhikrsNewestFirstWithDateCountTagTickAndDetails() {
        // This row is created with the long date form and counted past its total, 35 of 33.
        Zikir old = new Zikir();
        old.title = "Eski";
        old.currentCount = 35;
        old.totalCount = 33;
        old.createdDate = "Jan 5, 2020 3:04:05 PM";
        dao().insertAll(old);
        // This row is inserted second with a later ISO date and must appear first.
        Zikir daily = new Zikir();
        daily.title = "Günlük zikir";
        daily.totalCount = 100;
        daily.zikirDetails = "Sabah ve akşam";
        daily.createdDate = "2024-03-05 14:07:09";
        daily.isDaily = true;
        dao().insertAll(daily);
        start();
        showTab(0);
        assertEquals(2, list().getCount());
        assertEquals("Günlük zikir", rowText(0, R.id.tvZikirName));
        // The ISO date is shown in the long form, so 2024-03-05 14:07:09 becomes Mar 5, 2024
        // 2:07:09 PM. A date already in the long form is shown as stored.
        assertEquals("Mar 5, 2024 2:07:09 PM", rowText(0, R.id.tvZikirDate));
        assertEquals("0/100", rowText(0, R.id.tvCountedTotal));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.dailyDhikrTag).getVisibility());
        assertEquals(activity.getString(R.string.DailyDhikrTag), rowText(0, R.id.dailyDhikrTag));
        // The tick is hidden at 0 of 100 and shown at 35 of 33, where the count has reached the
        // total.
        assertEquals(View.GONE, row(0).findViewById(R.id.greenTick).getVisibility());
        assertEquals("Eski", rowText(1, R.id.tvZikirName));
        assertEquals("Jan 5, 2020 3:04:05 PM", rowText(1, R.id.tvZikirDate));
        assertEquals("35/33", rowText(1, R.id.tvCountedTotal));
        // A non-daily row hides its tag as INVISIBLE, not GONE. A row with null details hides its
        // details button as GONE.
        assertEquals(View.INVISIBLE, row(1).findViewById(R.id.dailyDhikrTag).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.greenTick).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.btnDetails).getVisibility());
        // A second activity is built before the details button is tapped. The dialog's base
        // context must still be the first activity, whose list was tapped, and not the newest one.
        Robolectric.buildActivity(MainActivity.class).setup();
        row(0).findViewById(R.id.btnDetails).performClick();
        assertEquals("Sabah ve akşam", message(dialog()));
        assertSame(activity, ((ContextWrapper) dialog().getContext()).getBaseContext());
    }

    @Test
    public void tappingARowOpensItInTheCounter() {
        insert("Salavat", 3, 10, null);
        start();
        showTab(0);
        // Tapping a row switches the pager to the counter at index 1 and loads that dhikr with its
        // count of 3.
        tapRow(0);
        assertEquals(1, currentTab());
        assertEquals("Salavat", text(R.id.zikirTitleOnUI));
        assertEquals("3", text(R.id.counterView));
    }

    @Test
    public void longPressSelectsRowsAndATapTogglesOnlyWhileSelecting() {
        insert("Birinci", 0, 10, null);
        insert("İkinci", 0, 10, null);
        insert("Üçüncü", 0, 10, null);
        start();
        showTab(0);
        View edit = activity.findViewById(R.id.btnEdit);
        View delete = activity.findViewById(R.id.btnDelete);
        // The list is newest first, so position 0 is Üçüncü and position 2 is Birinci. One
        // selected row enables edit and delete; a second selected row leaves only delete enabled.
        longPressRow(0);
        assertTrue(edit.isEnabled() && delete.isEnabled());
        longPressRow(1);
        assertFalse(edit.isEnabled());
        assertTrue(delete.isEnabled());
        // While rows are selected, a tap toggles the row off instead of opening it, so the tab
        // stays at 0.
        tapRow(1);
        assertEquals(0, currentTab());
        assertTrue(edit.isEnabled() && delete.isEnabled());
        // Long-pressing a selected row deselects it. With nothing selected both buttons are off,
        // and a tap opens the row again.
        longPressRow(0);
        assertFalse(edit.isEnabled() || delete.isEnabled());
        tapRow(2);
        assertEquals(1, currentTab());
        assertEquals("Birinci", text(R.id.zikirTitleOnUI));
    }

    @Test
    public void newDhikrIsValidatedThenInsertedAtZeroAndListed() {
        start();
        showTab(0);
        tap(R.id.btnNewDhikr);
        AlertDialog add = dialog();
        assertEmptyFieldsRefused(add);
        assertNull(dao().getMostRecentZikir());
        fill(add, "Tekbir", "99", "Her gün");
        assertFalse(add.isShowing());
        // A new dhikr starts at count 0 and appears at the top of the list.
        assertNewest("Tekbir", 0, 99, "Her gün");
        assertEquals("Tekbir", rowText(0, R.id.tvZikirName));
    }

    @Test
    public void editingTheSelectedDhikrChecksItsTotalAndRefreshesTheCounter() {
        Zikir zikir = insert("Salavat", 40, 100, "Sabah");
        start();
        activity.onZikirSelected(zikir.zikirId);
        showTab(0);
        // The only row is the selected dhikr, and long-pressing it enables edit.
        longPressRow(0);
        tap(R.id.btnEdit);
        AlertDialog edit = dialog();
        assertEquals("Salavat", ((TextView) edit.findViewById(R.id.zikirTitle)).getText().toString());
        assertEquals("100", ((TextView) edit.findViewById(R.id.totalCountView)).getText().toString());
        // A total of 33 is below the count of 40, so the warning opens. Declining it keeps the
        // edit dialog open for more tries.
        fill(edit, "Salavat", "33", "Sabah");
        assertEquals(activity.getString(R.string.TotalZikirBiggerThanCurrentMessage), message(dialog()));
        press(dialog(), BUTTON_NEGATIVE);
        assertEmptyFieldsRefused(edit);
        // The refused and warned attempts leave the stored total at 100.
        assertEquals(100, dao().getById(zikir.zikirId).totalCount);
        // A valid edit keeps the count of 40, disables edit again and refreshes the counter, which
        // shows 50 - 40 = 10 remaining.
        fill(edit, "Salavat-ı Şerife", "50", "Akşam");
        assertFalse(edit.isShowing());
        assertNewest("Salavat-ı Şerife", 40, 50, "Akşam");
        assertEquals("Salavat-ı Şerife", rowText(0, R.id.tvZikirName));
        assertFalse(activity.findViewById(R.id.btnEdit).isEnabled());
        assertEquals("Salavat-ı Şerife", text(R.id.zikirTitleOnUI));
        assertEquals("10", text(R.id.mainRemainingCount));
    }

    @Test
    public void deletingTheSelectedDhikrsAsksWithTheirTitlesFirst() {
        insert("Birinci", 0, 10, null);
        Zikir kept = insert("İkinci", 0, 10, null);
        insert("Üçüncü", 0, 10, null);
        start();
        showTab(0);
        // Positions 0 and 2 hold Üçüncü and Birinci. The confirmation must name both of them and
        // not İkinci.
        longPressRow(0);
        longPressRow(2);
        tap(R.id.btnDelete);
        String question = message(dialog());
        assertTrue(question.contains("Üçüncü") && question.contains("Birinci"));
        assertFalse(question.contains("İkinci"));
        // Declining deletes nothing, and the selection stays, so delete can be tapped again and
        // confirmed.
        press(dialog(), BUTTON_NEGATIVE);
        assertEquals(3, dao().getAll().size());
        tap(R.id.btnDelete);
        press(dialog(), BUTTON_POSITIVE);
        assertEquals(1, dao().getAll().size());
        assertEquals(kept.zikirId, dao().getAll().get(0).zikirId);
        assertEquals(1, list().getCount());
        assertFalse(activity.findViewById(R.id.btnDelete).isEnabled());
    }

    @Test
    public void switchingTabsReloadsTheListAndDropsADeletedDhikrFromTheCounter() {
        start();
        tap(R.id.counterButton);
        tap(R.id.saveZikir);
        // Saving the free count of 1 with a total of 10 selects the new dhikr in the counter.
        fill(dialog(), "Yeni", "10", "");
        showTab(0);
        assertEquals("Yeni", rowText(0, R.id.tvZikirName));
        longPressRow(0);
        tap(R.id.btnDelete);
        press(dialog(), BUTTON_POSITIVE);
        // After the row is deleted in the list, the counter finds the selected row gone and falls
        // back to the default title at 0.
        showTab(1);
        assertEquals(activity.getString(R.string.DefaultZikirTitle), text(R.id.zikirTitleOnUI));
        assertEquals("0", text(R.id.counterView));
    }
}
