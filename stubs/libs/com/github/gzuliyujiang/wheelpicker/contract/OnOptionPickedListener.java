/* Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang), which no registry serves: only the members this app calls. */
package com.github.gzuliyujiang.wheelpicker.contract;

/** Told the picked position and item when the user confirms an {@code OptionPicker}. */
public interface OnOptionPickedListener {

    void onOptionPicked(int position, Object item);
}
