/*
 * Receives a time from a TimePickerDialog and writes it into the given view in two forms. The
 * first is display text in 24-hour or AM/PM form, matching the picker's own mode. The second is a
 * Time object in the view's tag, for code that needs the hour and minute as numbers. The view must
 * be an EditText, because it is cast on each call.
 */
package com.brinetia.wantneed.core.pickers;

import android.app.TimePickerDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import com.brinetia.wantneed.core.models.Time;

/**
 * Used to set the times selected into a view
 */
public class TextViewOnTimeSet implements TimePickerDialog.OnTimeSetListener {

    private static final String TAG = TextViewOnTimeSet.class.getName();
    private final View timeValueView;

    private static final String PM = "PM";
    private static final String AM = "AM";

    public TextViewOnTimeSet(View timeValueView) {
        this.timeValueView = timeValueView;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Logs the raw picker values before any conversion.
        Log.d(TAG, "HR: " + hourOfDay + " MIN:" + minute);
        boolean is24hourView = view.is24HourView();

        String timeString = convertTimeToString(hourOfDay, minute, is24hourView);
        Time time = new Time(hourOfDay, minute, is24hourView);

        EditText timeValueEditText = (EditText) timeValueView;
        timeValueEditText.setText(timeString);
        timeValueEditText.setTag(time);
    }

    private String prependZero(String value) {
        String paddedValue = value;
        // Only one-digit values get a leading zero; minutes 0 to 59 and hours 0 to 23 never have
        // more than two digits.
        if (value.length() == 1) {
            paddedValue = "0" + value;
        }
        return paddedValue;
    }

    /**
     * Examples: in 24-hour mode, 9 and 5 give "09 : 05 H". Otherwise, 15 and 30 give "03 : 30 PM",
     * hours 1 to 11 keep their value with AM, and hours 0 and 12 show as 12 (AM and PM).
     */
    private String convertTimeToString(int hourOfDay, int minute, boolean is24hourFormat) {
        String timeString;

        String minuteString = prependZero(String.valueOf(minute));

        if (is24hourFormat) {
            String hourString = prependZero(String.valueOf(hourOfDay));


            timeString = hourString + " : " + minuteString + " H";
        } else {
            String hourString;
            // Hours 12 to 23 are PM, and subtracting 12 maps them to 0 to 11. For example, 12
            // becomes 0, which shows as 12, and 23 becomes 11.
            if (hourOfDay >= 12) {
                hourOfDay -= 12;
                hourString = prependZero(String.valueOf(hourOfDay == 0 ? 12 : hourOfDay));

                timeString = hourString + " : " + minuteString + " " + PM;
            } else {
                hourString = prependZero(String.valueOf(hourOfDay == 0 ? 12 : hourOfDay));

                timeString = hourString + " : " + minuteString + " " + AM;
            }
        }

        return timeString;
    }
}
