/*
 * Runs a tap counter screen in one of two modes. In free mode the count exists only in the view
 * and the FreestyleDhikr preference. In bound mode a stored Zikir row is attached, and its id is
 * held as the counter view's tag. onCreateView only looks up views; onActivityCreated then routes
 * every click through the single onClick dispatcher, seeds default preferences, and either offers
 * to resume the last stored zikir or restores the free count. The save dialog turns the free count
 * into a new row and binds the screen to it, while revert, completion and missing rows fall back
 * to free mode through resetUI, and onPause persists whichever mode is active.
 */
package com.dordavia.zikirmatik.zikirmatik.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.dordavia.dal.DhikrDatabase;
import com.dordavia.dal.dao.ZikirDao;
import com.dordavia.dal.entities.Zikir;
import com.dordavia.zikirmatik.zikirmatik.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DhikrMainFragment extends Fragment implements View.OnClickListener {

    private Button saveButton, revertButton, counterButton;
    private TextView counterView, zikirTitleViewOnUI, mainRemainingCountView, mainTotalCountView;
    private Button resetButton;
    /**
     * Can be supplied through setDatabase, but onActivityCreated replaces it with getInstance, and
     * some methods fetch it themselves when it is still null because they can run before that
     * point.
     */
    private DhikrDatabase database;
    private ToggleButton soundButton, vibrationButton;
    private TextView detailsText;
    private ImageView detailsButton;
    /**
     * Root of the inflated layout, kept so the delayed ad load can reach the ad view and
     * setUserVisibleHint can tell whether the layout exists yet.
     */
    View view ;

    /**
     * Keys in the GENERAL preferences file: two booleans for the toggles and two ints, the bound
     * zikir id (0 meaning none) and the free-mode count.
     */
    private static final String SOUND_PREF_KEY = "SoundOn";
    private static final String VIBRATION_PREF_KEY = "VibrationOn";
    private static final String Latest_Dhikr_Key = "LatestDhikr";
    private static final String Serbest_Zikir_Key = "FreestyleDhikr";

    /**
     * Assigned in onActivityCreated, so every reader except the null-tolerant static helpers must
     * run after that.
     */
    SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    /**
     * onActivityCreated still overwrites this with DhikrDatabase.getInstance, so a value set here
     * only matters for calls made before then.
     */
    public void setDatabase(DhikrDatabase database){
        this.database = database;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.dhikr_main, container, false);

        saveButton = view.findViewById(R.id.saveZikir);
        revertButton = view.findViewById(R.id.revertButton);
        counterButton  = view.findViewById(R.id.counterButton);
        counterView = view.findViewById(R.id.counterView);
        zikirTitleViewOnUI = view.findViewById(R.id.zikirTitleOnUI);
        resetButton = view.findViewById(R.id.resetCounter);
        mainRemainingCountView = view.findViewById(R.id.mainRemainingCount);
        mainTotalCountView = view.findViewById(R.id.mainTotalCount);
        soundButton = view.findViewById(R.id.btnVoice);
        vibrationButton = view.findViewById(R.id.btnVibration);
        detailsText = view.findViewById(R.id.txtDetails);
        detailsButton = view.findViewById(R.id.imgDetails);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(null);
        database  = DhikrDatabase.getInstance(getActivity());
        saveButton.setOnClickListener(this);
        counterButton.setOnClickListener(this);
        zikirTitleViewOnUI.setSelected(true);
        resetButton.setOnClickListener(this);
        revertButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        vibrationButton.setOnClickListener(this);
        detailsButton.setOnClickListener(this);
        // Must be assigned before initSharedPreferences and the toggle setup below, which read it
        // without a null check.
        sharedPreferences = getActivity().getSharedPreferences("GENERAL", Context.MODE_PRIVATE);
        detailsText.setMovementMethod(new ScrollingMovementMethod());
        // Seeds missing keys before the toggles and the resume logic read them, so a first start
        // sees sound and vibration on and both ints at 0.
        initSharedPreferences();
        initSoundButton();
        initVibrationButton();

        // A stored zikir id takes precedence over the free count. For example, LatestDhikr 5 with
        // FreestyleDhikr 12 shows the resume dialog for row 5 and leaves the counter at its layout
        // default, while LatestDhikr 0 with FreestyleDhikr 12 shows 12.
        if (getIntegerPreference(sharedPreferences,Latest_Dhikr_Key, 0) != 0){
        latestDhikrDialog(  getIntegerPreference(sharedPreferences,Latest_Dhikr_Key, 0));
        }
        else if(getIntegerPreference(sharedPreferences,Serbest_Zikir_Key ,0)!= 0)
        {
            counterView.setText(String.valueOf(getIntegerPreference(sharedPreferences,Serbest_Zikir_Key ,0)));
            // A nonzero free count can be turned into a stored zikir, so the save button is
            // offered right away.
            saveButton.setVisibility(View.VISIBLE);
        }
        // Ads are loaded last and after a delay, once the screen's own setup has finished.
        postAdInitializationToQueue();
    }

    /**
     * Looks the row up synchronously. If it no longer exists, the stored id is cleared without
     * asking, so the next start falls through to the free count.
     */
    private void latestDhikrDialog(final int latestDhikr) {

        Zikir latestZikir = database.myDhikrDao().getById(latestDhikr);

        if (latestZikir != null) {
            String lastZikirText = getString(R.string.LastZikir) + "\n\n";
            String titleText = latestZikir.title + "\n\n";
            String continueText = getString(R.string.Continue);

            AlertDialog  latestDhikrAlert = new AlertDialog.Builder(getActivity())
                    .setMessage(lastZikirText + titleText + continueText)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Binds the screen to the row, which also sets the tag that onPause
                            // later saves back as LatestDhikr.
                            showSelectedZikirOnUI(latestDhikr);
                        }
                    })
                    .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining clears the stored id, so the dialog is not offered again
                            // on the next start unless a zikir is bound before pausing.
                            setIntegerPreference(sharedPreferences, Latest_Dhikr_Key, 0);
                            dialog.cancel();
                        }
                    })
                    .create();

            // The window exists only after create, so the background is set between create and
            // show.
            latestDhikrAlert.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
            latestDhikrAlert.show();
        } else {
            setIntegerPreference(sharedPreferences, Latest_Dhikr_Key, 0);
        }
    }

    /**
     * A bound zikir stores only its id, because its count is already written to the row on every
     * tap. Free mode stores the displayed count itself, which onActivityCreated restores when no
     * id is stored.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(counterView.getTag() != null){
            setIntegerPreference(sharedPreferences ,Latest_Dhikr_Key, getSelectedZikirId());
        }
        else{
            // The counter text is always written by this class as a plain integer, so it parses
            // back to the tapped count.
            setIntegerPreference(sharedPreferences,Serbest_Zikir_Key,Integer.parseInt(counterView.getText().toString()));
        }
    }

    /**
     * A Handler made here posts to the current thread's looper, so the ad setup runs on the UI
     * thread one second later.
     */
    private void postAdInitializationToQueue(){
        int oneSecond = 1000;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initAds(view);
            }
        },oneSecond);
    }

    /**
     * A pager can call this before onCreateView, hence the check on view. When the screen becomes
     * visible while bound, it confirms the row still exists, for example after it was deleted on
     * another screen, and falls back to free mode if it is gone.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser && view != null) {
            // -1 stands for no tag, since a bound tag always holds a row id read from the
            // database.
            int zikirId = counterView.getTag() == null? -1: (int)counterView.getTag();
            if(zikirId != -1) {
                // This can run before onActivityCreated has fetched the database.
                if(database == null)
                     database  = DhikrDatabase.getInstance(getActivity());

                Zikir zikir = database.myDhikrDao().getById(zikirId);
                if (zikir == null) {
                    resetUI();
                }
            }
            else{
                // In free mode there is nothing to revert, so the revert button is hidden.
                revertButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Initializes the ads SDK with the app id and then requests an ad into the layout's ad view,
     * which must exist in dhikr_main.
     */
    private void initAds(View view){
        MobileAds.initialize(getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdView adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Static and null-tolerant, so it can be called before preferences are available; it then just
     * returns the default.
     */
    public static int getIntegerPreference(SharedPreferences  sharedPreferences,String key, int defaultValue)
    {
        if(sharedPreferences != null)
            return sharedPreferences.getInt(key, defaultValue);
        return defaultValue;
    }

    /**
     * Returns false when preferences are null or the write fails. commit writes synchronously, so
     * a value saved from onPause is on disk before the method returns.
     */
    public static boolean setIntegerPreference(SharedPreferences sharedPreferences, String key, int value)
    {
        if(sharedPreferences!= null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            return editor.commit();
        }
        return  false;

    }

    /**
     * Reads the total typed into a save dialog, trimmed like its emptiness check. Text that is not
     * an int, such as too many digits, sets the total's error on the field and returns null, so
     * the dialog stays open.
     */
    public static Integer parseTotalCount(TextView totalCountView) {
        try {
            return Integer.parseInt(totalCountView.getText().toString().trim());
        } catch (NumberFormatException e) {
            totalCountView.setError(totalCountView.getContext().getString(R.string.TotalZikirRequiredMessage));
            return null;
        }
    }

    /**
     * Writes a default only for a key that is absent, so values chosen earlier survive restarts.
     * apply updates the in-memory values immediately, so the reads that follow see them.
     */
    private void initSharedPreferences() {
        if (!sharedPreferences.contains(SOUND_PREF_KEY)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(SOUND_PREF_KEY, true);
            editor.apply();
        }
        if (!sharedPreferences.contains(VIBRATION_PREF_KEY)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(VIBRATION_PREF_KEY, true);
            editor.apply();
        }
        if (!sharedPreferences.contains(Serbest_Zikir_Key)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(Serbest_Zikir_Key, 0);
            editor.apply();
        }

        if (!sharedPreferences.contains(Latest_Dhikr_Key)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(Latest_Dhikr_Key, 0);
            editor.apply();
        }
    }

    /**
     * The default of true matches the seeded preference, so a missing key still shows the toggle
     * as on.
     */
    private void initVibrationButton() {
        vibrationButton.setChecked(sharedPreferences.getBoolean(VIBRATION_PREF_KEY, true));
    }

    private void initSoundButton() {
        soundButton.setChecked(sharedPreferences.getBoolean(SOUND_PREF_KEY, true));
    }

    /**
     * Switches the screen into bound mode for the given row, filling count, total, remaining,
     * title and details from the database.
     */
    private void showSelectedZikirOnUI(int zikirId) {
        if( database == null)
            database  = DhikrDatabase.getInstance(getActivity());
        // The details panel starts hidden for each newly bound zikir and is opened through the
        // details icon.
        detailsText.setVisibility(View.INVISIBLE);
        Zikir zikir = database.myDhikrDao().getById(zikirId);
        if (zikir != null) {
            counterView.setText(String.valueOf(zikir.currentCount));
            // This tag is what marks bound mode for isSavedZikir, onPause, onRefresh and
            // setUserVisibleHint.
            counterView.setTag(zikir.zikirId);
            mainTotalCountView.setText(String.valueOf(zikir.totalCount));
            // A total of 0 means no target, and the remaining count never goes negative. For
            // example, total 33 and current 10 gives 23, while total 33 and current 40, or total
            // 0, gives 0.
            int remainingCount = (zikir.totalCount > 0 && zikir.totalCount > zikir.currentCount) ? zikir.totalCount - zikir.currentCount:0;
            mainRemainingCountView.setText(String.valueOf(remainingCount));
            zikirTitleViewOnUI.setText(zikir.title);
            // The row is already stored, so save is hidden and revert is offered instead.
            saveButton.setVisibility(View.INVISIBLE);
            revertButton.setVisibility(View.VISIBLE);
            // The icon is shown only for non-empty details. Otherwise it is removed from the
            // layout, and the hidden text panel keeps whatever it held.
            if(zikir.zikirDetails != null && zikir.zikirDetails.length() > 0){
                detailsButton.setVisibility(View.VISIBLE);
                detailsText.setText(zikir.zikirDetails);
            }
            else {
                detailsButton.setVisibility(View.GONE);
            }
        } else {
            // A missing row is reported with a toast and the screen returns to free mode rather
            // than staying half-bound.
            Toast.makeText(getActivity(), "Bir hata oluştu. Lütfen tekrar deneyin", Toast.LENGTH_LONG).show();
            resetUI();
        }
    }

    public void saveButtonClickHandler(View view) {
        showSaveDialog(database.myDhikrDao());
    }

    /**
     * Returns to free mode. The null tag is what isSavedZikir and onPause rely on, and the zikir
     * to resume is cleared so the next start restores the free count.
     */
    private void resetUI() {
        counterView.setText("0");
        counterView.setTag(null);
        setIntegerPreference(sharedPreferences, Latest_Dhikr_Key, 0);
        mainRemainingCountView.setText("0");
        mainTotalCountView.setText("0");
        zikirTitleViewOnUI.setText(R.string.DefaultZikirTitle);
        saveButton.setVisibility(View.INVISIBLE);
        revertButton.setVisibility(View.INVISIBLE);
        detailsButton.setVisibility(View.GONE);
        detailsText.setText("");
    }

    /**
     * Builds a form for title, target total and details. Its save button validates the input and
     * inserts a new row, then binds the screen to that row.
     */
    private void showSaveDialog(ZikirDao zikirDao) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View alertView = getLayoutInflater().inflate(R.layout.save_dialog, null);

        // Not cancelable, so back presses and outside taps cannot dismiss it; only the two buttons
        // close it.
        final AlertDialog saveDialog = builder.setCancelable(false)
                .setView(alertView)
                .setPositiveButton(R.string.Save, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //onClickLogic in Save Button when initialised below
                    }
                })
                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                    }
                })
                .create();

        saveDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        saveDialog.show();

        // The builder's button handler would close the dialog on any click, so the listener is
        // replaced after show, where getButton no longer returns null. The dialog then stays open
        // on invalid input and closes only through the explicit dismiss below.
        saveDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The count is read at click time, so taps made while the dialog is open
                        // are included.
                        int currentCounterValue = Integer.parseInt(counterView.getText().toString());
                        TextView zikirTitleView = alertView.findViewById(R.id.zikirTitle);
                        TextView totalCountView = alertView.findViewById(R.id.totalCountView);
                        TextView zikirDetails = alertView.findViewById(R.id.txtDetails);
                        boolean validationFailed = false;

                        // Both checks run before either result is used, so title and total errors
                        // can appear together.
                        boolean titleIsEmpty = zikirTitleView.getText().toString().trim().equals("");
                        if (titleIsEmpty) {
                            zikirTitleView.setError(getString(R.string.TitleRequiredMessage));
                            validationFailed = true;
                        }
                        boolean totalCountIsEmpty = totalCountView.getText().toString().trim().equals("");
                        if (totalCountIsEmpty) {
                            totalCountView.setError(getString(R.string.TotalZikirRequiredMessage));
                            validationFailed = true;
                        }
                        if (!validationFailed) {
                            // Reached only when both fields are non-empty. A non-numeric or
                            // overlong total still fails here, and the dialog stays open with an
                            // error on that field.
                            Integer totalCountValue = parseTotalCount(totalCountView);
                            if (totalCountValue == null) {
                                return;
                            }
                            // In free mode the target may not be below the taps already made. For
                            // example, count 40 with total 33 opens a warning and keeps the form
                            // open. A bound zikir skips this check because its new row starts at
                            // 0.
                            if (!isSavedZikir() && (currentCounterValue > totalCountValue)) {
                                AlertDialog numberExceeded = new AlertDialog.Builder(getActivity())
                                        .setMessage(R.string.TotalZikirBiggerThanCurrentMessage)
                                        .setIcon(android.R.drawable.stat_sys_warning)
                                        .setNegativeButton(R.string.Okay, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.cancel();
                                            }
                                        })
                                        .create();

                                numberExceeded.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
                                numberExceeded.show();
                            } else {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Zikir newZikir = new Zikir();
                                newZikir.title = zikirTitleView.getText().toString();
                                newZikir.totalCount = totalCountValue;
                                newZikir.zikirDetails= zikirDetails.getText().toString();
                                // Saving while bound starts a fresh row from zero, while saving
                                // from free mode carries the taps made so far into the new row.
                                newZikir.currentCount = isSavedZikir() ? 0 : currentCounterValue;
                                newZikir.createdDate = simpleDateFormat.format(new Date());
                                newZikir.isDaily = false;
                                zikirDao.insertAll(newZikir);
                                // Binding relies on getMostRecentZikir returning the row just
                                // inserted, because no id is taken from insertAll here.
                                showSelectedZikirOnUI(zikirDao.getMostRecentZikir().zikirId);
                                // Dismissed only on this success path; the warning path above
                                // leaves the form open for correction.
                                saveDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * After confirmation, zeroes the shown count. A bound zikir also has its stored count zeroed,
     * and its remaining count is set back to the total, so total 33 shows 33 remaining. In free
     * mode the new value of 0 reaches the preference in onPause.
     */
    public void resetButtonClickedHandler(View view) {
        final AlertDialog resetAlert = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.resetConfirmationMessage)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        TextView counterView = getActivity().findViewById(R.id.counterView);
                        counterView.setText("0");
                        saveButton.setVisibility(View.INVISIBLE);
                        if (isSavedZikir()) {
                            database.myDhikrDao().resetCurrentCountById(getSelectedZikirId());
                            mainRemainingCountView.setText(mainTotalCountView.getText());
                        }
                    }
                })
                .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                })
                .create();
        resetAlert.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        resetAlert.show();
    }

    /**
     * Asks for confirmation before leaving bound mode through resetUI. The stored row is left in
     * the database and can be chosen again later.
     */
    public void revertButtonClickedHandler(final View view) {
        final AlertDialog revertAlert = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.revertConfirmationMessage)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        resetUI();
                    }
                })
                .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                })
                .create();
        revertAlert.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        revertAlert.show();
    }

    private boolean isSavedZikir(){
        return counterView.getTag() != null;
    }

    /**
     * Valid only while isSavedZikir is true, because unboxing a null tag throws.
     */
    private int getSelectedZikirId() {
            return (int) counterView.getTag();
    }

    /**
     * Adds one tap. In bound mode it writes the new count straight to the row, so no separate save
     * is needed; in free mode it offers saving. It then checks for completion and gives feedback.
     */
    public void counterButtonClickHandler(View view) {
        int incrementedCount = Integer.parseInt(counterView.getText().toString()) + 1;
        counterView.setText(String.valueOf(incrementedCount));
        if (isSavedZikir()) {
            int zikirId = (int) counterView.getTag();
            database.myDhikrDao().updateCurrentCountById(incrementedCount, zikirId);

            // The total is read back from its view. For example, total 33 after tap 30 shows 3,
            // while tap 33 or any later tap shows 0.
            int total = Integer.parseInt(mainTotalCountView.getText().toString());
            if (total > 0 && total > incrementedCount)
                mainRemainingCountView.setText(String.valueOf(total - incrementedCount));
            else
                mainRemainingCountView.setText("0");
            saveButton.setVisibility(View.INVISIBLE);
        } else {
            // Free mode now holds at least one tap that can be saved.
            saveButton.setVisibility(View.VISIBLE);
        }
        // Fires only on exact equality, so with total 33 it triggers at tap 33 but not at 34. In
        // free mode the total view shows 0, so it never triggers.
        if (isTotalCountSpecified() && isTotalCountReached()) {
            longVibrate();
            showTotalCountReachedDialog();
        }
        // The short pulse and click still run on the completion tap, after the long vibration has
        // started.
        if (isVibrationOn())
            shortVibrate();
        if (isSoundOn())
            playClickSound();
    }

    /**
     * The button labelled Yes only closes the dialog and keeps the binding, so counting can
     * continue past the total. The button labelled No returns the screen to free mode.
     */
    private void showTotalCountReachedDialog() {
        AlertDialog totalCountReached = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.ZikirCompleteTitle)
                .setMessage(R.string.ZikirCompleteMessage)
                .setNegativeButton(R.string.Yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.No, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        resetUI();
                    }
                })
                .create();
        // Touches outside do not close it, so one of the two buttons must be chosen.
        totalCountReached.setCanceledOnTouchOutside(false);
        totalCountReached.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        totalCountReached.show();
    }

    private void longVibrate() {
        vibratePhone(800);
    }

    /**
     * Reads the displayed total, which is 0 in free mode and for a zikir saved without a target.
     */
    private boolean isTotalCountSpecified() {
        return Integer.parseInt(mainTotalCountView.getText().toString()) > 0;
    }

    private boolean isTotalCountReached() {
        int totalCount = Integer.parseInt(mainTotalCountView.getText().toString());
        int currentCount = Integer.parseInt(counterView.getText().toString());
        return (totalCount == currentCount);
    }

    private void shortVibrate() {
        vibratePhone(150);
    }

    /**
     * Durations are in milliseconds, so completion gives 800 ms and each tap gives 150 ms.
     */
    private void vibratePhone(int duration) {
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(duration);
    }

    /**
     * Each tap creates its own player and releases it when playback ends, so rapid taps can
     * overlap instead of cutting each other off.
     */
    private void playClickSound() {
        MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.mouse_click);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }

    /**
     * The default of true matches the value seeded by initSharedPreferences.
     */
    private boolean isVibrationOn() {
        return sharedPreferences.getBoolean(VIBRATION_PREF_KEY, true);
    }

    private boolean isSoundOn() {
        return sharedPreferences.getBoolean(SOUND_PREF_KEY, true);
    }

    /**
     * A ToggleButton has already flipped its checked state when the click listener runs, so the
     * new state is what gets stored. isSoundOn reads it on the next tap.
     */
    public void btnVoiceClickEventHandler(View view) {
        ToggleButton toggle = (ToggleButton) view;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SOUND_PREF_KEY, toggle.isChecked());
        editor.apply();
    }

    public void btnVibrationClickEventHandler(View view) {
        ToggleButton toggle = (ToggleButton) view;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(VIBRATION_PREF_KEY, toggle.isChecked());
        editor.apply();
    }

    /**
     * The single listener for every clickable view set up in onActivityCreated, routed by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.saveZikir:
                saveButtonClickHandler(view);
                break;
            case R.id.revertButton:
                revertButtonClickedHandler(view);
                break;
            case R.id.counterButton:
                counterButtonClickHandler(view);
                break;
            case R.id.resetCounter:
                resetButtonClickedHandler(view);
                break;
            case R.id.btnVoice:
                btnVoiceClickEventHandler(view);
                break;
            case R.id.btnVibration:
                btnVibrationClickEventHandler(view);
                break;
            case R.id.imgDetails:
                // Toggles between visible and invisible, so the details panel keeps its layout
                // space either way.
                if(detailsText.getVisibility() == View.INVISIBLE)
                    detailsText.setVisibility(View.VISIBLE);
                else
                    detailsText.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for code outside this class to bind the screen to a chosen row.
     */
    public void setZikir(int selectedZikirId){
        showSelectedZikirOnUI(selectedZikirId);
    }

    /**
     * Reloads only when the changed row is the one currently bound; other ids are ignored. resetUI
     * clears the stored resume id, and onPause writes it back while the screen stays bound.
     */
    public void onRefresh(int zikirId){
        int selectedId = counterView.getTag() == null ? -1: (int)counterView.getTag();
        if(selectedId != -1 && selectedId == zikirId){
            resetUI();
            showSelectedZikirOnUI(zikirId);
        }
    }
}
