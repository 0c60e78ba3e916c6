/*
 * Callbacks for selecting or refreshing a dhikr by id, implemented by MainActivity.
 */
package com.dordavia.zikirmatik.zikirmatik;

public interface ISelectZikirHandler {
    void onZikirSelected(int zikirId);
    void onRefresh(int zikirId);
}
