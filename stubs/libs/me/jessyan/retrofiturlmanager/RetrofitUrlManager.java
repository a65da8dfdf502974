/* Stand-in for retrofit-url-manager (me.jessyan.retrofiturlmanager), which no registry serves: only the members this app calls. */
package me.jessyan.retrofiturlmanager;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Once a global domain is set, every request of a client built with with(..) goes to that domain. */
public final class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private volatile HttpUrl globalDomain;

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void setGlobalDomain(String domain) {
        HttpUrl url = HttpUrl.parse(domain);
        if (url == null) {
            throw new IllegalArgumentException("Invalid domain: " + domain);
        }
        globalDomain = url;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                return chain.proceed(rewrite(chain.request()));
            }
        });
    }

    /** Moves the request to the global domain's scheme, host and port, and puts the domain's path in front of its own. */
    private Request rewrite(Request request) {
        HttpUrl domain = globalDomain;
        if (domain == null) {
            return request;
        }
        HttpUrl url = request.url();
        HttpUrl.Builder builder = url.newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port());
        String prefix = domain.encodedPath().endsWith("/") ? domain.encodedPath() : domain.encodedPath() + "/";
        if (!"/".equals(prefix) && !url.encodedPath().startsWith(prefix)) {
            builder.encodedPath("/");
            List<String> segments = domain.encodedPathSegments();
            for (String segment : segments) {
                if (!segment.isEmpty()) {
                    builder.addEncodedPathSegment(segment);
                }
            }
            for (String segment : url.encodedPathSegments()) {
                builder.addEncodedPathSegment(segment);
            }
        }
        return request.newBuilder().url(builder.build()).build();
    }
}
