/*
 * Robolectric tests that drive the counter page through taps and dialogs, then read back its
 * views, the stored dhikr rows and the shared preferences. Each test calls start() from RunningApp
 * first, which builds MainActivity on the fresh database that the @Before step prepared. Calling
 * start() again mid-test destroys that activity and builds a new one over the same data, which is
 * how restarts are checked. Dialogs are reached as the latest AlertDialog, so a test presses or
 * fills one before it opens the next.
 */
package com.dordavia.zikirmatik.zikirmatik;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ToggleButton;

import com.dordavia.dal.entities.Zikir;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The counter tab (DhikrMainFragment), the page MainActivity opens on. */
public class CounterTest extends RunningApp {
    @Test
    public void freeCountingCountsWithClickAndVibrationAndComesBackOnTheNextStart() {
        start();
        // The save button stays hidden while the free count is zero and appears after the first
        // tap.
        assertFalse(shown(R.id.saveZikir));
        tap(R.id.counterButton);
        tap(R.id.counterButton);
        tap(R.id.counterButton);
        assertEquals("3", text(R.id.counterView));
        assertTrue(shown(R.id.saveZikir));
        // soundsPlayed counts media loads, so three taps give three, and each tap vibrates for 150
        // ms.
        assertEquals(3, soundsPlayed);
        assertEquals(150, lastVibration());
        // A restart builds a new activity over the same preferences and database, so the free
        // count of 3 must be restored rather than reset.
        start();
        assertEquals("3", text(R.id.counterView));
        assertTrue(shown(R.id.saveZikir));
    }

    @Test
    public void soundAndVibrationTogglesAreStoredAndFollowed() {
        start();
        // Both toggles are turned off. The stored flags are read with a default of true, so
        // reading false proves that a value was written.
        tap(R.id.btnVoice);
        tap(R.id.btnVibration);
        assertFalse(preferences().getBoolean("SoundOn", true));
        assertFalse(preferences().getBoolean("VibrationOn", true));
        tap(R.id.counterButton);
        // With both toggles off, a tap loads no sound and makes no vibrate call, so lastVibration
        // reads 0.
        assertEquals(0, soundsPlayed);
        assertEquals(0, lastVibration());
        // After a restart the toggle states are rebuilt from the stored flags.
        start();
        assertFalse(((ToggleButton) activity.findViewById(R.id.btnVoice)).isChecked());
        assertFalse(((ToggleButton) activity.findViewById(R.id.btnVibration)).isChecked());
    }

    @Test
    public void savingTheFreeCountChecksItsFieldsAndSelectsTheNewDhikr() {
        start();
        // Five taps give a free count of 5, which becomes the current count of the saved dhikr.
        for (int i = 0; i < 5; i++) {
            tap(R.id.counterButton);
        }
        tap(R.id.saveZikir);
        AlertDialog save = dialog();
        // The empty title and blank total are refused first, and the same dialog stays open for
        // the next fill.
        assertEmptyFieldsRefused(save);
        // A total of 3 is below the current count of 5, so a warning opens over the save dialog
        // and nothing is stored yet.
        fill(save, "Sübhanallah", "3", "");
        AlertDialog warning = dialog();
        assertEquals(activity.getString(R.string.TotalZikirBiggerThanCurrentMessage), message(warning));
        assertTrue(save.isShowing());
        assertNull(dao().getMostRecentZikir());
        // Pressing the negative button on the warning returns to the save dialog, which is still
        // open.
        press(warning, BUTTON_NEGATIVE);
        // With a total of 33 the save goes through: the row stores 5 of 33, the counter switches
        // to it and shows 33 - 5 = 28 remaining, and revert replaces save.
        fill(save, "Sübhanallah", "33", "Akşam");
        assertFalse(save.isShowing());
        assertFalse(assertNewest("Sübhanallah", 5, 33, "Akşam").isDaily);
        assertEquals("Sübhanallah", text(R.id.zikirTitleOnUI));
        assertEquals("28", text(R.id.mainRemainingCount));
        assertTrue(shown(R.id.revertButton));
        assertFalse(shown(R.id.saveZikir));
    }

