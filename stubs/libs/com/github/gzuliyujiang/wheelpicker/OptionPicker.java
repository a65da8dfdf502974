/* Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang), which no registry serves: only the members this app calls. */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelview.contract.TextProvider;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one item of a list on a wheel; an item shows {@link TextProvider#provideText()} or else
 * its toString(). "确定" tells the listener the wheel's position and the item there.
 */
public class OptionPicker extends ModalPicker {

    private final WheelView wheelView;
    private final List<Object> data = new ArrayList<>();
    private int bodyWidth;
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        super(activity);
        wheelView = new WheelView(activity);
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    /** Width of the wheel in dp; 0 leaves it as wide as its content. */
    public void setBodyWidth(int dp) {
        bodyWidth = dp;
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        onOptionPickedListener = listener;
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        String[] texts = new String[data.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = data.get(i);
            String text = item instanceof TextProvider ? ((TextProvider) item).provideText() : String.valueOf(item);
            texts[i] = text == null ? "" : text;
        }
        wheelView.setDisplayedValues(null);
        wheelView.setMinValue(0);
        wheelView.setMaxValue(Math.max(0, texts.length - 1));
        wheelView.setDisplayedValues(texts.length == 0 ? new String[]{""} : texts);
        wheelView.setValue(0);
    }

    public void setDefaultPosition(int position) {
        if (position >= 0 && position < data.size()) {
            wheelView.setValue(position);
        }
    }

    @Override
    protected View createBody() {
        int width = bodyWidth > 0
                ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bodyWidth, activity.getResources().getDisplayMetrics())
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        wheelView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return wheelView;
    }

    @Override
    protected void onConfirm() {
        // An empty list has nothing to pick.
        if (onOptionPickedListener == null || data.isEmpty()) {
            return;
        }
        int position = wheelView.getValue();
        onOptionPickedListener.onOptionPicked(position, data.get(position));
    }
}
