/*
 * Shows a TimePickerDialog that starts at a time set earlier through newInstance, or at the
 * current time when none was set, and passes the picked time to the stored listener. newInstance
 * is an instance method that fills this fragment's fields and returns the same object, so callers
 * configure the fragment before showing it. setRetainInstance keeps these fields across
 * configuration changes.
 */
package com.brinetia.wantneed.core.pickers;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.brinetia.wantneed.R;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerFragment extends DialogFragment {

    private TimePickerDialog.OnTimeSetListener onTimeSetListener;
    /**
     * Passed as the dialog's 24-hour flag and unboxed there, so it must be set through newInstance
     * before the dialog is created.
     */
    private Boolean is24HourFormat;

    private Integer hourOfDay;
    private Integer minute;

    public TimePickerFragment newInstance(TimePickerDialog.OnTimeSetListener onTimeSetListener,
                                          Boolean is24HourFormat, int hourOfDay, int minute) {
        this.is24HourFormat = is24HourFormat;
        this.onTimeSetListener = onTimeSetListener;
        this.hourOfDay = hourOfDay;
        this.minute = minute;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without this, a recreated fragment would have null fields and would lose the listener
        // and the chosen start time.
        setRetainInstance(true);

        // Use the stored time if set, otherwise the current time, as the default values for the picker
        int hour;
        int minute;
        // newInstance sets both values together, so they are either both set or both null.
        if (hourOfDay != null && this.minute != null) {
            hour = hourOfDay;
            minute = this.minute;
        } else {
            final Calendar calendar = Calendar.getInstance(Locale.getDefault());
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        }

        // Create a new instance of TimePickerDialog and return it
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.app_dialog_style, onTimeSetListener, hour, minute, is24HourFormat);
        Window window = timePickerDialog.getWindow();
        ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(transparent);
        return timePickerDialog;
    }
}
