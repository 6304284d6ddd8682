/*
 * Receives the date picked in a DatePickerDialog and writes it into the given view as text in the
 * chosen DateFormatEnum format. It also stores a matching DateTimeZone in the view's tag, so later
 * code can read the date as yyyyMMdd instead of parsing the display text. The view must be a
 * TextView, because it is cast each time a date is set.
 */
package com.brinetia.wantneed.core.pickers;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.brinetia.wantneed.core.models.DateTimeZone;
import com.brinetia.wantneed.core.utils.DateFormatEnum;
import com.brinetia.wantneed.core.utils.DateFormatter;
import com.brinetia.wantneed.core.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Used to set the dates selected into a view
 */
public class TextViewOnDateSet implements DatePickerDialog.OnDateSetListener {

    private final View dateValueView;
    private final DateFormatEnum dateFormatEnum;

    public TextViewOnDateSet(View dateValueView, DateFormatEnum dateFormatEnum) {
        this.dateValueView = dateValueView;
        this.dateFormatEnum = dateFormatEnum;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Starting from now keeps the current time of day in the displayed value, which shows only
        // if the format includes a time; the tag below always gets midnight.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        Date selectedDate = calendar.getTime();

        String selectedDateString = DateFormatter.formatDateTime(selectedDate, dateFormatEnum);

        TextView dateValueTextView = (TextView) dateValueView;
        dateValueTextView.setText(selectedDateString);

        String yearString = String.valueOf(year);
        // Example: monthOfYear 0 and dayOfMonth 5 give "01" and "05", so the date string ends in
        // "0105".
        String monthString = DateUtil.prependZero(String.valueOf(monthOfYear + 1), 2); //+1 because month is zero based
        String dayString = DateUtil.prependZero(String.valueOf(dayOfMonth), 2);

        //timezone is left null
        //time is 000000, so a date of 20141231 is actually yyyyMMddHHmmss 20141231000000
        DateTimeZone dateTimeZone = new DateTimeZone(yearString + monthString + dayString, "000000", null);
        dateValueTextView.setTag(dateTimeZone);
    }
}
