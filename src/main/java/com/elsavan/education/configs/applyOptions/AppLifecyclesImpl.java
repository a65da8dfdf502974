package com.elsavan.education.configs.applyOptions;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.delegate.AppLifecycles;

/**
 * Keeps the application context for code that has no context of its own (ApiManager, HeadInterceptor, SplashPresenter).
 */
public class AppLifecyclesImpl implements AppLifecycles {
    public static Context appContext;

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application application) {
        appContext = application;
    }

    @Override
    public void onTerminate(Application application) {
    }
}
