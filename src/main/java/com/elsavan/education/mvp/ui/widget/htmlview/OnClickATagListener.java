package com.elsavan.education.mvp.ui.widget.htmlview;

import android.view.View;

/**
 * Called with the clicked view and the href of the clicked anchor.
 */
public interface OnClickATagListener {

    /**
     * On click atag.
     *
     * @param href the href
     */
    void onClick(View v, String href);
}