    @Test
    public void savingWhileADhikrIsSelectedAllowsAnyTotalAndStartsAtZero() {
        start();
        Zikir selected = insert("Elhamdülillah", 40, 100, null);
        activity.onZikirSelected(selected.zikirId);
        tap(R.id.saveZikir);
        // With a dhikr selected, save stores a new row that starts at 0 with a total of 3, even
        // though the selected count of 40 is above that total. The new row is not the selected
        // one.
        fill(dialog(), "Yeni", "3", "");
        assertNotEquals(selected.zikirId, assertNewest("Yeni", 0, 3, "").zikirId);
    }

    @Test
    public void countingASelectedDhikrStoresEachTapAndCompletesAtItsTotal() {
        start();
        // Vibration is turned off before any tap, so the 800 ms read at completion cannot come
        // from a counting tap.
        tap(R.id.btnVibration);
        Zikir zikir = insert("Estağfirullah", 1, 3, null);
        activity.onZikirSelected(zikir.zikirId);
        // A count of 1 against a total of 3 leaves 3 - 1 = 2 remaining.
        assertEquals("2", text(R.id.mainRemainingCount));
        tap(R.id.counterButton);
        // Each tap writes the new count to the stored row at once, not only when the total is
        // reached.
        assertEquals(2, dao().getById(zikir.zikirId).currentCount);
        assertEquals("1", text(R.id.mainRemainingCount));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tap(R.id.counterButton);
        assertEquals(3, dao().getById(zikir.zikirId).currentCount);
        assertEquals("0", text(R.id.mainRemainingCount));
        // The tap that brings the count to exactly 3 opens the completion dialog.
        AlertDialog done = dialog();
        assertEquals(activity.getString(R.string.ZikirCompleteTitle), shadowOf(done).getTitle().toString());
        assertEquals(800, lastVibration());
        // The completion dialog's positive button is labelled No. Pressing it leaves the dhikr and
        // returns to free counting at 0, while the stored count stays at 3.
        assertEquals(activity.getString(R.string.No), done.getButton(BUTTON_POSITIVE).getText().toString());
        press(done, BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.DefaultZikirTitle), text(R.id.zikirTitleOnUI));
        assertEquals("0", text(R.id.counterView));
        assertEquals(3, dao().getById(zikir.zikirId).currentCount);
    }

    @Test
    public void remainingStopsAtZeroAndCompletionComesOnlyOnTheExactTotal() {
        start();
        // A stored count of 5 above a total of 3 shows 0 remaining, not a negative number.
        Zikir past = insert("Geçmiş", 5, 3, null);
        activity.onZikirSelected(past.zikirId);
        assertEquals("0", text(R.id.mainRemainingCount));
        // Counting past the total raises the count to 6 and holds remaining at 0.
        tap(R.id.counterButton);
        assertEquals("6", text(R.id.counterView));
        assertEquals("0", text(R.id.mainRemainingCount));
        // A total of 0 also gives 0 remaining, and a tap from 0 to 1 never equals the total. The
        // null check afterwards shows that no completion dialog opened at any point in the test.
        Zikir open = insert("Hedefsiz", 0, 0, null);
        activity.onZikirSelected(open.zikirId);
        tap(R.id.counterButton);
        assertEquals("0", text(R.id.mainRemainingCount));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void resetAfterConfirmationAlsoResetsTheSelectedDhikrsStoredCount() {
        start();
        tap(R.id.counterButton);
        tap(R.id.resetCounter);
        // Declining the reset confirmation keeps the count of 1.
        press(dialog(), BUTTON_NEGATIVE);
        assertEquals("1", text(R.id.counterView));
        tap(R.id.resetCounter);
        press(dialog(), BUTTON_POSITIVE);
        assertEquals("0", text(R.id.counterView));
        assertFalse(shown(R.id.saveZikir));
        // With a selected dhikr at 7 of 10, a confirmed reset also zeroes the stored row, so
        // remaining goes back to the full 10.
        Zikir zikir = insert("Salavat", 7, 10, null);
        activity.onZikirSelected(zikir.zikirId);
        tap(R.id.resetCounter);
        press(dialog(), BUTTON_POSITIVE);
        assertEquals("0", text(R.id.counterView));
        assertEquals("10", text(R.id.mainRemainingCount));
        assertEquals(0, dao().getById(zikir.zikirId).currentCount);
    }

    @Test
    public void revertAfterConfirmationReturnsToFreeCountingAndKeepsTheStoredCount() {
        start();
        Zikir zikir = insert("Salavat", 4, 10, null);
        activity.onZikirSelected(zikir.zikirId);
        assertTrue(shown(R.id.revertButton));
        // Revert asks first. After confirming, the counter shows the default title with zero count
        // and zero total, while the row keeps its count of 4.
        tap(R.id.revertButton);
        press(dialog(), BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.DefaultZikirTitle), text(R.id.zikirTitleOnUI));
        assertEquals("0", text(R.id.counterView));
        assertEquals("0", text(R.id.mainTotalCount));
        assertFalse(shown(R.id.revertButton));
        assertEquals(4, dao().getById(zikir.zikirId).currentCount);
    }

    @Test
    public void detailsIconShowsAndHidesTheSelectedDhikrsDetails() {
        start();
        // For a selected dhikr with details, the icon is shown and the details text is already
        // filled but hidden.
        Zikir zikir = insert("Salavat", 0, 10, "Sabah namazından sonra");
        activity.onZikirSelected(zikir.zikirId);
        assertTrue(shown(R.id.imgDetails));
        assertFalse(shown(R.id.txtDetails));
        assertEquals("Sabah namazından sonra", text(R.id.txtDetails));
        // Each tap on the icon flips the details between shown and hidden.
        tap(R.id.imgDetails);
        assertTrue(shown(R.id.txtDetails));
        tap(R.id.imgDetails);
        assertFalse(shown(R.id.txtDetails));
        // Selecting a dhikr with null details hides the icon.
        activity.onZikirSelected(insert("Tekbir", 0, 10, null).zikirId);
        assertFalse(shown(R.id.imgDetails));
    }

    @Test
    public void theNextStartOffersToResumeTheLastSelectedDhikr() {
        start();
        Zikir zikir = insert("Salavat", 2, 10, null);
        activity.onZikirSelected(zikir.zikirId);
        // A restart with a dhikr selected offers to resume it, and the message names it.
        start();
        AlertDialog resume = dialog();
        assertTrue(message(resume).contains("Salavat"));
        press(resume, BUTTON_POSITIVE);
        assertEquals("Salavat", text(R.id.zikirTitleOnUI));
        assertEquals("2", text(R.id.counterView));
        start();
        // Declining the offer stores 0 under LatestDhikr. On the start after that, the latest
        // dialog is not showing, so no new resume offer was made.
        press(dialog(), BUTTON_NEGATIVE);
        assertEquals(0, preferences().getInt("LatestDhikr", -1));
        start();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void afterRevertingTheNextStartBringsBackTheFreeCountInsteadOfTheOldDhikr() {
        start();
        activity.onZikirSelected(insert("Salavat", 2, 10, null).zikirId);
        controller.pause().resume();
        tap(R.id.revertButton);
        press(dialog(), BUTTON_POSITIVE);
        tap(R.id.counterButton);
        // After the revert and one tap, a restart offers no resume and restores the free count of
        // 1.
        start();
        assertFalse(dialog().isShowing());
        assertEquals("1", text(R.id.counterView));
    }

    @Test
    public void aLastDhikrIsOfferedBeforeTheFreeCountAndAMissingOneIsForgotten() {
        Zikir zikir = insert("Salavat", 2, 10, null);
        // A last dhikr and a free count of 4 are both stored before the first start. The resume
        // offer is shown, and the counter shows 0 rather than 4 while the offer waits.
        preferences().edit().putInt("LatestDhikr", zikir.zikirId).putInt("FreestyleDhikr", 4).commit();
        start();
        assertTrue(dialog().isShowing());
        assertEquals("0", text(R.id.counterView));
        // The row is deleted and its id stored again, so the next start finds no such dhikr: it
        // opens no dialog and writes 0 under LatestDhikr.
        dao().deleteById(zikir.zikirId);
        // The old dialog is dismissed so that the check after the restart tells only whether a new
        // one was shown.
        dialog().dismiss();
        preferences().edit().putInt("LatestDhikr", zikir.zikirId).commit();
        start();
        assertFalse(dialog().isShowing());
        assertEquals(0, preferences().getInt("LatestDhikr", -1));
    }

    @Test
    public void theBannerAdLoadsOneSecondAfterStart() {
        start();
        assertEquals("", text(R.id.adView));
        // The ad view's text is empty at start and is filled only after the main looper has
        // advanced one second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals("", text(R.id.adView));
    }
}
