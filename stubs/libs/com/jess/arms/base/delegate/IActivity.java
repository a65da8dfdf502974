/* Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls. */
package com.jess.arms.base.delegate;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;

public interface IActivity {
    void setupActivityComponent(AppComponent appComponent);

    /** Returns the layout id to set as content view, or 0 to set none. */
    int initView(Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);
}
