/* Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls. */
package com.jess.arms.di.module;

import com.jess.arms.http.GlobalHttpHandler;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/** The options the ConfigModules set in applyOptions. */
public final class GlobalConfigModule {
    /** A base URL that is asked for only when it is needed. */
    public interface BaseUrl {
        String url();
    }

    private final BaseUrl baseUrl;
    private final GlobalHttpHandler handler;
    private final ResponseErrorListener errorListener;
    private final AppModule.GsonConfiguration gsonConfiguration;

    private GlobalConfigModule(Builder b) {
        this.baseUrl = b.baseUrl;
        this.handler = b.handler;
        this.errorListener = b.errorListener;
        this.gsonConfiguration = b.gsonConfiguration;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Read when the repository builds its Retrofit, so a lazy BaseUrl gives the value set by then. */
    public String baseUrl() {
        // With no base URL set, this stub fails here with a NullPointerException, unlike MVPArms,
        // which falls back to a default URL.
        return baseUrl.url();
    }

    public GlobalHttpHandler globalHttpHandler() {
        return handler;
    }

    public ResponseErrorListener responseErrorListener() {
        return errorListener;
    }

    public AppModule.GsonConfiguration gsonConfiguration() {
        return gsonConfiguration;
    }

    public static final class Builder {
        private BaseUrl baseUrl;
        private GlobalHttpHandler handler;
        private ResponseErrorListener errorListener;
        private AppModule.GsonConfiguration gsonConfiguration;

        private Builder() {
        }

        public Builder baseurl(final String baseUrl) {
            if (baseUrl == null || baseUrl.isEmpty()) {
                throw new NullPointerException("BaseUrl can not be empty");
            }
            return baseurl(new BaseUrl() {
                @Override
                public String url() {
                    return baseUrl;
                }
            });
        }

        public Builder baseurl(BaseUrl baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
