package com.elsavan.education.mvp.ui.fragments.tabviewfrag;

/**
 * A Fragment shown as one tab of a TabViewPagerAdapter.
 */
public interface TabFragment {
    /**
     * The tab's label, used when the adapter was given no name list.
     */
    String getTitle();
}
