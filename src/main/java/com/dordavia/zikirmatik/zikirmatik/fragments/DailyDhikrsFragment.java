/*
 * Shows the dhikr chosen for today's weekday and lets the user copy it into their own saved list.
 * When the activity is ready, it builds a DailyDhikrService, fills the text views from
 * getNextAndSetNewNext and schedules a refresh at each following midnight. A tap on the add button
 * saves at once, or first asks for confirmation when a daily dhikr was already saved today. The
 * copy is built from the text currently shown on screen.
 */
package com.dordavia.zikirmatik.zikirmatik.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavia.dal.DhikrDatabase;
import com.dordavia.dal.entities.DailyDhikr;
import com.dordavia.dal.entities.Zikir;
import com.dordavia.services.DailyDhikrService;
import com.dordavia.services.IDailyDhikrService;
import com.dordavia.zikirmatik.zikirmatik.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Period;

public class DailyDhikrsFragment extends Fragment implements View.OnClickListener {
    private TextView title;
    private TextView description;
    private TextView wisdom;
    private TextView total;
    private Button addToMyDhikrsButton;
    private IDailyDhikrService dailyDhikrService;
    private DhikrDatabase database;
    private final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentContainer = inflater.inflate(R.layout.fragment_daily_dhkirs,container,false);
        title = fragmentContainer.findViewById(R.id.dailyDhkirText);
        description = fragmentContainer.findViewById(R.id.dailyDhkirDescription);
        wisdom = fragmentContainer.findViewById(R.id.dailyDhkirWisdom);
        total = fragmentContainer.findViewById(R.id.dailyDhkirTotal);
        addToMyDhikrsButton = fragmentContainer.findViewById(R.id.btnAddToMyDhikrs);
        return fragmentContainer;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service is built here, so a service passed to setDailyDhikrService before this point
        // is replaced.
        database = DhikrDatabase.getInstance(getActivity());
        dailyDhikrService = new DailyDhikrService(database);
        addToMyDhikrsButton.setOnClickListener(this);
        showDailyDhikr();
        showDailyDhikrAtMidnight();
    }

    private void showDailyDhikr(){
        // Calendar numbers the days from Sunday as 1 to Saturday as 7, and this value is passed
        // unchanged as the weekday to look up.
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        DailyDhikr dailyDhikr = dailyDhikrService.getNextAndSetNewNext(dayOfWeek);
        // When no row exists for the weekday, the views keep their previous text.
        if (dailyDhikr != null) {
            title.setText(dailyDhikr.title);
            description.setText(dailyDhikr.description);
            wisdom.setText(dailyDhikr.wisdom);
            total.setText(String.valueOf(dailyDhikr.totalCount));
        }
    }

    private void showDailyDhikrAtMidnight(){
        // The delay runs until the start of the next day in the default zone. At 22:30 the period
        // is 1 h 30 min, so the runnable fires after 5,400,000 ms.
        DateTime midnight = DateTime.now().plusDays(1).withTimeAtStartOfDay();
        DateTime today = DateTime.now();
        Period timePeriod = new Period(today, midnight);
        // The handler is tied to the main thread, and the runnable reschedules itself, so the
        // screen refreshes once per midnight until onDestroyView removes it.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showDailyDhikr();
                //Run this once a day
                showDailyDhikrAtMidnight();
            }
        };
        //delay until the next midnight
        handler.postDelayed(runnable, timePeriod.toStandardDuration().getMillis());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback on this handler, which ends the midnight
        // chain while the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    public void setDailyDhikrService(IDailyDhikrService dailyDhikrService){
        this.dailyDhikrService = dailyDhikrService;
    }

    @Override
    public void onClick(View view) {
        // Without a daily dhikr saved today, the copy is saved at once; otherwise the dialog below
        // asks first, and No does nothing.
        boolean dailyDhikrAlreadyExists  = dailyDhikrService.checkIfADailyDhikrAlreadyAdded();
        if(!dailyDhikrAlreadyExists) {
            addToMyDhikrList();
            return;
        }
        AlertDialog addDailyDhikrAlertDialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.dailyDhikrAlreadyAddedConfirmation)
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        addToMyDhikrList();
                    }})
                .setNegativeButton(R.string.No, null)
                .create();
        addDailyDhikrAlertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        addDailyDhikrAlertDialog.show();
    }

    private void addToMyDhikrList(){
        // This pattern is one of the two that checkIfADailyDhikrAlreadyAdded can parse, so the
        // saved copy counts in the next day check.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Zikir dailyDhikr = new Zikir();
        dailyDhikr.title = title.getText().toString();
        dailyDhikr.currentCount = 0;
        // The description and the wisdom are joined with a blank line into one details field.
        dailyDhikr.zikirDetails = description.getText().toString() + "\n\n" + wisdom.getText().toString();
        // The target is read back from the total view's text, which showDailyDhikr filled with
        // totalCount.
        dailyDhikr.totalCount = Integer.parseInt(total.getText().toString());
        dailyDhikr.createdDate = format.format(new Date());
        dailyDhikr.isDaily = true;
        dailyDhikrService.saveMyDhikr(dailyDhikr);
        Toast.makeText(getActivity(),R.string.DhikrSaved, Toast.LENGTH_LONG).show();
    }
}
