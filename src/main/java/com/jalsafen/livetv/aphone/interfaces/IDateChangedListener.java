/*
 * Callback interface through which a caller receives a newly selected date string.
 */
package com.jalsafen.livetv.aphone.interfaces;

public interface IDateChangedListener {
    void onDateChanged(String selectedDate);
}
