/* Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls. */
package com.jess.arms.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.AppComponentImpl;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.ManifestParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The manifest's Application: reads the ConfigModules from the manifest meta-data, builds the AppComponent
 * from their options, runs their AppLifecycles and feeds AppManager with the activity lifecycle.
 */
public class BaseApplication extends Application implements App {
    private List<ConfigModule> modules;
    private final List<AppLifecycles> appLifecycles = new ArrayList<>();
    private AppComponent appComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        loadModules(base);
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    private void loadModules(Context context) {
        if (modules != null) {
            return;
        }
        modules = new ManifestParser(context).parse();
        for (ConfigModule module : modules) {
            module.injectAppLifecycle(context, appLifecycles);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadModules(this);
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : modules) {
            module.applyOptions(this, builder);
        }
        appComponent = new AppComponentImpl(this, builder.build());

        AppManager.getAppManager().init(this);
        List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
        List<ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
        for (ConfigModule module : modules) {
            module.injectFragmentLifecycle(this, fragmentLifecycles);
            module.injectActivityLifecycle(this, activityLifecycles);
        }
        // Only this tracker and the modules' callbacks are registered; MVPArms' AppDelegate also
        // registers ComponentCallbacks and an RxLifecycle activity tracker.
        registerActivityLifecycleCallbacks(new ActivityTracker(fragmentLifecycles));
        for (ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        // Registered callbacks stay registered here; MVPArms' AppDelegate unregisters its
        // lifecycle and component callbacks in onTerminate.
        super.onTerminate();
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.onTerminate(this);
        }
    }

    @Override
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            throw new IllegalStateException("AppComponent is built in BaseApplication.onCreate()");
        }
        return appComponent;
    }

    /** Keeps AppManager's activity list and current activity up to date. */
    private static final class ActivityTracker implements ActivityLifecycleCallbacks {
        private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles;

        ActivityTracker(List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
            this.fragmentLifecycles = fragmentLifecycles;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppManager.getAppManager().addActivity(activity);
            if (activity instanceof FragmentActivity) {
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) {
                    ((FragmentActivity) activity).getSupportFragmentManager()
                            .registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            AppManager.getAppManager().setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (AppManager.getAppManager().getCurrentActivity() == activity) {
                AppManager.getAppManager().setCurrentActivity(null);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.getAppManager().removeActivity(activity);
        }
    }
}
