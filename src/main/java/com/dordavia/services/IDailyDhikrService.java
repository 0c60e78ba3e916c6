/*
 * Contract for choosing the weekday's daily dhikr and saving daily dhikrs to the user's list.
 */
package com.dordavia.services;

import com.dordavia.dal.entities.DailyDhikr;
import com.dordavia.dal.entities.Zikir;

public interface IDailyDhikrService {
    DailyDhikr getNextAndSetNewNext(int dayOfWeek);
    void saveMyDhikr(Zikir dhikr);
    boolean checkIfADailyDhikrAlreadyAdded();
}
