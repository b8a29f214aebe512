/* Stand-in for PickerView (not served): fills the given container (a ViewGroup, e.g. the
 * layout's @id/timepicker) with an hour and a minute NumberPicker. setStartTime sets the earliest
 * time that can be chosen; getTime gives "yyyy-MM-dd HH:mm:00" with the date from setPicker. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Locale;

public class WheelTime {
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private int startHour;
    private int startMinute;
    private int year;
    private int month;
    private int day;

    public WheelTime(View view, TimePickerView.Type type) {
        ViewGroup container = (ViewGroup) view;
        // Adds its own hour and minute pickers to the container here, while the library's
        // WheelTime looks up wheel views already in the layout and adds none.
        hourPicker = new NumberPicker(view.getContext());
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker = new NumberPicker(view.getContext());
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        };
        hourPicker.setFormatter(twoDigits);
        minutePicker.setFormatter(twoDigits);
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMinuteRange();
            }
        });
        container.addView(hourPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        container.addView(minutePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setStartTime(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
        hourPicker.setMinValue(hour);
        updateMinuteRange();
    }

    /** month counts from 0, as in Calendar. */
    public void setPicker(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        hourPicker.setValue(hour);
        updateMinuteRange();
        minutePicker.setValue(minute);
    }

    public void setCyclic(boolean cyclic) {
        hourPicker.setWrapSelectorWheel(cyclic);
        minutePicker.setWrapSelectorWheel(cyclic);
    }

    public String getTime() {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:00",
                year, month + 1, day, hourPicker.getValue(), minutePicker.getValue());
    }

    private void updateMinuteRange() {
        minutePicker.setMinValue(hourPicker.getValue() == startHour ? startMinute : 0);
    }
}
