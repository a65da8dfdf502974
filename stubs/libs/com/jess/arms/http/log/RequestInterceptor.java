/* Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls. */
package com.jess.arms.http.log;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/** Hands each request to the GlobalHttpHandler before it goes out, and each response with its body text after. */
public class RequestInterceptor implements Interceptor {
    private final GlobalHttpHandler handler;

    public RequestInterceptor(GlobalHttpHandler handler) {
        this.handler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (handler != null) {
            request = handler.onHttpRequestBefore(chain, request);
        }
        Response response = chain.proceed(request);
        if (handler == null) {
            return response;
        }
        return handler.onHttpResultResponse(peekBodyText(response), chain, response);
    }

    /** Reads a text body without consuming it (the buffered copy is read), so the converter can still parse it. */
    private static String peekBodyText(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null || !isParseable(body.contentType())) {
            return null;
        }
        BufferedSource source = body.source();
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.getBuffer().clone();
        MediaType type = body.contentType();
        Charset charset = type == null ? null : type.charset();
        return buffer.readString(charset == null ? Charset.forName("UTF-8") : charset);
    }

    private static boolean isParseable(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equalsIgnoreCase(type.type()) || isJson(type)
                || subtype.contains("xml") || subtype.contains("x-www-form-urlencoded");
    }

    public static boolean isJson(MediaType mediaType) {
        return mediaType != null && mediaType.subtype().toLowerCase().contains("json");
    }
}
