/*
 * Shows a dialog of PickerView wheels whose values are indexes: years count from the begin year,
 * months run 0 to 11 as in Calendar, and days count from 0 for the first. show clamps a starting
 * time into the begin–end range and fills the wheels, and year or month changes rebuild the day
 * wheel. Confirm rebuilds a time from the wheels, clamps it again and passes its milliseconds to
 * the Callback.
 */
package com.mimerel.propertyred.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mimerel.propertyred.databinding.DialogDatePickerBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A dialog of wheels (year, month, day and, when asked, hour and minute) that gives the picked time,
 * kept between the begin and end times ("yyyy-MM-dd HH:mm"), to its callback.
 */
public class CustomDatePicker implements View.OnClickListener, PickerView.OnValueChangeListener {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Callback mCallback;
    private final long mBeginTime;
    private final long mEndTime;
    private final int mBeginYear;
    private final Dialog mDialog;
    private final DialogDatePickerBinding mBinding;
    /**
     * Read by onClick: while false, hour and minute count as 0 whatever the hidden wheels hold.
     */
    private boolean mCanShowPreciseTime;

    public CustomDatePicker(Context context, Callback callback, String beginDateStr, String endDateStr) {
        mCallback = callback;
        mBeginTime = DateFormatUtils.str2Long(beginDateStr, true);
        mEndTime = DateFormatUtils.str2Long(endDateStr, true);
        mBeginYear = calendar(mBeginTime).get(Calendar.YEAR);
        mBinding = DialogDatePickerBinding.inflate(LayoutInflater.from(context));
        mDialog = new Dialog(context);
        mDialog.setContentView(mBinding.getRoot());
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvConfirm.setOnClickListener(this);
        // Labels run from the begin year to the end year, e.g. 2020 to 2022 gives three, so an
        // index plus mBeginYear is a year.
        mBinding.dpvYear.setDataList(numbers(mBeginYear, calendar(mEndTime).get(Calendar.YEAR)));
        mBinding.dpvMonth.setDataList(numbers(1, 12));
        mBinding.dpvHour.setDataList(numbers(0, 23));
        mBinding.dpvMinute.setDataList(numbers(0, 59));
        mBinding.dpvYear.setOnValueChangedListener(this);
        mBinding.dpvMonth.setOnValueChangedListener(this);
        setCanShowPreciseTime(false);
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /**
     * Zero-pads below 10: numbers(8, 11) gives "08", "09", "10", "11"; a from above to gives an
     * empty list.
     */
    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    /**
     * The day wheel follows the days of the picked month.
     */
    @Override
    public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // With begin 2020, year index 4 and month index 1 give February 2024, whose 29 days become
        // "01" to "29"; setDataList moves a selected 31st to the 29th.
        calendar.set(mBeginYear + mBinding.dpvYear.getValue(), mBinding.dpvMonth.getValue(), 1);
        mBinding.dpvDay.setDataList(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
        int visibility = canShowPreciseTime ? View.VISIBLE : View.GONE;
        mBinding.dpvHour.setVisibility(visibility);
        mBinding.dpvMinute.setVisibility(visibility);
        mBinding.tvHourUnit.setVisibility(visibility);
        mBinding.tvMinuteUnit.setVisibility(visibility);
    }

    public void setScrollLoop(boolean canLoop) {
        mBinding.dpvMonth.setCanScrollLoop(canLoop);
        mBinding.dpvDay.setCanScrollLoop(canLoop);
        mBinding.dpvHour.setCanScrollLoop(canLoop);
        mBinding.dpvMinute.setCanScrollLoop(canLoop);
    }

    public void setCanShowAnim(boolean canShowAnim) {
        if (mDialog.getWindow() != null) {
            // 0 turns the window animation off.
            mDialog.getWindow().setWindowAnimations(canShowAnim ? android.R.style.Animation_Dialog : 0);
        }
    }

    /**
     * Shows the wheels at the given time ("yyyy-MM-dd HH:mm"), kept between begin and end.
     */
    public void show(String dateStr) {
        // Unparseable text gives 0, which the max lifts to the begin time.
        long time = Math.max(mBeginTime, Math.min(mEndTime, DateFormatUtils.str2Long(dateStr, true)));
        Calendar calendar = calendar(time);
        mBinding.dpvYear.setValue(calendar.get(Calendar.YEAR) - mBeginYear);
        mBinding.dpvMonth.setValue(calendar.get(Calendar.MONTH));
        // NumberPicker.setValue does not notify the change listener, so the day list is built
        // here; setting the day first would clamp it to the old list.
        onValueChange(null, 0, 0);
        mBinding.dpvDay.setValue(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        mBinding.dpvHour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        mBinding.dpvMinute.setValue(calendar.get(Calendar.MINUTE));
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.tvConfirm) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // The day index plus one is the day of the month.
            calendar.set(mBeginYear + mBinding.dpvYear.getValue(), mBinding.dpvMonth.getValue(), mBinding.dpvDay.getValue() + 1,
                    mCanShowPreciseTime ? mBinding.dpvHour.getValue() : 0, mCanShowPreciseTime ? mBinding.dpvMinute.getValue() : 0);
            // The wheels can form a time outside the range, such as a day in the begin year before
            // the begin date, which then yields the begin time.
            mCallback.onTimeSelected(Math.max(mBeginTime, Math.min(mEndTime, calendar.getTimeInMillis())));
        }
        // Runs for cancel and confirm alike.
        mDialog.dismiss();
    }
}
