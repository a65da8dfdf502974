/* Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang), which no registry serves: only the members this app calls. */
package com.github.gzuliyujiang.wheelpicker.contract;

/** Told the picked date (month 1-12) when the user confirms a {@code DatePicker}. */
public interface OnDatePickedListener {

    void onDatePicked(int year, int month, int day);
}
