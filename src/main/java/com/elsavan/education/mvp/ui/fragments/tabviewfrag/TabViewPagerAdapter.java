package com.elsavan.education.mvp.ui.fragments.tabviewfrag;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over TabFragments, which must be Fragments. Tab labels come from nameList when
 * one is given, otherwise from each fragment's getTitle().
 */
public class TabViewPagerAdapter extends FragmentPagerAdapter {

    private List<TabFragment> fragments;
    private List<String> nameList;

    public TabViewPagerAdapter(FragmentManager fm, List<TabFragment> fragments) {
        this(fm, fragments, null);
    }

    public TabViewPagerAdapter(FragmentManager fm, List<TabFragment> fragments, List<String> nameList) {
        super(fm);
        this.fragments = fragments;
        this.nameList = nameList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (nameList != null && position < nameList.size()) {
            return nameList.get(position);
        }
        return fragments.get(position).getTitle();
    }
}
