package com.elsavan.education.utils;

import android.view.View;

public class ViewUtils {
    
    public static void disableView(View view, boolean status) {
        if (view != null)
            view.setEnabled(status);
    }
    
    /**
     * After click on any view it will disable user from clicking again and again
     *
     * @param view     view
     * @param duration time to hold disable the view
     */
    public static void disableViewForAWhile(final View view, int duration) {
        boolean wasEnabled = view.isEnabled();
        view.setEnabled(false);
        BackgroundTasks.getInstance().postDelayed(() -> {
            if (view != null) {
                view.setEnabled(wasEnabled);
            }
        }, duration);
    }
    
}
