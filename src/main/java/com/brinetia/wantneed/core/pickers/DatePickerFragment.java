package com.brinetia.wantneed.core.pickers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.DatePicker;

import com.brinetia.wantneed.R;

import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment {

    private DatePickerDialog.OnDateSetListener onDateSetListener;
    /**
     * Set to the current moment each time the dialog is made. The helper methods below change
     * this shared instance.
     */
    private Calendar calendarInstance = Calendar.getInstance(Locale.getDefault());
    private Long minDate;
    private Long maxDate;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listener and bounds are plain fields, not in a Bundle. Retaining the instance is
        // what keeps them across a configuration change.
        setRetainInstance(true);
        // Use the current date as the default date in the picker
        final Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // A dialog made again, as after a configuration change, counts from now and not from
        // the bounds that the last dialog added.
        calendarInstance.setTimeInMillis(calendar.getTimeInMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog datePickerDialog =  new DatePickerDialog(getActivity(), R.style.app_dialog_style, onDateSetListener, year, month, day);

        Window window = datePickerDialog.getWindow();
        ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(transparent);

        DatePicker datePicker = datePickerDialog.getDatePicker();
        // A null bound falls back to the default computed from calendarInstance.
        if (minDate == null) {
            // Lowering the bound by one millisecond keeps the current moment itself inside the
            // selectable range.
            Long dateToday = getDateToday() - 1L;
            datePicker.setMinDate(dateToday);
        } else {
            datePicker.setMinDate(minDate);
        }
        if (maxDate == null) {
            Long twoYearsFromNow = getDateTwoYearsFromNow();
            datePicker.setMaxDate(twoYearsFromNow);
        } else {
            datePicker.setMaxDate(maxDate);
        }

        return datePickerDialog;
    }

    /**
     * The picked date goes to this listener, for example a TextViewOnDateSet.
     */
    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }

    private Long getDateToday() {
        calendarInstance.set(Calendar.SECOND, 0);
        return calendarInstance.getTimeInMillis();
    }

    /**
     * This adds to the shared calendarInstance, so each call builds on whatever value it already
     * holds.
     */
    private Long getDateTwoYearsFromNow() {
        calendarInstance.add(Calendar.YEAR, 2);
        return calendarInstance.getTimeInMillis();
    }

    public interface OnDateSelectedListener {
    }

}
