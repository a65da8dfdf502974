package com.elsavan.education.configs.applyOptions;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.elsavan.education.base.ServerApi;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

/**
 * App-wide MVPArms configuration, named in the manifest by a meta-data with the value "ConfigModule".
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // Read when the first service is built, so the server chosen by then (ServerApi) is used.
        builder.baseurl(new GlobalConfigModule.BaseUrl() {
                    @Override
                    public String url() {
                        return ServerApi.PLATFORM_SERVER;
                    }
                })
                .globalHttpHandler(new MyGlobalHttpHandler(context))
                .responseErrorListener(new MyResponseErrorListener())
                .gsonConfiguration(new MyGsonConfiguration());
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
    }
}
