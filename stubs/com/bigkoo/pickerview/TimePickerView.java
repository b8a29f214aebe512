/* Stand-in for PickerView (not served): only the picker types, used by WheelTime. */
package com.bigkoo.pickerview;

public class TimePickerView {
    public enum Type {
        HOURS_MINS
    }
}
