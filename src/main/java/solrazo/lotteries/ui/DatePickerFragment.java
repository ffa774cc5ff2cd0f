/*
 * Shows a date picker that defaults to today and reports a date as "yyyy/MM/dd" through
 * selectedDateInterface, together with an int code. A picked date is reported with 0. Cancelling
 * reports today's date with 0. When the callback throws NullPointerException, today's date is
 * reported again with 1 if the interface is set. selectedDateInterface must be assigned before the
 * dialog appears.
 */
package solrazo.lotteries.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

import solrazo.lotteries.SelectedDateInterface;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public SelectedDateInterface selectedDateInterface;
    private int year;
    private int month;
    private int day;
    private String stringOfDate;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        // The fields keep today's date so that onCancel and the error path can report it later.
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        stringOfDate = "";
        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months are zero-based, so 1 is added before padding; month 0 becomes "01" and
        // day 7 becomes "07".
        String x_month = (month + 1) > 9 ? Integer.toString((month + 1)) : "0" + (month + 1);
        String x_day = day > 9 ? Integer.toString(day) : "0" + day;
        stringOfDate = year + "/" + x_month + "/" + x_day;
        try {
            selectedDateInterface.getSelectedDate(stringOfDate, 0);
        }catch (NullPointerException e) {
            stringOfDate = this.year + "/" + formatDayAndMonthToURL(this.month + 1) + "/" + formatDayAndMonthToURL(this.day);
            if (selectedDateInterface != null && !stringOfDate.equals(null) && !stringOfDate.equals("")) {
                selectedDateInterface.getSelectedDate(stringOfDate, 1);
            }
        }
    }

    private String formatDayAndMonthToURL(int numb){
        if (numb < 10){
            return "0" + numb;
        } else {
            return Integer.toString(numb);
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // The stored month is zero-based, so it is converted here; the increment changes the field
        // itself.
        month += 1;
        String x_month = month > 9 ? Integer.toString(month) : "0" + month;
        String x_day = day > 9 ? Integer.toString(day) : "0" + day;
        stringOfDate = year + "/" + x_month + "/" + x_day;
        if (!stringOfDate.equals(null) && !stringOfDate.equals("")) {
            selectedDateInterface.getSelectedDate(stringOfDate, 0);
        }
    }

    /**
     * Returns "" until a date has been set or the dialog has been cancelled.
     */
    public String getPickerDate(){
        return stringOfDate;
    }


    public void removeDatePickerFragment() {
    }

}
