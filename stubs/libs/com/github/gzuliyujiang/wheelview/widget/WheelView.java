/* Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang), which no registry serves: only the members this app calls. */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * A scrolling wheel, built on {@link NumberPicker}. Unlike NumberPicker, {@link #setValue} also
 * tells the value-change listener, so a value set in code acts like one the user scrolled to.
 */
public class WheelView extends NumberPicker {

    private OnValueChangeListener valueChangeListener;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** Alignment of the selected text: 0 centre, 1 left, 2 right. */
    public void setTextAlign(int align) {
        int gravity = align == 1 ? Gravity.START : align == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setGravity(gravity | Gravity.CENTER_VERTICAL);
            }
        }
    }

    @Override
    public void setOnValueChangedListener(OnValueChangeListener listener) {
        valueChangeListener = listener;
        super.setOnValueChangedListener(listener);
    }

    @Override
    public void setValue(int value) {
        int old = getValue();
        super.setValue(value);
        if (valueChangeListener != null && old != getValue()) {
            valueChangeListener.onValueChange(this, old, getValue());
        }
    }
}
