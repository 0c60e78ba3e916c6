/*
 * Picks a weekday's dhikr in rotation and saves daily dhikrs into the user's own list.
 * getNextAndSetNewNext returns a row already picked today if there is one; otherwise it takes the
 * flagged row, or the first row, stamps it with today and moves the flag to the following row.
 * checkIfADailyDhikrAlreadyAdded reports whether the newest saved daily copy was created today.
 */
package com.dordavia.services;

import com.dordavia.dal.DhikrDatabase;
import com.dordavia.dal.dao.IDailyDhikrDao;
import com.dordavia.dal.entities.DailyDhikr;
import com.dordavia.dal.entities.Zikir;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.DateTimeParser;

public class DailyDhikrService implements IDailyDhikrService {
    private DhikrDatabase database;
    public DailyDhikrService(DhikrDatabase database){
        this.database = database;
    }

    /**
     * The first loop finds today's stamp, so repeated calls on one day return the same row.
     * Example with three rows where the second is flagged: it is stamped and returned, and the
     * third becomes next. Had the third been flagged, the first would become next.
     */
    public DailyDhikr getNextAndSetNewNext(int dayOfWeek) {
        IDailyDhikrDao dao = database.dailyDhikrDao();
        List<DailyDhikr> dailyDhikrList = dao.getDhikrsByDay(dayOfWeek);
        if(dailyDhikrList==null || dailyDhikrList.size()==0){
            return null;
        }
        DailyDhikr dailyDhikr;
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date date = Calendar.getInstance().getTime();
        String todayDate = dateFormat.format(date);
        for (int i = 0; i < dailyDhikrList.size(); i++) {
            //check if already set for today
            dailyDhikr = dailyDhikrList.get(i);
            Date previousDate;
            try {
                // Parsing then reformatting normalizes the stored text, such as a value without
                // zero padding, before comparing it with today's string. A value that fails to
                // parse is skipped.
                previousDate = dateFormat.parse(dailyDhikr.lastSetDate);
                String previousDateStr = dateFormat.format(previousDate);
                if (previousDateStr.equals(todayDate)) {
                    return dailyDhikr;
                }
            }catch (ParseException ex){
            }
        }
        dailyDhikr = null;
        DailyDhikr nextDhikr, newNextDhikr = null;
        int index = 0;
        for (int i = 0; i < dailyDhikrList.size(); i++) {
            nextDhikr = dailyDhikrList.get(i);
            if (nextDhikr.isNext == 1) {
                dailyDhikr = nextDhikr;
                dao.updateLastSetDate(dailyDhikr.dailyDhikrId, todayDate);
                index = i;
                break;
            }
        }
        //if there is no next dhkir, get first one in the collection & assign next to 0
        if (dailyDhikr == null) {
            // With no flagged row the first row is used, so the rotation starts at its first
            // element.
            index = 0;
            dailyDhikr = dailyDhikrList.get(0);
            dao.updateLastSetDate(dailyDhikr.dailyDhikrId, todayDate);
        }
        //Remove existing next flag
        dailyDhikr.isNext = 0;
        if (index < (dailyDhikrList.size() - 1)) {
            newNextDhikr = dailyDhikrList.get(index + 1);
        } else {
            //After the last item in the collection, wrap around to the first one
            newNextDhikr = dailyDhikrList.get(0);
        }
        newNextDhikr.isNext = 0;
        // With a single row the successor is the same row, and setNext runs after removeNextFlag,
        // so the flag lands back on it.
        dao.removeNextFlag(dailyDhikr.dailyDhikrId);
        dao.setNext(newNextDhikr.dailyDhikrId);
        return dailyDhikr;
    }

    public void saveMyDhikr(Zikir zikir){
        database.myDhikrDao().insertAll(zikir);
    }

    public boolean checkIfADailyDhikrAlreadyAdded(){
        boolean isAlreadyAdded = false;
        Zikir lastDailyDhikrAdded = database.myDhikrDao().getMostRecentDailyDhikrFromMyDhikrs();
        if (lastDailyDhikrAdded != null) {
            // Either pattern is accepted, including the yyyy-MM-dd HH:mm:ss text written by the
            // daily screen; any other text makes parseLocalDate throw.
            DateTimeParser[] parsers = {DateTimeFormat.forPattern("MMM dd, yyyy h:mm:ss aa").getParser(),
                        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").getParser()};
            DateTimeFormatter formatter = new DateTimeFormatterBuilder()
                    .append( null, parsers )
                    .toFormatter();
            LocalDate lastAddedDate = formatter.parseLocalDate(lastDailyDhikrAdded.createdDate);
            // Only the calendar day in the default time zone is compared; the time of day is
            // dropped.
            isAlreadyAdded = lastAddedDate.equals(LocalDate.now());
        }
        return isAlreadyAdded;
    }
}
